/*
 * Exercises river patrols end to end. Tests log in, go from MainAct to the river list and the
 * patrol screen or to the patrol lists, fill forms, feed location fixes and taps, then check both
 * the screens and the rows the backEnd stored. Every activity is created through open, which keeps
 * its controller in opened so that closeScreens can pause, stop and destroy it after the test;
 * next pops the last started intent, checks its target class and opens it. item lays a
 * RecyclerView out before rows are taken from it, and patrols, from and attachment look rows up in
 * the stored tables.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import backend.StoredRows;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlenia.activity.home.MainAct;
import com.evlenia.activity.home.UserInfoFragment;
import com.evlenia.list.BaseListFragment2;
import com.evlenia.xunhe.activity.ChuliFragment;
import com.evlenia.xunhe.activity.ListAllFragment;
import com.evlenia.xunhe.activity.ListMy;
import com.evlenia.xunhe.activity.ListMyXCHDAct;
import com.evlenia.xunhe.activity.ListXCHDAct;
import com.evlenia.xunhe.activity.MyRiverAct;
import com.evlenia.xunhe.activity.MyRiverViewAct;
import com.evlenia.xunhe.activity.NewXCHDAct;
import com.evlenia.xunhe.activity.TrackFragment;
import com.evlenia.xunhe.activity.ViewFragment;
import com.evlenia.xunhe.activity.ViewXCHDActBak;
import com.evlenia.xunhe.model.Xchd;
import com.evlenia.xunhe.model.Xchd2;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Patrol 巡河: my rivers, a patrol with a problem handed on, without one, its track, lists, view. */
public class PatrolTest extends AppTest {
    /**
     * The value expected in a stored record's ut_xchd_promode after 上报 is chosen in the handling
     * dialog, or in the list filter.
     */
    private static final String UP = "4029c48754bcd0350154cbae9a682318";
    /**
     * Every controller created in this test, in order; closeScreens destroys them and one test
     * removes one itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so the patrol screens can ask for location updates.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    private MainAct logIn() throws Exception {
        // The MainAct is built from the intent logInAs returns and, being opened through open, is
        // closed after the test.
        return open(MainAct.class, logInAs("zhangsan", "123456"));
    }

    /** The screen the activity started last, set up. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, and the class check makes a wrong
        // navigation fail here and not later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that closeScreens tears the screen down after the test.
        opened.add(c);
        return c.get();
    }

    /** Screens end as on a device, so none stays on the event bus or the location service for the next test. */
    @After
    public void closeScreens() {
        // pause, stop, then destroy, as a device would, so each screen unregisters what it
        // registered.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Waits for a list's rows, lays them out and returns the row at the position. */
    private static View item(RecyclerView rv, int position, int count) throws Exception {
        // The adapter data is polled, because the rows only become views after the layout below.
        idleUntil(() -> ((BaseQuickAdapter<?>) rv.getAdapter()).getData().size() == count);
        // The width is exactly 720 and the height at most 4000, so the list takes its content's
        // height and is then laid out at that measured height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        // findViewHolderForAdapterPosition only knows rows that were laid out, so a position
        // outside them gives null and the call on itemView throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 首页 → 我的河道 → 上溪: the patrol screen, once it has found the river. */
    private MyRiverViewAct patrolScreen(MainAct main) throws Exception {
        main.findViewById(R.id.btn_home_my_river).performClick();
        MyRiverAct rivers = next(main, MyRiverAct.class);
        // The river list holds two rivers; the first is the one whose patrols the tests use.
        item((RecyclerView) rivers.findViewById(R.id.rv_list), 0, 2).performClick();
        MyRiverViewAct act = next(rivers, MyRiverViewAct.class);
        // The problem button becomes enabled only once the river has loaded, so clicking it
        // earlier would do nothing.
        idleUntil(() -> act.findViewById(R.id.btn_river_problem).isEnabled());
        return act;
    }

    /** The patrol screen's 发现问题: the new patrol form, drawn. */
    private NewXCHDAct problemForm(MyRiverViewAct river) throws Exception {
        river.findViewById(R.id.btn_river_problem).performClick();
        NewXCHDAct act = next(river, NewXCHDAct.class);
        // The form is built after it is created; the submit button exists only once that is done.
        idleUntil(() -> act.findViewById(R.id.base_submit_btn) != null);
        return act;
    }

    private List<JsonObject> patrols() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : StoredRows.of(backEnd, "records")) {
            // Patrols are the records whose formid is ut_xchd; six are seeded, as the later size
            // checks expect.
            if ("ut_xchd".equals(r.get("formid").getAsString())) rows.add(r);
        }
        return rows;
    }

