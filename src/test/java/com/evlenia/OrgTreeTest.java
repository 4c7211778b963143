/*
 * Checks the screens that browse the organisation tree: contacts, the person and org pickers, and
 * the service guide documents. The @Before method logs in, then each test builds a screen with
 * open, waits until its org ListView or RecyclerView is filled, taps rows or tabs and follows the
 * next started activity into the following screen. A reload of an org list is recognised by the
 * ListView getting a new adapter object, so orgsAfterLoad is given the previous adapter to tell a
 * fresh load from the old one. The tests read dialogs, toasts and the result intents that pickers
 * set through Robolectric shadows.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.activity.base.DocAct;
import com.evlenia.activity.base.DocList;
import com.evlenia.activity.base.HybridActivity;
import com.evlenia.activity.home.SelectPersonAct;
import com.evlenia.activity.home.SelectUnicomAct;
import com.evlenia.activity.home.UnicomAct;
import com.evlenia.activity.home.UnicomPhoneAct;
import com.evlenia.interfaces.PageService;
import com.evlenia.model.GovernOrVillagesVo;
import com.evlenia.model.MaterialSimpleListItem;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contacts, service guides, person picker, org picker: the org tree, its people and documents. */
public class OrgTreeTest extends AppTest {

    /** zhangsan's sub-orgs are the tabs: 东溪镇 (villages 上溪村, 下溪村) and 清溪县 (12 towns). */
    @Before
    public void logIn() throws Exception {
        // The returned intent is not used; the screens only need the logged-in state.
        logInAs("zhangsan", "123456");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so its first load has begun
        // when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        // An explicit intent for the screen, built on the application context.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The org rows of a screen's list once a new load has filled it (a load sets a new adapter). */
    private static List<String> orgsAfterLoad(Activity act, ListAdapter before) throws Exception {
        ListView list = act.findViewById(R.id.unicom_list);
        // Passing null accepts the first adapter set; passing the current one waits for a reload,
        // even one that brings the same rows.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter() != before);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The rows are GovernOrVillagesVo items, and getText gives the org name shown.
            names.add(((GovernOrVillagesVo) list.getAdapter().getItem(i)).getText());
        }
        return names;
    }

