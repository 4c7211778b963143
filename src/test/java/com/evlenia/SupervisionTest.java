/*
 * Tests the supervision screens by starting each from MainAct's home-tab buttons after logging in,
 * so each screen gets the intent the app itself builds. A new record is filled in across child
 * screens (river picker, problem dialog, recorder, player), submitted, and checked against the
 * last row stored in records. The list tests read rendered rows as text through rows, which forces
 * a layout so the rows exist. The record tests open ViewDuDaoAct and wait for its fragments'
 * asynchronous loads, including after recreation and after a failed request.
 */
package com.evlenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import backend.StoredRows;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.activity.home.MainAct;
import com.evlenia.dudao.activity.ChuliFragment;
import com.evlenia.dudao.activity.ListAllFragment;
import com.evlenia.dudao.activity.ListDuDaoAct;
import com.evlenia.dudao.activity.ListFragment;
import com.evlenia.dudao.activity.NewDuDaoAct;
import com.evlenia.dudao.activity.ViewDuDaoAct;
import com.evlenia.dudao.adapter.DudaoAdapter;
import com.evlenia.dudao.model.Dudao;
import com.evlenia.ziliao.activity.ListForDuBanAct;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Supervision 督导: a new record, the lists mine / all, one record with its 督办 / 督查 orders. */
public class SupervisionTest extends AppTest {
    /**
     * Built before every test; fromHome taps its buttons, and the adapter test uses it as context.
     */
    private MainAct main;

    @Before
    public void logIn() throws Exception {
        // The intent returned by logInAs is the one MainAct is built with.
        main = Robolectric.buildActivity(MainAct.class, logInAs("zhangsan", "123456")).setup().get();
    }

    /** Taps the home tab's button and starts the screen it asks for. */
    private <T extends AppCompatActivity> T fromHome(int button, Class<T> type) {
        main.findViewById(button).performClick();
        // The button must have started an activity; getNextStartedActivity takes it off
        // Robolectric's queue of started intents.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from the exact intent the home tab sent, so its extras carry over.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The rows of a list, " | " between rows, the given text views of a row joined by " ". */
    private static String rows(RecyclerView rv, int... ids) {
        // A RecyclerView with no window has no children until measured and laid out; 720px wide
        // and up to 4000px tall makes rows for every item that fits.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight()); // all rows, as on a screen tall enough
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // For example, two rows with cells A B and C D give "A B | C D".
            b.append(i == 0 ? "" : " | ");
            // Cell text is appended as shown, so an empty cell leaves two spaces in a row, as in
            // the list assertions below.
            for (int id : ids) b.append(id == ids[0] ? "" : " ").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
        }
        return b.toString();
    }