    private JsonObject attachment(String id) {
        for (JsonObject a : StoredRows.of(backEnd, "attachments")) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        // A missing id fails the test with its name instead of a later null pointer.
        throw new AssertionError("no attachment " + id);
    }

    private static void write(File f, byte[] data) throws Exception {
        // The parent directories are created first, so the write cannot fail on a missing path.
        f.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(f)) {
            os.write(data);
        }
    }

    // ---- my rivers ----

    @Test
    public void myRiversOpenThePatrolScreen() throws Exception { // their progress is MainTest's (我的 draws the same rows)
        MainAct main = logIn();
        main.findViewById(R.id.btn_home_my_river).performClick();
        MyRiverAct rivers = next(main, MyRiverAct.class);
        RecyclerView rv = (RecyclerView) rivers.findViewById(R.id.rv_list);
        // Two rivers are listed; the first row is taken after layout.
        View first = item(rv, 0, 2);
        assertEquals("上溪", text(first, R.id.tv_title));

        first.performClick();
        MyRiverViewAct river = next(rivers, MyRiverViewAct.class);
        idleUntil(() -> river.findViewById(R.id.btn_river_problem).isEnabled());
        assertEquals("上溪", text(river.getWindow().getDecorView(), R.id.tv_river_name));
        assertEquals("东溪镇", text(river.getWindow().getDecorView(), R.id.tv_river_org));
    }

    @Test
    public void myRiversOnAFailingServerEndTheWaitWithTheFailure() throws Exception {
        logIn();
        // Failed after logging in, so only the river count request fails and not the login.
        backEnd.fail("/ext/RiverAction?action=myrivercount");
        open(MyRiverAct.class, new Intent(app, MyRiverAct.class));
        // The toast text ends with a space; the failure must also close the waiting dialog, which
        // the next line checks.
        idleUntil(() -> "获取河流信息失败 ".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- a patrol with a problem handed on, and its rules ----

    @Test
    public void problemPatrolIsStoredWithPhotoAudioAndPlaceThenReportedUp() throws Exception {
        // Recording needs this permission in addition to location.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        MyRiverViewAct river = patrolScreen(logIn());
        // The fix is fed before the form opens, so the form has a place to store.
        feedLocation(29.1, 120.2);
        NewXCHDAct act = problemForm(river);

        row(act, "常见问题").findViewById(R.id.base_lablename2).performClick();
        MaterialDialog problems = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Entries 0 and 4 are ticked; the record later shows "1" for exactly these two problem
        // fields and an empty value for another.
        problems.setSelectedIndices(new Integer[]{0, 4});
        problems.getActionButton(DialogAction.POSITIVE).performClick();
        ((EditText) row(act, "其他问题").findViewById(R.id.base_field)).setText("桥下有油污");

        File photo = jpeg(new File(app.getExternalFilesDir(null), "bank.jpg"));
        row(act, "照片").findViewById(R.id.button_no_camera).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        // The result carries the photo field's formid, which ties the photo to that field of the
        // form.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))).putExtra("formid", "ut_xchd_zhaopian"));

        View media = row(act, "音视频");
        media.findViewById(R.id.button_no_camera).performClick();
        // choose picks the entry with that text in the chooser dialog, here the audio recorder.
        choose("录音");
        com.evlenia.audio.NewAct recorder = next(act, com.evlenia.audio.NewAct.class);
        View button = recorder.findViewById(R.id.id_record_button);
        // A press held from time 0 to 900 ms on the record button makes one recording.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 1, 1, 0));
        media.findViewById(R.id.play_img).performClick();
        // The play button opens the player with the recording's path as the path extra; the test
        // writes the file there.
        String audio = shadowOf(act).getNextStartedActivity().getStringExtra("path");
        write(new File(audio), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}); // what the microphone recorded

        // Submitting saves the patrol first; the handling dialog titled "处理" only appears after
        // that save.
        act.findViewById(R.id.base_submit_btn).performClick();
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.isShowing() && "处理".contentEquals(((MaterialDialog) d).getTitleView().getText());
        });
        choose("上报");
        idleUntil(act::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        List<JsonObject> patrols = patrols();
        // Six seeded patrols plus the new one make seven, and the new one is last at index 6.
        assertEquals(7, patrols.size());
        JsonObject rec = patrols.get(6);
        String id = rec.get("processid").getAsString();
        assertEquals("user-0001", rec.get("userid").getAsString());
        assertEquals("river-001", rec.get("ut_xchd_hdmc").getAsString());
        assertEquals("4028979357ad44510157b1ac718c002a", rec.get("ut_xchd_orgid").getAsString());
        assertEquals("4029c4875455b1d001545b89b7b902bd", rec.get("ut_xchd_leixing").getAsString());
        assertEquals("张三", rec.get("ut_xchd_xcry").getAsString());
        assertEquals("4029c4875455b1d001545b8194c302b1", rec.get("ut_xchd_istrue").getAsString());
        assertEquals("1", rec.get("ut_xchd_hmpfwqk").getAsString()); // 杂物漂浮
        assertEquals("1", rec.get("ut_xchd_hdywqk").getAsString()); // 污水直排
        assertEquals("", rec.get("ut_xchd_hzzawqk").getAsString());
        assertEquals("桥下有油污", rec.get("ut_xchd_qtwt").getAsString());
        // The form stores longitude first: the fix 29.1, 120.2 becomes "120.2,29.1".
        assertEquals("120.2,29.1", rec.get("ut_xchd_zuobiao").getAsString());
        // The photo field holds an attachment id, which must resolve to a stored attachment named
        // after the picked file.
        assertEquals("bank.jpg", attachment(rec.get("ut_xchd_zhaopian").getAsString()).get("name").getAsString());
        // The recording is stored as an attachment of type video/mp4.
        assertEquals("video/mp4", attachment(rec.get("ut_xchd_yinpin").getAsString()).get("type").getAsString());
        // The 上报 choice is recorded in promode.
        assertEquals(UP, rec.get("ut_xchd_promode").getAsString());

        // handed on through the id the redirect gave: a report row and a to-do for the town's chief
        JsonObject report = StoredRows.of(backEnd, "report").get(0);
        // The report row points back to the new patrol through fromid, the processid the record
        // was saved under.
        assertEquals(id, report.get("fromid").getAsString());
        assertEquals("张三", report.get("sbrname").getAsString());
        assertEquals("李四", report.get("jsrname").getAsString());
        // Reporting leaves an unfinished to-do with status "0" for user-0002.
        JsonObject todo = from("todos", id).get(0);
        assertEquals("user-0002", todo.get("userid").getAsString());
        assertEquals("ut_daiban", todo.get("formid").getAsString());
        assertEquals("0", todo.get("status").getAsString());
        // A reported patrol gets no handling row.
        assertTrue(from("chuli", id).isEmpty());
    }

    @Test
    public void problemPatrolNeedsAProblemAndAPhoto() throws Exception {
        NewXCHDAct act = problemForm(patrolScreen(logIn()));
        // The checks run in order: first a missing problem, then, once a problem is typed, a
        // missing photo.
        act.findViewById(R.id.base_submit_btn).performClick();
        assertEquals("请输入必填内容", ShadowToast.getTextOfLatestToast());
        ((EditText) row(act, "其他问题").findViewById(R.id.base_field)).setText("桥下有油污");
        act.findViewById(R.id.base_submit_btn).performClick();
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        Dialog sending = ShadowDialog.getLatestDialog();
        // No dialog was ever shown, or the latest one is closed.
        assertTrue(sending == null || !sending.isShowing()); // no "提交中...": nothing was sent
        // The count is still the six seeded patrols.
        assertEquals(6, patrols().size());
        assertFalse(act.isFinishing());
    }

    // ---- a patrol without a problem, its track ----

    @Test
    public void noProblemPatrolIsStoredWithItsPlace() throws Exception {
        MyRiverViewAct river = patrolScreen(logIn());
        feedLocation(29.1, 120.2);
        // The no-problem button saves straight away with the current fix and closes the screen,
        // with no form in between.
        river.findViewById(R.id.btn_river_no_problem).performClick();
        idleUntil(river::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject rec = patrols().get(6);
        // istrue holds a different fixed id than for a patrol with a problem.
        assertEquals("4029c4875455b1d001545b81ab4102b2", rec.get("ut_xchd_istrue").getAsString());
        assertEquals("river-001", rec.get("ut_xchd_hdmc").getAsString());
        assertEquals("张三", rec.get("ut_xchd_xcry").getAsString());
        assertEquals("120.2,29.1", rec.get("ut_xchd_zuobiao").getAsString());
        // Without a photo the field is left out of the record, not stored empty.
        assertFalse(rec.has("ut_xchd_zhaopian"));
    }

    @Test
    public void trackPointsSentWhilePatrollingMakeThePatrolsTrack() throws Exception {
        MyRiverViewAct river = patrolScreen(logIn());
        feedLocation(29.1, 120.2);
        feedLocation(29.2, 120.3);
        // The wait is for five track rows in total; the last, at index 4, must be the newer fix.
        idleUntil(() -> StoredRows.of(backEnd, "track").size() == 5);
        // The screen shows the latest fix with longitude first.
        assertEquals("120.3,29.2", text(river.getWindow().getDecorView(), R.id.tv_river_location));
        JsonObject point = StoredRows.of(backEnd, "track").get(4);
        assertEquals("river-001", point.get("river").getAsString());
        assertEquals("user-0001", point.get("userid").getAsString());
        assertEquals("120.3,29.2", point.get("c").getAsString());
    }

    // ---- the patrol lists and the river filter ----

    private static List<String> rivers(BaseListFragment2<?> list) {
        List<String> names = new ArrayList<>();
        for (Object x : ((BaseQuickAdapter<?>) ((RecyclerView) list.getView().findViewById(R.id.rv_list)).getAdapter()).getData()) {
            // Each row becomes its river name and date, so whole lists can be compared at once.
            names.add(((Xchd2.ResultBean) x).getHdmc() + " " + ((Xchd2.ResultBean) x).getRiqi());
        }
        return names;
    }

    @Test
    public void patrolListsShowMineAndEveryonesNewestFirst() throws Exception {
        MainAct main = logIn();
        main.findViewById(R.id.btn_home_xchd).performClick();
        ListXCHDAct act = next(main, ListXCHDAct.class);
        BaseListFragment2<?> mine = fragment(act, ListMy.class);
        BaseListFragment2<?> all = fragment(act, ListAllFragment.class);
        RecyclerView rv = (RecyclerView) mine.getView().findViewById(R.id.rv_list);
        // The user's own list has four patrols.
        View first = item(rv, 0, 4);
        assertEquals("下溪", text(first, R.id.tv_title2));
        assertEquals("张三", text(first, R.id.tv_area));
        // Newest first across both rivers.
        assertEquals(Arrays.asList("下溪 2025-06-21", "下溪 2025-06-03", "上溪 2025-05-18", "上溪 2025-05-06"), rivers(mine));
        // The list of everyone's patrols loads on its own, so it is polled; it holds six.
        idleUntil(() -> rivers(all).size() == 6);
        assertEquals("南湖港 2025-06-25", rivers(all).get(0));
    }

    @Test
    public void myPatrolsAreFilteredByTheRiver() throws Exception {
        MyRiverViewAct river = patrolScreen(logIn());
        // Opened from the patrol screen, the list shows only this river's patrols.
        river.findViewById(R.id.btn_river_records).performClick();
        ListMyXCHDAct act = next(river, ListMyXCHDAct.class);
        idleUntil(() -> rivers(fragment(act, ListMy.class)).size() == 2);
        assertEquals(Arrays.asList("上溪 2025-05-18", "上溪 2025-05-06"), rivers(fragment(act, ListMy.class)));

        // The heliu menu item loads the user's rivers into a picker dialog titled "河流选择".
        shadowOf(act).clickMenuItem(R.id.heliu);
        idleUntil(() -> "河流选择".contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText()));
        // Each entry shows a river's name with its code in brackets.
        choose("下溪(DX002)");
        // Runs the looper once so the choice can replace the list fragment.
        idleUntil(() -> true);
        // The fragment is looked up again in the R.id.vp container, because after the choice the
        // list may be a new fragment.
        BaseListFragment2<?> list = (BaseListFragment2<?>) act.getSupportFragmentManager().findFragmentById(R.id.vp);
        idleUntil(() -> rivers(list).size() == 2);
        assertEquals(Arrays.asList("下溪 2025-06-21", "下溪 2025-06-03"), rivers(list));
    }

    @Test
    public void riverPickerOnAFailingServerEndsTheWaitWithTheFailure() throws Exception {
        logIn();
        // With the river request failing, the picker must end its wait with the failure toast and
        // close its dialog.
        backEnd.fail("/ext/RiverAction?action=myriver");
        ListMyXCHDAct act = open(ListMyXCHDAct.class, new Intent(app, ListMyXCHDAct.class));
        shadowOf(act).clickMenuItem(R.id.heliu);
        idleUntil(() -> "获取河流信息失败 ".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- the patrol view ----

    /** 我的 → 巡河记录 → the patrol of 2025-05-18: its view. */
    private ViewXCHDActBak patrolView(MainAct main) throws Exception {
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(4);
        // Runs the looper once so the pager creates the page with UserInfoFragment before its view
        // is used.
        idleUntil(() -> true);
        fragment(main, UserInfoFragment.class).getView().findViewById(R.id.xuhejilText).performClick();
        ListMyXCHDAct list = next(main, ListMyXCHDAct.class);
        BaseListFragment2<?> my = fragment(list, ListMy.class);
        // Newest first the four patrols are 2025-06-21, 2025-06-03, 2025-05-18 and 2025-05-06, so
        // position 2 is the one of 2025-05-18.
        item((RecyclerView) my.getView().findViewById(R.id.rv_list), 2, 4).performClick();
        return next(list, ViewXCHDActBak.class);
    }

    @Test
    public void patrolViewShowsInfoTrackAndHandlingAndOffersHandling() throws Exception {
        MainAct main = logIn();
        ViewXCHDActBak view = patrolView(main);
        View info = fragment(view, ViewFragment.class).getView();
        // The info page has loaded once its loading view is GONE.
        idleUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("上溪", text(row(info, "河段名称"), R.id.base_field));
        ((ViewPager) view.findViewById(R.id.vp)).setCurrentItem(2);
        // Runs the looper once so the pager creates the track page.
        idleUntil(() -> true);
        WebView track = (WebView) fragment(view, TrackFragment.class).getView();
        // The track page is loaded by URL with the patrol's id.
        assertEquals("http://server.example:8089/wnew/track.jsp?id=xchd-0002", shadowOf(track).getLastLoadedUrl());

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // To-dos are counted before handling, so the check below can show that none was added.
        int todos = from("todos", "xchd-0002").size();
        // The toolbar's add item appears only after the view has loaded.
        idleUntil(() -> toolbar.getMenu().findItem(R.id.action_add) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        choose("自行处理");
        idleUntil(view::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Handling it oneself stores a handling row linked to the patrol.
        JsonObject chuli = StoredRows.of(backEnd, "chuli").get(0);
        assertEquals("xchd-0002", chuli.get("fromid").getAsString());
        assertEquals(todos, from("todos", "xchd-0002").size()); // handled by oneself: no new to-do

        idleUntil(() -> true); // ButterKnife lets the next click through once the main looper has run
        // The view is opened again through the list; its handling page must now list this one
        // handling.
        View handling = fragment(patrolView(main), ChuliFragment.class).getView();
        RecyclerView rows = (RecyclerView) handling.findViewById(R.id.township_dynamics_list);
        View first = item(rows, 0, 1);
        assertEquals("已自行处理", text(first, R.id.tv_title));
        assertEquals("处理人员:张三", text(first, R.id.tv_area));
    }

    /** The rows of the table that came from this record. */
    private List<JsonObject> from(String table, String fromid) {
        // Every row of the table needs a fromid member: Gson's get returns null for a missing one,
        // and getAsString on it would throw.
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : StoredRows.of(backEnd, table)) {
            if (fromid.equals(r.get("fromid").getAsString())) rows.add(r);
        }
        return rows;
    }

    /** The view of patrol xchd-0002 as handled so (自行处理 or 上报), opened as its list opens it. */
    private ViewXCHDActBak patrolView(String promode) {
        // Builds the bean a list row would pass, with only the id and the promode set.
        Xchd.ResultBean bean = new Xchd.ResultBean();
        bean.setProcessid("xchd-0002");
        bean.setPromode(promode);
        // The bean travels as the processid extra, and the intent goes through parcelled as a
        // list's intent would.
        return open(ViewXCHDActBak.class, parcelled(new Intent(app, ViewXCHDActBak.class).putExtra("processid", bean)));
    }

    @Test
    public void handlingsAndReportsOnAFailingServerShowTheFailure() throws Exception {
        logIn();
        backEnd.fail("/ext/RiverAction?action=getchulilist");
        backEnd.fail("/ext/RiverAction?action=getreportlist");
        // The toast is reset before each view, so the wait below cannot pass on the toast of the
        // previous one.
        for (String promode : new String[] {"自行处理", "上报"}) {
            ShadowToast.reset();
            // Both endpoints fail, so whichever list the promode loads, the view must show the
            // failure toast.
            patrolView(promode);
            idleUntil(() -> "登陆失败，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void patrolViewKeepsItsRecordWhenRecreated() throws Exception {
        logIn();
        patrolView("自行处理");
        // The view opened last is its controller.
        ActivityController<?> c = opened.get(opened.size() - 1);
        // Recreating rebuilds the activity; it must load the same record again.
        c.recreate();
        ViewXCHDActBak view = (ViewXCHDActBak) c.get();
        View info = fragment(view, ViewFragment.class).getView();
        idleUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("上溪", text(row(info, "河段名称"), R.id.base_field));
    }

    @Test
    public void patrolViewLeftBeforeItsAnswersCloses() throws Exception {
        logIn();
        backEnd.fail("/ext/RiverAction?action=getchulilist");
        synchronized (backEnd) { // the stand-in answers once the screen has gone
            patrolView("自行处理");
            // Removed from opened so that closeScreens does not destroy it a second time.
            opened.remove(opened.size() - 1).pause().stop().destroy();
        }
        // Waits until the pending answer has been delivered to the screen that is already gone;
        // the test passes if that goes through without an error.
        idleUntilAnswered();
    }
}