    private static void tapRow(Activity act, int position) {
        ListView list = act.findViewById(R.id.unicom_list);
        // getView with a null convert view builds a real row view for the click listener; the
        // position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * The tab layout's first child holds one view per tab; clicking one selects that tab, or
     * reselects it if it is already current.
     */
    private static void tapTab(Activity act, int position) {
        ((ViewGroup) ((ViewGroup) act.findViewById(R.id.tl_3)).getChildAt(0)).getChildAt(position).performClick();
    }

    /** The rows of a RecyclerView once it holds the given number, laid out so they can be tapped. */
    private static RecyclerView rowsLoaded(RecyclerView rv, int count) throws Exception {
        // The adapter count is polled rather than the child count, because no rows exist as views
        // before the layout below.
        idleUntil(() -> rv.getAdapter().getItemCount() == count);
        // Robolectric does not lay out views by itself, so the list is measured and laid out at
        // 480 by 1600 to create the rows that getChildAt returns.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    private static UnicomPhoneAct people(Intent intent, int count) throws Exception {
        // Opens the people screen from the org's intent and waits for its rows, so callers can
        // read them at once.
        UnicomPhoneAct act = open(UnicomPhoneAct.class, intent);
        rowsLoaded(((PullLoadMoreRecyclerView) act.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView(), count);
        return act;
    }

    private static RecyclerView peopleRows(UnicomPhoneAct act) {
        // The people screen's RecyclerView sits inside a PullLoadMoreRecyclerView and is reached
        // through it.
        return ((PullLoadMoreRecyclerView) act.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
    }

    @Test
    public void contactsByOrgShowPeopleAndDialTheChosenNumber() throws Exception {
        UnicomAct unicom = open(UnicomAct.class, intent(UnicomAct.class));
        // The first tab lists the two villages of the town.
        assertEquals(List.of("上溪村", "下溪村"), orgsAfterLoad(unicom, null));
        tapRow(unicom, 0);

        // The first village has three people.
        UnicomPhoneAct phones = people(shadowOf(unicom).getNextStartedActivity(), 3);
        View wangwu = peopleRows(phones).getChildAt(1);
        assertEquals("王五", text(wangwu, R.id.unicom_name_tv));
        assertEquals("村河道保洁员", text(wangwu, R.id.unicom_station_tv));
        wangwu.performClick();

        // 王五 has two numbers; his empty third one is not offered
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView numbers = dialog.getListView();
        // The person's empty number is left out, so two entries remain.
        assertEquals(2, numbers.getAdapter().getCount());
        assertEquals("0571-86210201", ((MaterialSimpleListItem) numbers.getAdapter().getItem(1)).getContent().toString());
        // Tapping entry 1 opens the dialer with that number as a tel: URI rather than calling it.
        numbers.performItemClick(numbers.getAdapter().getView(1, null, numbers), 1, 1);
        Intent dial = shadowOf(phones).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-86210201", dial.getDataString());
    }

    @Test
    public void contactSearchByNameListsTheMatchingPeople() throws Exception {
        UnicomAct unicom = open(UnicomAct.class, intent(UnicomAct.class));
        orgsAfterLoad(unicom, null);
        ((Toolbar) unicom.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        // The text box is the first child of the first child of the search view.
        EditText box = (EditText) ((ViewGroup) ((ViewGroup) unicom.findViewById(R.id.search_view)).getChildAt(0)).getChildAt(0);
        box.setText("李");
        // The search action key submits the query; the matches open in a new people screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        UnicomPhoneAct found = people(shadowOf(unicom).getNextStartedActivity(), 1);
        assertEquals("李四", text(peopleRows(found).getChildAt(0), R.id.unicom_name_tv));
        assertEquals("13800000002", text(peopleRows(found).getChildAt(0), R.id.unicom_phone_tv));
    }

    /** The text of a tag in the picker (each stands in its own checkable holder). */
    private static TextView tag(ViewGroup tags, int i) {
        // Each tag's TextView is the first child of its checkable holder.
        return (TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0);
    }

    @Test
    public void personPickerReturnsTheTickedPeopleForTheField() throws Exception {
        // The formid extra names the form field that asked, and it comes back unchanged in the
        // result.
        SelectPersonAct picker = open(SelectPersonAct.class, intent(SelectPersonAct.class).putExtra("formid", "ut_cbr"));
        orgsAfterLoad(picker, null);
        tapRow(picker, 0);
        TagFlowLayout tags = picker.findViewById(R.id.id_flowlayout);
        // The first village's three people become three tags.
        idleUntil(() -> tags.getChildCount() == 3);
        assertEquals("张三", tag(tags, 0).getText().toString());
        // Tags are tapped as 1, 2, 0, 2: tapping tag 2 twice unticks it, so only tags 0 and 1 stay
        // ticked.
        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        // Ticked tags are drawn with white text, and unticked ones are not.
        int ticked = picker.getResources().getColor(android.R.color.white);
        assertEquals(ticked, tag(tags, 0).getCurrentTextColor());
        assertEquals(ticked, tag(tags, 1).getCurrentTextColor());
        assertNotEquals(ticked, tag(tags, 2).getCurrentTextColor());
        shadowOf(picker).clickMenuItem(R.id.action_submit);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Ids and names come back in the order they were ticked, joined by commas: tag 1 was
        // ticked before tag 0, so hum-0201 precedes user-0001.
        assertEquals("hum-0201,user-0001", result.getStringExtra(SelectPersonAct.KEY_SELECTED));
        assertEquals("王五,张三", result.getStringExtra(SelectPersonAct.NAME_SELECTED));
        assertEquals("ut_cbr", result.getStringExtra("formid"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void orgPickerReturnsTheTappedOrgForTheField() throws Exception {
        SelectUnicomAct picker = open(SelectUnicomAct.class, intent(SelectUnicomAct.class).putExtra("formid", "ut_cun"));
        orgsAfterLoad(picker, null);
        // In the org picker a single tap on a row returns that org and finishes, with no submit
        // step.
        tapRow(picker, 1);

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("org-v02", result.getStringExtra("KEY_SELECTED"));
        assertEquals("下溪村", result.getStringExtra("NAME_SELECTED"));
        assertEquals("ut_cun", result.getStringExtra("formid"));
    }

    @Test
    public void reselectingATabReloadsThatTab() throws Exception {
        // The three screens share the tab behaviour, so the same steps run on each.
        for (Class<? extends Activity> screen : List.of(UnicomAct.class, SelectPersonAct.class, SelectUnicomAct.class)) {
            Activity act = open(screen, intent(screen));
            ListView list = act.findViewById(R.id.unicom_list);
            orgsAfterLoad(act, null);
            tapTab(act, 1);
            // The second tab holds the county's 12 towns, and a new adapter must arrive for them.
            assertEquals(12, orgsAfterLoad(act, list.getAdapter()).size());
            // Tapping the tab that is already selected must load it again, with the same 12 towns
            // in the same order; the screen name in the message tells which screen failed.
            tapTab(act, 1);
            List<String> again = orgsAfterLoad(act, list.getAdapter());
            assertEquals(screen.getSimpleName(), 12, again.size());
            assertEquals("城关镇", again.get(0));
        }
    }

    @Test
    public void serviceGuideCategoryListsItsDocumentsAndShowsOneWithItsPhoneLink() throws Exception {
        // another list has loaded its second page; the guides still start at their first document
        PageService.start = 1;
        // DocAct shows the guide categories; layout1 opens the first one.
        DocAct doc = open(DocAct.class, intent(DocAct.class));
        doc.findViewById(R.id.layout1).performClick();

        DocList docs = open(DocList.class, shadowOf(doc).getNextStartedActivity());
        // The first category holds two documents.
        RecyclerView rows = rowsLoaded(docs.findViewById(R.id.list), 2);
        assertEquals("最低生活保障申请指南", text(rows.getChildAt(0), R.id.title));
        assertEquals("临时救助办理流程", text(rows.getChildAt(1), R.id.title));
        rows.getChildAt(0).performClick();

        HybridActivity page = open(HybridActivity.class, shadowOf(docs).getNextStartedActivity());
        WebView web = page.findViewById(R.id.webview);
        // The document page is loaded by URL with the document id as its query.
        assertEquals("http://server.example:8089/document/documentview.jsp?id=doc-0101", shadowOf(web).getLastLoadedUrl());
        // true means the page's client took over the tel: link itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0571-86110001")); // a number in the page
        Intent dial = shadowOf(page).getNextStartedActivity();
        // The link is handed on as an ACTION_VIEW intent carrying the same tel: URI.
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0571-86110001", dial.getDataString());
    }

    @Test
    public void aFailingGuideListShowsTheFailureToast() throws Exception {
        // The document list request fails, so the list shows the failure toast instead of rows.
        backEnd.fail("/document.do?action=getdocs");
        open(DocList.class, intent(DocList.class).putExtra("docid", "dir-01").putExtra("title", "指南"));
        idleUntil(() -> "登陆失败，请稍后".equals(ShadowToast.getTextOfLatestToast()));
    }
}
