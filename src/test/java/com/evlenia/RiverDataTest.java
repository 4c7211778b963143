/*
 * Checks the river list, a river's dossier and its water-quality page, each built directly or from
 * the intent the previous screen started, after the @Before login. rivers() idles, waits for the
 * list fragment's loading view to go, lays the RecyclerView out on a 720-pixel-wide area and joins
 * each row's five texts, so the list tests compare a whole list as one string. dossierScreen opens
 * ViewZiLiaoAct with the river id as processid; that screen's pager fragments (policy files,
 * photos, water data) are looked up by type. tabs and tapTab reach into a segment tab bar's first
 * child to read and click its tabs.
 */
package com.evlenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlenia.activity.home.HomeFragment3;
import com.evlenia.activity.home.MainAct;
import com.evlenia.dudao.activity.NewDuDaoAct;
import com.evlenia.shuizi.activity.ShuiziViewFragment;
import com.evlenia.ziliao.activity.ListAct;
import com.evlenia.ziliao.activity.ListForDuBanAct;
import com.evlenia.ziliao.activity.TrackAct;
import com.evlenia.ziliao.activity.ViewZiLiaoAct;
import com.evlenia.ziliao.activity.YhycFragment;
import com.evlenia.ziliao.activity.ZhaopianFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** River data 河道资料: the river list, a river's dossier and its water quality. */
public class RiverDataTest extends AppTest {

    /**
     * Runs before each test, so every screen below is opened by a logged-in user.
     */
    @Before
    public void logIn() throws Exception {
        logInAs("zhangsan", "123456");
    }