    /**
     * Lets a test turn the GPS provider on or off before a screen checks it.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    // ---- a new record ----

    @Test
    public void newSupervisionFromTheHomeTabIsStoredWithRiverProblemsTextMediaAndPlace() throws Exception {
        // Granted before the recorder screen is opened below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Dialog count before opening, so a location-settings dialog shown by the new screen would
        // appear as an increase.
        int dialogs = ShadowDialog.getShownDialogs().size();
        NewDuDaoAct act = fromHome(R.id.btn_home_new_dudao, NewDuDaoAct.class);
        // The form loads asynchronously and hides the loading view when done.
        idleUntil(() -> act.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // location is on: no settings dialog

        row(act, "河道").findViewById(R.id.village_select).performClick();
        // The river picker is built from the intent the row started for a result.
        ListForDuBanAct rivers = Robolectric.buildActivity(ListForDuBanAct.class, shadowOf(act).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView riverList = rivers.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.rv_list);
        // More than one river must be loaded because the row at index 1 is tapped.
        idleUntil(() -> riverList.getAdapter().getItemCount() > 1);
        rows(riverList, R.id.tv_title2); // laid out, so the rows are there to tap
        riverList.getChildAt(1).performClick(); // 下溪

        row(act, "常见问题").findViewById(R.id.base_lablename2).performClick();
        MaterialDialog problems = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Indices 1 and 4 pick the second and fifth problems, stored as ut_hzdd_p2 and ut_hzdd_p5
        // and giving the flag pattern -1--1-- below.
        problems.setSelectedIndices(new Integer[]{1, 4});
        problems.getActionButton(DialogAction.POSITIVE).performClick();
        ((EditText) row(act, "其他问题").findViewById(R.id.base_field)).setText("岸边堆放杂物");
        ((EditText) row(act, "督导内容").findViewById(R.id.base_field)).setText("护岸松动，污水直排入河");

        row(act, "音视频").findViewById(R.id.button_no_camera).performClick();
        MaterialDialog media = (MaterialDialog) ShadowDialog.getLatestDialog();
        // performItemClick needs a row view, so the view for position 1 is made from the dialog
        // list's adapter.
        media.getListView().performItemClick(media.getListView().getAdapter().getView(1, null, media.getListView()), 1, 1); // 录音
        com.evlenia.audio.NewAct recorder = Robolectric.buildActivity(com.evlenia.audio.NewAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        View record = recorder.findViewById(R.id.id_record_button);
        // Down at time 0 and up at 900 ms holds the record button for one recording.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 1, 1, 0));
        // Tapping play starts a player screen whose path extra names the recording's file.
        row(act, "音视频").findViewById(R.id.play_img).performClick();
        byte[] sound = {0, 0, 0, 24, 'f', 't', 'y', 'p'}; // what the microphone gave (Robolectric's recorder writes nothing)
        // These bytes are written to that path so that the downloaded attachment can be compared
        // with them.
        Files.write(new File(shadowOf(act).getNextStartedActivity().getStringExtra("path")).toPath(), sound);

        feedLocation(29.1, 120.2);
        // The fix makes the track web view load the map page with lng before lat: 120.2, then
        // 29.1.
        assertEquals("http://tzhz.example/ZhswTest/web/html/map.html?lng=120.2&lat=29.1&type=line&p_type=baidu",
                shadowOf((WebView) act.findViewById(R.id.guiji)).getLastLoadedUrl());

        act.findViewById(R.id.base_submit_btn).performClick();
        idleUntil(act::isFinishing);
        // The newest stored row is the one this submit created.
        List<JsonObject> records = StoredRows.of(backEnd, "records");
        JsonObject r = records.get(records.size() - 1);
        // river-002 is the id stored for 下溪, the picker row tapped above.
        assertEquals("ut_hzdd user-0001 river-002 0", r.get("formid").getAsString() + " " + r.get("userid").getAsString()
                + " " + r.get("ut_hzdd_hdmc").getAsString() + " " + r.get("ut_hzdd_status").getAsString());
        StringBuilder flags = new StringBuilder();
        for (int i = 1; i <= 7; i++) flags.append(r.get("ut_hzdd_p" + i).getAsString().isEmpty() ? "-" : r.get("ut_hzdd_p" + i).getAsString());
        assertEquals("-1--1--", flags.toString());
        assertEquals("岸边堆放杂物", r.get("ut_xchd_qtwt").getAsString());
        assertEquals("护岸松动，污水直排入河", r.get("ut_hzdd_neirong").getAsString());
        // Coordinates are stored as longitude,latitude.
        assertEquals("120.2,29.1", r.get("ut_hzdd_zuobiao").getAsString());
        // ut_hzdd_shipin holds an attachment id; downloading it must return the bytes written
        // above.
        String audio = "http://files.example:8089/static/action/Down?attachid=" + r.get("ut_hzdd_shipin").getAsString();
        try (InputStream in = new URL(audio).openStream()) {
            assertArrayEquals(sound, in.readAllBytes());
        }
    }

    @Test
    public void aPhoneWithLocationOffIsOfferedTheLocationSettings() throws Exception {
        // With GPS off, the screen shows its location dialog during setup, so the dialog is read
        // without idling.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NewDuDaoAct act = fromHome(R.id.btn_home_new_dudao, NewDuDaoAct.class);
        MaterialDialog gps = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing() && gps.getCustomView() != null); // R.layout.alert: location is off
        gps.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens the system location settings for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(act).getNextStartedActivityForResult().intent.getAction());
    }

    // ---- the lists mine / all ----

    /** Opens the lists from the home tab; returns them, mine and all, once both have loaded. */
    private RecyclerView[] lists() throws Exception {
        // Both lists are fragments of one activity. All must hold at least two rows because index
        // 1 is opened later, while mine needs only one.
        ListDuDaoAct act = fromHome(R.id.btn_home_dudao_list, ListDuDaoAct.class);
        RecyclerView mine = fragment(act, ListFragment.class).getView().findViewById(R.id.rv_list);
        RecyclerView all = fragment(act, ListAllFragment.class).getView().findViewById(R.id.rv_list);
        idleUntil(() -> mine.getAdapter().getItemCount() > 0 && all.getAdapter().getItemCount() > 1);
        return new RecyclerView[]{mine, all};
    }

    @Test
    public void listsFromTheHomeTabShowMineAndAll() throws Exception {
        RecyclerView[] lists = lists();
        int[] cells = {R.id.tv_title2, R.id.tv_title, R.id.tv_create_time, R.id.tv_author, R.id.tv_area};
        // Mine holds only 张三's record; all adds 李四's, with the newer record first.
        assertEquals("下溪 护岸坍塌 污水直排 岸边堆放杂物  未处理 2025-06-26 14:20:00 张三", rows(lists[0], cells));
        assertEquals("下溪 护岸坍塌 污水直排 岸边堆放杂物  未处理 2025-06-26 14:20:00 张三"
                + " | 上溪 杂物漂浮  未处理 2025-06-24 10:00:00 李四", rows(lists[1], cells));
    }

