/*
 * Drives the workflow tab of the main screen under Robolectric as the user zhangsan, reading the
 * 待办 and 已办 lists as laid-out row text and checking the tab's badge count. Most tests start from
 * openTab, which sets the shared mainScreen and main fields that list, doneList, badge and openRow
 * read, so those helpers work only after it. Opening an item goes from a tapped row to the intent
 * it starts, and the test builds that intent into the next screen itself. A submitted form is then
 * checked against the rows backEnd has stored, read through stored. Routes set to fail on backEnd
 * before a screen loads check that loading ends and the user is told.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.StoredRows;

import com.evlenia.activity.home.MainAct;
import com.evlenia.activity.home.SelectUnicomAct;
import com.evlenia.photo.PagerActivity;
import com.evlenia.workflow.FinshFragment;
import com.evlenia.workflow.MainListFragment;
import com.evlenia.workflow.TodoFragment;
import com.evlenia.workflow.ViewProcessAct;
import com.evlenia.workflow.WfprocessAct;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The 已办待办 tab: to-do items, handling one, finished items, viewing one. zhangsan has four items to
 * do (a 督办单, a 督查单, a complaint, a patrol problem) and one done; lisi's item is not his.
 */
public class WorkflowTest extends AppTest {
    /**
     * Kept beyond setup so tests can pause and resume the main screen, which makes both lists load
     * again with new adapters.
     */
    private ActivityController<MainAct> mainScreen;
    private MainAct main;

    /** Logs in as zhangsan and turns to 已办待办; returns its 待办 list once loaded. */
    private RecyclerView openTab() throws Exception {
        // logInAs gives the intent that opens the main screen as that user, and setup takes the
        // screen through its lifecycle until it is visible.
        mainScreen = Robolectric.buildActivity(MainAct.class, logInAs("zhangsan", "123456")).setup();
        main = mainScreen.get();
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView todo = list(TodoFragment.class);
        // The list has no adapter until its data has loaded, so a non-null adapter marks the load
        // as done.
        idleUntil(() -> todo.getAdapter() != null);
        return todo;
    }

    /** The tab's 已办 list once loaded. */
    private RecyclerView doneList() throws Exception {
        RecyclerView done = list(FinshFragment.class);
        idleUntil(() -> done.getAdapter() != null);
        return done;
    }

    /**
     * Returns the work_list of the child fragment of the given type inside the MainListFragment.
     * It reads main, so openTab must run first, and a missing fragment fails the test with an
     * AssertionError.
     */
    private RecyclerView list(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MainListFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (RecyclerView) c.getView().findViewById(R.id.work_list);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows as shown, laid out: a group header's text, or an item's "title | creator | kind". */
    private static List<String> rows(RecyclerView rv) {
        // A RecyclerView creates its row views only during layout, so the list is measured and
        // laid out at 480 by 2000 first. Only rows placed as children within that height are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView header = row.findViewById(R.id.header);
            // A row with a header view is a group header; any other row is read from its title,
            // author and area views, for example 上溪桥下游倾倒建筑垃圾 | 王先生 | 公众投诉.
            rows.add(header != null ? header.getText().toString()
                    : text(row, R.id.tv_title) + " | " + text(row, R.id.tv_author) + " | " + text(row, R.id.tv_area));
        }
        return rows;
    }

    /**
     * Reads the message view of tab 1. A hidden badge reads as an empty string, so a test can tell
     * no badge apart from a count.
     */
    private String badge() {
        TextView msg = main.tl2.getMsgView(1);
        return msg.getVisibility() == View.VISIBLE ? msg.getText().toString() : "";
    }

    /** Taps the list's row and opens the screen it starts, once that has drawn the item. */
    private <T extends Activity> T openRow(RecyclerView list, int row, Class<T> screen) throws Exception {
        // Lays the list out first, since getChildAt finds no rows before layout.
        rows(list);
        list.getChildAt(row).performClick();
        // Robolectric records a started intent instead of starting the screen, so the test checks
        // the intent's target and builds the screen from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T act = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen hides its loading view once the item is drawn, and only then can its fields
        // be read.
        idleUntil(() -> act.findViewById(R.id.loading).getVisibility() == View.GONE);
        return act;
    }