    /** The river list's rows once it has loaded, " | " between rows, e.g. "上溪 DX001 东溪镇 镇级河道 张三 | …". */
    private static String rivers(AppCompatActivity act) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // a new list replaces the old one
        // The fragment is looked up only after that idle, so polling watches the new list's view
        // and not the one it replaced.
        View list = act.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        idleUntil(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        // A second idle after the loading view hides lets the bound rows be added to the
        // RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // An AT_MOST height lets a wrap-content list grow to fit its rows, up to 4000 pixels,
        // before it is laid out at the height it measured.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight()); // all rows, as on a screen tall enough
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            b.append(i == 0 ? "" : " | ");
            // The ids' names do not match what they show: tv_create_time holds the town and
            // tv_author the river's level, as in "上溪 DX001 东溪镇 镇级河道 张三".
            for (int id : new int[]{R.id.tv_title2, R.id.tv_title, R.id.tv_create_time, R.id.tv_author, R.id.tv_area}) {
                b.append(id == R.id.tv_title2 ? "" : " ").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
            }
        }
        return b.toString();
    }

    /**
     * Looked up afresh on each call, because a filter or search can replace the list fragment.
     */
    private static RecyclerView riverList(AppCompatActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.rv_list);
    }

    private static ViewZiLiaoAct dossier(String riverid) {
        return dossierScreen(riverid).get();
    }

    /**
     * setup drives the screen through resume. The controller is returned so tests can recreate or
     * destroy it.
     */
    private static ActivityController<ViewZiLiaoAct> dossierScreen(String riverid) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewZiLiaoAct.class).putExtra("processid", riverid);
        return Robolectric.buildActivity(ViewZiLiaoAct.class, open).setup();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The texts of a segment tab bar's tabs, "," between them. */
    private static String tabs(View bar) {
        // The bar's first child holds the tabs, and each tab's title view has the tab library's
        // own id.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar).getChildAt(0);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            b.append(i == 0 ? "" : ",").append(((TextView) tabs.getChildAt(i).findViewById(com.flyco.tablayout.R.id.tv_tab_title)).getText());
        }
        return b.toString();
    }

    /**
     * Clicks the i-th tab in the same container that tabs() reads.
     */
    private static void tapTab(View bar, int i) {
        ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(i).performClick();
    }

    // ---- the river list ----

    @Test
    public void riverListFromTheHomeTabOpensTheRiversDossier() throws Exception {
        // Built without an intent; the logged-in state comes from the @Before step.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        fragment(main, HomeFragment3.class).getView().findViewById(R.id.btn_home_ziliao).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListAct.class.getName(), next.getComponent().getClassName());
        ListAct act = Robolectric.buildActivity(ListAct.class, next).setup().get();
        assertEquals("上溪 DX001 东溪镇 镇级河道 张三 | 下溪 DX002 东溪镇 村级河道 张三 | 东溪 DX003 东溪镇 镇级河道 李四"
                + " | 南湖港 NH001 南湖镇 村级河道 李四", rivers(act));

        // The fourth row is 南湖港, whose dossier id is "river-004".
        riverList(act).getChildAt(3).performClick();
        Intent dossier = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewZiLiaoAct.class.getName(), dossier.getComponent().getClassName());
        assertEquals("river-004", dossier.getStringExtra("processid"));
    }

    @Test
    public void townButtonShowsTheRiversOfTheTownItNames() throws Exception {
        ListAct act = Robolectric.buildActivity(ListAct.class).setup().get();
        rivers(act);
        // The buttons' ids come from the app's resources; the text check confirms each id belongs
        // to the town the test expects.
        Button nanhu = act.findViewById(R.id.Org_4028979357ad44510157b1ac717c0025);
        assertEquals("南湖镇", nanhu.getText().toString());
        nanhu.performClick();
        assertEquals("南湖港 NH001 南湖镇 村级河道 李四", rivers(act));
        Button dongxi = act.findViewById(R.id.Org_4028979357ad44510157b1ac718c002a);
        assertEquals("东溪镇", dongxi.getText().toString());
        dongxi.performClick();
        assertEquals("上溪 DX001 东溪镇 镇级河道 张三 | 下溪 DX002 东溪镇 村级河道 张三 | 东溪 DX003 东溪镇 镇级河道 李四", rivers(act));
        // cityall shows all towns again; only the count of four rows is checked.
        act.findViewById(R.id.cityall).performClick();
        // split takes a regex, so the bar is escaped.
        assertEquals(4, rivers(act).split(" \\| ").length);
    }

    @Test
    public void searchFindsByNameOrByAlias() throws Exception {
        ListAct act = Robolectric.buildActivity(ListAct.class).setup().get();
        rivers(act);
        SearchView search = act.findViewById(R.id.sh);
        // Passing true submits the query, which starts the search.
        search.setQuery("南湖", true);
        assertEquals("南湖港 NH001 南湖镇 村级河道 李四", rivers(act));
        ((Spinner) act.findViewById(R.id.xuanzhe)).setSelection(1); // 河段别名
        // The idle lets the spinner's selection listener run, so the next query searches by alias.
        shadowOf(Looper.getMainLooper()).idle();
        search.setQuery("DX002", true);
        assertEquals("下溪 DX002 东溪镇 村级河道 张三", rivers(act));
    }

    @Test
    public void riverPickedForASupervisionFillsItsRiverField() throws Exception {
        // directoryid selects the form; the constant comes from HomeFragment3.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), NewDuDaoAct.class).putExtra("directoryid", HomeFragment3.DIRECTORYID_DUDAO);
        NewDuDaoAct dudao = Robolectric.buildActivity(NewDuDaoAct.class, form).setup().get();
        // The form's fields appear only after it loads, so the test polls until the river field
        // exists.
        idleUntil(() -> dudao.findViewById(R.id.village_select) != null);
        dudao.findViewById(R.id.village_select).performClick();
        // The picker is started for a result; the shadow keeps its intent.
        Intent pick = shadowOf(dudao).getNextStartedActivityForResult().intent;
        assertEquals(ListForDuBanAct.class.getName(), pick.getComponent().getClassName());
        ListForDuBanAct act = Robolectric.buildActivity(ListForDuBanAct.class, pick).setup().get();
        rivers(act);
        // The second row is 下溪.
        riverList(act).getChildAt(1).performClick();
        assertTrue(act.isFinishing());
        // The field's text view sits beside village_select under the same parent.
        View river = (View) dudao.findViewById(R.id.village_select).getParent();
        assertEquals("下溪", ((TextView) river.findViewById(R.id.base_field)).getText().toString());
    }

    // ---- a river's dossier ----

    @Test
    public void dossierShowsTheRiverItsSectionsAndOpensItsPolicyFile() throws Exception {
        ViewZiLiaoAct act = dossier("river-001");
        // Polls until the river's detail answer has filled in its name.
        idleUntil(() -> text(act, R.id.tv_river_name).length() > 0);
        assertEquals("DX001", text(act, R.id.tv_bieming));
        assertEquals("331122101001", text(act, R.id.tv_river_code));
        assertEquals("东溪镇", text(act, R.id.tv_river_owner));
        assertEquals("镇级河道", text(act, R.id.tv_river_level));
        assertEquals("上溪村石门坑", text(act, R.id.tv_river_start));
        assertEquals("张三", text(act, R.id.hezhang));
        assertEquals("13800000001", text(act, R.id.tv_shouji));
        assertEquals("上溪村", text(act, R.id.tv_lianxibumen));
        RecyclerView sections = act.findViewById(R.id.list_river_duanmian);
        // The section list has two rows; the second row's icon is created from im_quality_small_3.
        idleUntil(() -> sections.getChildCount() == 2);
        assertEquals("上溪口断面", ((TextView) sections.getChildAt(1).findViewById(R.id.tv_shuizhimingzhi)).getText().toString());
        ImageView icon = sections.getChildAt(1).findViewById(R.id.tv_shuizhijibie);
        assertEquals(R.drawable.im_quality_small_3, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ((ViewPager) act.findViewById(R.id.vp)).setCurrentItem(2); // 一河一策
        // The policy-file page is found by its fragment type once the pager has created it.
        View files = fragment(act, YhycFragment.class).getView();
        idleUntil(() -> files.findViewById(R.id.loading).getVisibility() == View.GONE);
        // Idling after the loading view hides lets the rows be laid out before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = files.findViewById(R.id.rv_list);
        assertEquals("上溪一河一策实施方案", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2025-03-12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_create_time)).getText().toString());
        while (shadowOf(act).getNextStartedActivity() != null) ; // only what the tap starts counts
        list.getChildAt(0).performClick();
        // The file is fetched before the viewer is started, so the test waits until an intent is
        // queued.
        idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent open = shadowOf(act).getNextStartedActivity();
        // The intent's toString is the failure message, so a wrong intent shows in full.
        assertEquals(open.toString(), Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The data Uri's path is the saved file, named after the file's title with ".pdf".
        File file = new File(open.getData().getPath());
        assertEquals("上溪一河一策实施方案.pdf", file.getName());
        // The saved bytes must equal the server's file on disk exactly.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/yhyc-river-001.pdf").toPath()), Files.readAllBytes(file.toPath()));

        // the sign photos, kept by the signs' own screens, show as a list (empty without any)
        View photos = fragment(act, ZhaopianFragment.class).getView();
        // Only the end of loading is awaited; no photo rows are checked.
        idleUntil(() -> photos.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    @Test
    public void sectionTapShowsItsPointOnTheMap() throws Exception {
        ViewZiLiaoAct act = dossier("river-001");
        RecyclerView sections = act.findViewById(R.id.list_river_duanmian);
        idleUntil(() -> sections.getChildCount() == 2);
        // The first section's tap passes its coordinates as a query string in processid.
        sections.getChildAt(0).performClick();
        Intent track = shadowOf(act).getNextStartedActivity();
        assertEquals(TrackAct.class.getName(), track.getComponent().getClassName());
        assertEquals("lat=28.8512&lng=120.0351", track.getStringExtra("processid"));
        TrackAct map = Robolectric.buildActivity(TrackAct.class, track).setup().get();
        // The map page's URL is built from the coordinates with zoom 15 and p_type=baidu added.
        assertEquals("http://maps.example//zhswriver/web/html/map.html?lat=28.8512&lng=120.0351&zoom=15&p_type=baidu",
                shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void dossierKeepsItsRiverWhenRecreated() throws Exception {
        ActivityController<ViewZiLiaoAct> c = dossierScreen("river-001");
        ViewPager vp = c.get().findViewById(R.id.vp);
        vp.setCurrentItem(3); // every page made once
        vp.setCurrentItem(1);
        // Recreating replaces the activity, so act is taken from the controller afterwards, and
        // the name and policy list must load again for the same river.
        c.recreate();
        ViewZiLiaoAct act = c.get();
        idleUntil(() -> text(act, R.id.tv_river_name).length() > 0);
        assertEquals("上溪", text(act, R.id.tv_river_name));
        View files = fragment(act, YhycFragment.class).getView();
        idleUntil(() -> files.findViewById(R.id.loading).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = files.findViewById(R.id.rv_list);
        assertEquals("上溪一河一策实施方案", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void dossierLeftBeforeItsAnswerCloses() throws Exception {
        // Has no assertion; the screen is paused, stopped and destroyed while backEnd's monitor is
        // held, and the test passes if the later answer raises nothing.
        synchronized (backEnd) { // the stand-in answers once the screen has gone
            dossierScreen("river-001").pause().stop().destroy();
        }
        idleUntilAnswered();
    }

    // ---- its water quality ----

    @Test
    public void waterQualityShowsEachPointsIndicatorsAndTheirChart() throws Exception {
        ViewZiLiaoAct act = dossier("river-001");
        View water = fragment(act, ShuiziViewFragment.class).getView();
        // Polls until the water page's answer has filled in the river name, read through the
        // activity's views.
        idleUntil(() -> text(act, R.id.tv_hdmc).length() > 0);
        assertEquals("上溪", text(act, R.id.tv_hdmc));
        assertEquals("DX001", text(act, R.id.tv_hdbm));
        ImageView quality = water.findViewById(R.id.iv_quality);
        assertEquals(R.drawable.im_quality_small_3, shadowOf(quality.getDrawable()).getCreatedFromResId());
        View points = water.findViewById(R.id.didian), indicators = water.findViewById(R.id.lx);
        // The second point's title is shown cut short with "...".
        assertEquals("石门坑,上溪口入东溪交汇...", tabs(points));
        // The three indicator values of the first monitoring point.
        assertEquals("3.1 0.08 0.42", text(act, R.id.tv_index1_value) + " " + text(act, R.id.tv_index2_value) + " " + text(act, R.id.tv_index3_value));
        WebView chart = water.findViewById(R.id.bb);
        // Only the end of the chart URL is checked: the point id p and the indicator code i.
        assertTrue(shadowOf(chart).getLastLoadedUrl().endsWith("/wnew/report/water.jsp?p=wp-001&i=codmn"));

        tapTab(points, 1);
        // Selecting the second point changes the values shown.
        assertEquals("4.4 0.16 0.91", text(act, R.id.tv_index1_value) + " " + text(act, R.id.tv_index2_value) + " " + text(act, R.id.tv_index3_value));
        tapTab(indicators, 1); // 总磷
        // The chart URL now carries both the second point and 总磷, so both selections feed it.
        assertTrue(shadowOf(chart).getLastLoadedUrl().endsWith("/wnew/report/water.jsp?p=wp-002&i=tp"));
    }

    @Test
    public void riverWithoutMonitoringPointsShowsTheEmptyView() throws Exception {
        ViewZiLiaoAct act = dossier("river-004");
        ViewGroup main = fragment(act, ShuiziViewFragment.class).getView().findViewById(R.id.srl_main);
        // Without monitoring points, srl_main holds a single child, a TextView saying 暂无数据.
        idleUntil(() -> main.getChildCount() == 1);
        assertEquals("暂无数据", ((TextView) main.getChildAt(0)).getText().toString());
    }

    @Test
    public void waterQualityShowsAgainWhenTheDossierIsRecreated() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewZiLiaoAct.class).putExtra("processid", "river-001");
        ActivityController<ViewZiLiaoAct> screen = Robolectric.buildActivity(ViewZiLiaoAct.class, open).setup();
        screen.recreate(); // e.g. the phone turned
        // The rebuilt screen loads again; screen.get() returns the new instance each time.
        idleUntil(() -> text(screen.get(), R.id.tv_hdmc).length() > 0);
        assertEquals("3.1 0.08 0.42", text(screen.get(), R.id.tv_index1_value) + " " + text(screen.get(), R.id.tv_index2_value)
                + " " + text(screen.get(), R.id.tv_index3_value));
    }
}
