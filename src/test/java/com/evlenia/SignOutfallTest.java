/*
 * Drives the sign screen (NewgspAct) and the outfall screen (NewgpwkAct) through Robolectric, each
 * opened for one river after logging in, then reads back what the back end stored for that river
 * through ApiService. Each test calls the helpers in a fixed order: open, pickPhoto (which answers
 * the picker's result), feedLocation, type, then submit, which idles the main looper before the
 * click. A successful submit is awaited by the screen finishing. A rejected one is awaited by its
 * toast, and the back end is then queried to prove nothing was saved.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlenia.base.https.NetworkManager;
import com.evlenia.photo.PagerActivity;
import com.evlenia.photo.PickerActivity;
import com.evlenia.ziliao.model.GongGaoPan;
import com.evlenia.ziliao.activity.ViewZiLiaoAct;
import com.evlenia.ziliao.model.Outfall;
import com.valronex.ApiService;
import com.valronex.NewgpwkAct;
import com.valronex.NewgspAct;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A public sign and an outfall for a river, from 我的's river row (extra processid = the river). */
public class SignOutfallTest extends AppTest {
    /**
     * River id passed to every screen as processid and later used for queries; river-002 appears
     * once, as a river that must get nothing.
     */
    private static final String RIVER = "river-001";

    /**
     * Logs in first so the screen is built with a user; setup() takes the screen through create,
     * start and resume, so it is ready for clicks.
     */
    private <A extends Activity> A open(Class<A> screen) throws Exception {
        logInAs("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("processid", RIVER);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the camera button and returns a 400x300 picture as the picker would. */
    private static void pickPhoto(Activity screen) throws Exception {
        // The file is written into the screen's own files directory; its width is later asserted
        // as 400 on the uploaded copy.
        File photo = jpeg(new File(screen.getFilesDir(), "sign.jpg"));
        screen.findViewById(R.id.button_no_camera).performClick();
        // The camera button must have started the picker for a result; its intent is reused below
        // so receiveResult matches that request.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A one-element ArrayList of paths under SELECTED_PHOTOS; putStringArrayListExtra accepts
        // only an ArrayList.
        Intent result = new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Every submit goes through here, including the repeated ones in the validation tests, which
     * depend on the idle before the click.
     */
    private static void submit(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a main-looper message
        screen.findViewById(R.id.base_submit_btn).performClick();
    }

    @Test
    public void newSignIsStoredForTheRiverWithPhotoAndPlace() throws Exception {
        NewgspAct screen = open(NewgspAct.class);
        pickPhoto(screen);
        feedLocation(29.1, 120.2);
        type(screen, R.id.base_field_rname, "上溪河长公示牌");
        type(screen, R.id.base_field_description, "上溪桥东");
        submit(screen);
        // The screen finishing marks a successful upload; the back end is read only after that.
        idleUntil(screen::isFinishing);

        // toBlocking().first() waits for the RxJava call, so the assertions see the stored result.
        GongGaoPan signs = ApiService.createWithRxAndJson().getfileggp(RIVER).toBlocking().first();
        assertEquals(1, signs.getResult().size());
        GongGaoPan.ResultBean sign = signs.getResult().get(0);
        // Sign coordinates come back as strings equal to the fed 29.1 and 120.2.
        assertEquals("29.1", sign.getLatitude());
        assertEquals("120.2", sign.getLongitude());
        // The stored file path is fetched with the app's own OkHttp client; try-with-resources
        // closes the response.
        try (Response photo = NetworkManager.getInstance().getClient()
                .newCall(new Request.Builder().url(sign.getFilepath()).build()).execute()) {
            byte[] b = photo.body().bytes();
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Only the image size is decoded, so width 400 shows that the picked photo itself was
            // uploaded.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(b, 0, b.length, o);
            assertEquals(400, o.outWidth);
        }
        // Another river id must have no signs, so the sign was stored under RIVER alone.
        assertEquals(0, ApiService.createWithRxAndJson().getfileggp("river-002").toBlocking().first().getResult().size());
    }

    @Test
    public void signNeedsAFixANameAndAPlace() throws Exception {
        NewgspAct screen = open(NewgspAct.class);
        pickPhoto(screen);
        type(screen, R.id.base_field_rname, "上溪河长公示牌");
        type(screen, R.id.base_field_description, "上溪桥东");
        submit(screen);
        // feedLocation has not run yet, so the screen refuses with the locating message.
        idleUntil(() -> "定位中请稍后".equals(ShadowToast.getTextOfLatestToast()));

        feedLocation(29.1, 120.2);
        // A single space must be rejected like an empty name.
        type(screen, R.id.base_field_rname, " ");
        submit(screen);
        idleUntil(() -> "请填写公示牌名字".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.base_field_rname, "上溪河长公示牌");
        type(screen, R.id.base_field_description, "");
        submit(screen);
        // Also waits for the latest dialog to close, so the click has been fully handled before
        // the checks below.
        idleUntil(() -> "请填写公示牌地点描述".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        // After all three rejections nothing is stored for RIVER.
        assertEquals(0, ApiService.createWithRxAndJson().getfileggp(RIVER).toBlocking().first().getResult().size());
    }

    @Test
    public void newOutfallIsStoredForTheRiverWithItsTypes() throws Exception {
        NewgpwkAct screen = open(NewgpwkAct.class);
        pickPhoto(screen);
        feedLocation(29.1, 120.2);
        type(screen, R.id.base_field_rname, "上溪1号排污口");
        // The three spinner positions set next appear as text in the dossier row asserted below.
        type(screen, R.id.base_field_description, "上溪桥西");
        ((Spinner) screen.findViewById(R.id.pollution_type)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.out_mode)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.into_mode)).setSelection(2);
        type(screen, R.id.pollution_desc, "生活污水");
        submit(screen);
        idleUntil(screen::isFinishing);

        // the river's dossier lists it under 排污口
        Intent dossier = new Intent(RuntimeEnvironment.getApplication(), ViewZiLiaoAct.class);
        // The dossier is opened for the same river id, so the outfall showing there means it was
        // stored under RIVER.
        dossier.putExtra("processid", RIVER);
        RecyclerView list = Robolectric.buildActivity(ViewZiLiaoAct.class, dossier).setup().get()
                .findViewById(R.id.list_river_chushuikou);
        // The list fills asynchronously; exactly one row is expected, the outfall just created.
        idleUntil(() -> list.getChildCount() == 1);
        StringBuilder row = new StringBuilder();
        for (int id : new int[]{R.id.tv_paiwukou, R.id.tv_paiwukouweizhi, R.id.paiwukoushuiti, R.id.zhuyaowuranyuan,
                R.id.paifangfangshi, R.id.tv_lianxibumen}) {
            // Cells are joined by single spaces with none in front, in the order of the id array
            // above.
            row.append(row.length() == 0 ? "" : " ").append(((TextView) list.getChildAt(0).findViewById(id)).getText());
        }
        assertEquals("上溪1号排污口 上溪桥西 上溪 生活污染源 间歇 泵站", row.toString());
        Outfall.ResultBean o = ApiService.createWithRxAndJson().getOutfall(RIVER).toBlocking().first().getResult().get(0);
        // Unlike sign coordinates, outfall coordinates are numbers, compared with a 1e-9
        // tolerance.
        assertEquals(29.1, o.getLatitude(), 1e-9);
        assertEquals(120.2, o.getLongitude(), 1e-9);
    }

    @Test
    public void outfallNeedsAPhotoANameAndADescription() throws Exception {
        NewgpwkAct screen = open(NewgpwkAct.class);
        feedLocation(29.1, 120.2);
        type(screen, R.id.base_field_rname, "上溪1号排污口");
        type(screen, R.id.base_field_description, "上溪桥西");
        // The photo is picked after the name and place, so deleting it leaves only the photo check
        // to fail.
        pickPhoto(screen);
        // the photo, opened from its thumbnail and deleted in the viewer, is no longer sent
        RecyclerView photos = screen.findViewById(R.id.recycler_view);
        // Idling lets the RecyclerView lay out the new thumbnail before its first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        photos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult viewer = shadowOf(screen).getNextStartedActivityForResult();
        // The screen opens the viewer with request code 2; receiveResult below is matched to that
        // request.
        assertEquals(2, viewer.requestCode);
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, parcelled(viewer.intent)).setup().get();
        shadowOf(pager).clickMenuItem(1); // 删除
        // Deleting finishes the viewer, whose result code and intent are then handed back to the
        // screen as the system would.
        assertTrue(pager.isFinishing());
        shadowOf(screen).receiveResult(viewer.intent, shadowOf(pager).getResultCode(),
                parcelled(shadowOf(pager).getResultIntent()));
        submit(screen);
        // With no photo the check fails at once, so the toast is read without idling.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());

        pickPhoto(screen);
        // The outfall screen shows the same name and description messages as the sign screen.
        type(screen, R.id.base_field_rname, "");
        submit(screen);
        idleUntil(() -> "请填写公示牌名字".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.base_field_rname, "上溪1号排污口");
        type(screen, R.id.base_field_description, " ");
        submit(screen);
        idleUntil(() -> "请填写公示牌地点描述".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        // No outfall reached the back end for RIVER after the three rejections.
        assertEquals(0, ApiService.createWithRxAndJson().getOutfall(RIVER).toBlocking().first().getResult().size());
    }
}