    /**
     * Reads the base_field view inside the form row that row(act, label) returns for the label.
     */
    private static TextView field(Activity act, String label) {
        return row(act, label).findViewById(R.id.base_field);
    }

    /**
     * Returns the first stored row of the table whose key field equals value, or null if none
     * matches. Every row scanned must carry the key, since getAsString is called on r.get(key)
     * without a check.
     */
    private JsonObject stored(String table, String key, String value) {
        for (JsonObject r : StoredRows.of(backEnd, table)) {
            if (value.equals(r.get(key).getAsString())) return r;
        }
        return null;
    }

    /**
     * Header and item rows alternate as rows() returns them: 0, 2, 4 and 6 are group headers and
     * 1, 3, 5 and 7 are items. So row 5 is the complaint and row 7 is the patrol problem.
     */
    private static final List<String> TO_DO = List.of(
            "督办单", "上溪督办：河面漂浮物限期清理 | 李四 | 督办单",
            "督查单", "上溪督查：复查漂浮物清理情况 | 李四 | 督查单",
            "公众投诉", "上溪桥下游倾倒建筑垃圾 | 王先生 | 公众投诉",
            "问题处理", "下溪巡河发现问题 | 张三 | 巡河问题");

    @Test
    public void w1ToDoListGroupsTheUsersOpenItemsCountsThemOnTheTabAndOpensOne() throws Exception {
        RecyclerView todo = openTab();
        assertEquals(TO_DO, rows(todo));
        // The badge counts items, not rows: 4, not 8.
        assertEquals("4", badge());
        // Row 7 is the patrol problem item, whose process is wf-0004.
        todo.getChildAt(7).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WfprocessAct.class.getName(), open.getComponent().getClassName());
        assertEquals("wf-0004", open.getStringExtra("processid"));
    }

    @Test
    public void w2ComplaintIsShownWithItsPhotosAndHandledWithVillageTownAndResult() throws Exception {
        // Row 5 is the complaint, process wf-0003, as the stored records checked below confirm.
        WfprocessAct act = openRow(openTab(), 5, WfprocessAct.class);
        assertEquals("上溪", field(act, "河道名称").getText().toString());
        assertEquals("上溪桥下游有人倾倒建筑垃圾", field(act, "投诉内容").getText().toString());
        assertEquals("王先生", field(act, "投诉人").getText().toString());

        // the complaint's photos: tapping one pages through both
        RecyclerView photos = row(act, "投诉图片").findViewById(R.id.recycler_view);
        // With AT_MOST the photo list takes only the height its rows need, and laying it out at
        // that height creates one child per photo.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 480, photos.getMeasuredHeight());
        assertEquals(2, photos.getChildCount());
        // Tapping the second photo still hands the pager the URLs of both photos.
        photos.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent pager = shadowOf(act).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
        List<String> urls = pager.getStringArrayListExtra("photos");
        // The URLs must come in photo order, and the size check allows no more than the two.
        for (int i = 1; i <= 2; i++) {
            assertEquals("http://server.example:8089/filedownload.do?attachid=att-tousu-" + i + "&download=1&filename=tousu-" + i + ".png",
                    urls.get(i - 1));
        }
        assertEquals(2, urls.size());

        assertEquals("东溪镇", field(act, "所属乡镇").getText().toString());
        assertEquals("上溪村", field(act, "责任村").getText().toString());
        row(act, "责任村").findViewById(R.id.village_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        // receiveResult below finds the request code through the intent that was started with it,
        // so the village pick must have used code 11.
        assertEquals(11, pick.requestCode);
        SelectUnicomAct picker = Robolectric.buildActivity(SelectUnicomAct.class, pick.intent).setup().get();
        ListView orgs = picker.findViewById(R.id.unicom_list);
        idleUntil(() -> orgs.getAdapter() != null);
        // Position 1 picks the second organisation in the list, 下溪村, which is stored below as
        // org-v02.
        orgs.performItemClick(orgs.getAdapter().getView(1, null, orgs), 1, 1);
        // The picker's result intent is delivered back to the complaint screen as a RESULT_OK
        // answer to that request.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("下溪村", field(act, "责任村").getText().toString());

        field(act, "处理结果").setText("已通知城管清运建筑垃圾");
        act.findViewById(R.id.base_submit_btn).performClick();
        // Waiting until the screen finishes ensures the submit has completed before the stored
        // rows are checked.
        idleUntil(act::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject step = stored("records", "processid", "wf-0003");
        assertEquals("tousu-0001", step.get("ut_tousu_fromid").getAsString());
        assertEquals("org-v02", step.get("ut_tousu_cun").getAsString());
        assertEquals("4028979357ad44510157b1ac718c002a", step.get("ut_tousu_xiangzhen").getAsString());
        assertEquals("已通知城管清运建筑垃圾", step.get("ut_tousu_cljg").getAsString());
        assertEquals("1", stored("todos", "processid", "wf-0003").get("status").getAsString());
        assertEquals("已通知城管清运建筑垃圾", stored("comments", "PROCESSID", "wf-0003").get("YJNR").getAsString());
    }

    @Test
    public void w3FinishedListShowsTheUsersDoneItemsAndOpensOne() throws Exception {
        // The 已办 list can be reached only after openTab has set up main.
        openTab();
        RecyclerView done = doneList();
        // The done list holds zhangsan's one finished item under a single header; lisi's item does
        // not appear.
        assertEquals(List.of("问题处理", "上溪巡河发现问题 | 张三 | 巡河问题"), rows(done));
        // Row 1 is that item, and a done item opens in ViewProcessAct rather than the handling
        // screen.
        done.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewProcessAct.class.getName(), open.getComponent().getClassName());
        assertEquals("wf-0005", open.getStringExtra("processid"));
    }

    @Test
    public void w4FinishedItemShowsItsRecordResultAndOpinionsReadOnly() throws Exception {
        openTab();
        ViewProcessAct act = openRow(doneList(), 1, ViewProcessAct.class);
        assertEquals("上溪", field(act, "河段名称").getText().toString());
        TextView result = field(act, "处理结果");
        assertEquals("已清理河面漂浮物", result.getText().toString());
        // A read-only result is a plain TextView rather than an EditText, and the screen has no
        // submit button.
        assertFalse(result instanceof EditText);
        assertNull(act.findViewById(R.id.base_submit_btn));
        RecyclerView opinions = act.findViewById(R.id.base_commnet);
        opinions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        opinions.layout(0, 0, 480, opinions.getMeasuredHeight());
        // The first opinion row names the 办结 step and its handler.
        assertEquals("办结", text(opinions.getChildAt(0), R.id.tv_title));
        assertEquals("张三", text(opinions.getChildAt(0), R.id.tv_area));
    }

    /** Opens the item as to do (WfprocessAct) and as done (ViewProcessAct) with the route failing; both stop loading. */
    private void openWithFailing(String route, String processid) throws Exception {
        // Only the login is needed here, because the screens are opened straight from an intent
        // rather than from the list.
        logInAs("zhangsan", "123456");
        // The failure is set before either screen starts loading.
        backEnd.fail(route);
        // Both screens load the same item, and each must hide its loading view after the failed
        // request before the loop moves on.
        for (Class<? extends Activity> screen : List.of(WfprocessAct.class, ViewProcessAct.class)) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("processid", processid);
            Activity act = Robolectric.buildActivity(screen, open).setup().get();
            idleUntil(() -> act.findViewById(R.id.loading).getVisibility() == View.GONE);
        }
    }

    @Test
    public void anItemFormTheServerFailsToSendIsTold() throws Exception {
        openWithFailing("/mobile/wfprocess.jsp", "wf-0004");
        assertEquals("登陆失败，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aComplaintTheServerFailsToSendStopsTheSpinner() throws Exception {
        // wf-0003 is the complaint, loaded from the Tousu route; this test checks only that the
        // spinner stops, which happens inside openWithFailing.
        openWithFailing("/static/action/Tousu", "wf-0003");
    }

    @Test
    public void aLinkedRecordTheServerFailsToSendIsTold() throws Exception {
        // The patrol problem wf-0004 gets its linked patrol record from this route.
        openWithFailing("/mobile/mformprocess.jsp", "wf-0004");
        assertEquals("登陆失败，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handledItemLeavesToDoForFinishedAndItsRecordGetsTheHandling() throws Exception {
        RecyclerView todo = openTab();
        // Row 7 is the patrol problem, the item that leaves the to-do list.
        WfprocessAct act = openRow(todo, 7, WfprocessAct.class);
        assertEquals("下溪", field(act, "河段名称").getText().toString()); // the patrol record it came from

        // A first submit with 处理结果 empty is refused with a toast and leaves the screen open.
        act.findViewById(R.id.base_submit_btn).performClick();
        assertEquals("请输入*必填内容处理结果", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        field(act, "处理结果").setText("已清理");
        act.findViewById(R.id.base_submit_btn).performClick();
        idleUntil(act::isFinishing);

        RecyclerView done = doneList();
        // The adapters are taken before the resume because a reload replaces each list's adapter,
        // and the wait below looks for new ones.
        RecyclerView.Adapter<?> todoBefore = todo.getAdapter(), doneBefore = done.getAdapter();
        mainScreen.pause().resume(); // back on the main screen
        idleUntil(() -> todo.getAdapter() != todoBefore && done.getAdapter() != doneBefore);
        // The patrol problem's header and item, the last two rows, are gone, and the badge drops
        // from 4 to 3.
        assertEquals(TO_DO.subList(0, 6), rows(todo));
        assertEquals("3", badge());
        // The handled item now comes first in the 问题处理 group, above the item finished earlier.
        assertEquals(List.of("问题处理", "下溪巡河发现问题 | 张三 | 巡河问题", "上溪巡河发现问题 | 张三 | 巡河问题"), rows(done));
        // The handling is stored against the patrol record the item came from, with the result and
        // the handler's name.
        JsonObject handling = stored("chuli", "fromid", "xchd-0005");
        assertEquals("已清理", handling.get("cljg").getAsString());
        assertEquals("张三", handling.get("clrname").getAsString());
    }

    @Test
    public void tabBadgeShowsOnlyTheToDoCountWhileBothListsLoad() throws Exception {
        RecyclerView todo = openTab();
        RecyclerView done = doneList();
        RecyclerView.Adapter<?> todoBefore = todo.getAdapter(), doneBefore = done.getAdapter();
        synchronized (backEnd) { // no answer before the screen is back, so each list's answer is handled below
            mainScreen.pause().resume();
        }
        // Tasks run one at a time so the badge is checked after each one, not only at the end.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        // Loops until both lists have a new adapter, failing after 10 s of wall-clock time.
        while (todo.getAdapter() == todoBefore || done.getAdapter() == doneBefore) {
            assertTrue("lists not loaded within 10 s", System.currentTimeMillis() < end);
            // An idle looper has no answer posted yet, so the loop sleeps 10 ms and checks again.
            if (looper.isIdle()) Thread.sleep(10);
            else looper.runOneTask();
            String shown = badge();
            // Between steps the badge may be hidden or show 4 but nothing else, so a count from
            // the done list or a sum such as 5 fails here.
            assertTrue("badge " + shown, shown.isEmpty() || shown.equals("4"));
        }
        assertEquals("4", badge());
    }
}