    @Test
    public void aRowReusedForARecordWithoutPhotosKeepsThePlaceholder() throws Exception {
        // A record with a photo id and one without, built directly from JSON.
        Gson gson = new Gson();
        DudaoAdapter adapter = new DudaoAdapter(main);
        adapter.setNewData(new ArrayList<>(Arrays.asList(gson.fromJson("{hdmc: '东溪', zhaopian: 'att-0002'}", Dudao.ResultBean.class),
                gson.fromJson("{hdmc: '北溪'}", Dudao.ResultBean.class))));
        FrameLayout list = new FrameLayout(main);
        // Two holders of the same view type: one to be reused, one as a control whose photo must
        // load.
        BaseViewHolder reused = adapter.createViewHolder(list, adapter.getItemViewType(0)), other = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(reused, 0); // its photo starts loading
        adapter.bindViewHolder(reused, 1); // the row is reused for a record without photos, as when the list scrolls
        adapter.bindViewHolder(other, 0);
        ImageView reusedImage = reused.getView(R.id.abs_img), otherImage = other.getView(R.id.abs_img);
        // Waiting for the control row's photo gives the first load time to finish, so a late
        // result landing on the reused row would show here.
        idleUntil(() -> shadowOf(otherImage.getDrawable()).getCreatedFromResId() != R.drawable.abs_pic);
        // The reused row must still show abs_pic, the placeholder for records without photos.
        assertEquals(R.drawable.abs_pic, shadowOf(reusedImage.getDrawable()).getCreatedFromResId());
    }

    // ---- one record with its orders ----

    private static ViewDuDaoAct view(Intent open) {
        return Robolectric.buildActivity(ViewDuDaoAct.class, open).setup().get();
    }

    @Test
    public void aRowOfTheListOpensTheRecordWithItsOrders() throws Exception {
        RecyclerView all = lists()[1];
        all.getChildAt(1).performClick(); // 上溪, 李四's
        // The row starts the record screen from its own activity, reached through the
        // RecyclerView's context.
        ViewDuDaoAct act = view(shadowOf((AppCompatActivity) all.getContext()).getNextStartedActivity());
        View info = fragment(act, com.evlenia.dudao.activity.ViewFragment.class).getView();
        idleUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("上溪村段河面漂浮物未及时清理", ((TextView) row(info, "督导内容").findViewById(R.id.base_field)).getText().toString());

        View orders = fragment(act, ChuliFragment.class).getView();
        // The first list holds 督办 orders and the second 督查 orders, as the asserted labels show.
        RecyclerView duban = orders.findViewById(R.id.township_dynamics_list), ducha = orders.findViewById(R.id.township_dynamics_list2);
        idleUntil(() -> duban.getAdapter().getItemCount() == 1 && ducha.getAdapter().getItemCount() == 1);
        int[] cells = {R.id.tv_title, R.id.tv_author, R.id.tv_create_time, R.id.tv_area};
        assertEquals("河面漂浮物限期三日内清理 督办人:李四 接收人:张三 2025-06-24 11:00:00", rows(duban, cells));
        assertEquals("复查漂浮物清理情况 督查人:李四 接收人:张三 2025-06-25 09:30:00", rows(ducha, cells));
    }

    @Test
    public void aRecreatedRecordScreenShowsTheRecordAndItsOrdersAgain() throws Exception {
        // Opened directly by record id, without going through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewDuDaoAct.class).putExtra("processid", "hzdd-0001");
        ActivityController<ViewDuDaoAct> screen = Robolectric.buildActivity(ViewDuDaoAct.class, open).setup();
        screen.recreate(); // e.g. the phone turned
        // After recreate, screen.get() returns the new activity, so the fragments are looked up
        // there.
        View info = fragment(screen.get(), com.evlenia.dudao.activity.ViewFragment.class).getView();
        idleUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("上溪村段河面漂浮物未及时清理", ((TextView) row(info, "督导内容").findViewById(R.id.base_field)).getText().toString());
        View orders = fragment(screen.get(), ChuliFragment.class).getView();
        RecyclerView duban = orders.findViewById(R.id.township_dynamics_list), ducha = orders.findViewById(R.id.township_dynamics_list2);
        idleUntil(() -> duban.getAdapter().getItemCount() == 1 && ducha.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRecordTheServerFailsToSendIsToldAndTheSpinnerStops() throws Exception {
        // Requests to this path now fail, so the record load takes its error branch.
        backEnd.fail("/mobile/mformprocess.jsp");
        ViewDuDaoAct act = view(new Intent(RuntimeEnvironment.getApplication(), ViewDuDaoAct.class).putExtra("processid", "hzdd-0001"));
        View info = fragment(act, com.evlenia.dudao.activity.ViewFragment.class).getView();
        // The loading view must be hidden on failure too, before the error toast is checked.
        idleUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("登陆失败，请稍后", ShadowToast.getTextOfLatestToast());
    }

}
