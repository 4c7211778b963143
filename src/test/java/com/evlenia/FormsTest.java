/*
 * Drives the app's server-defined forms end to end under Robolectric. Each test logs in as
 * zhangsan, opens a screen from an Intent, fills or reads rows found by their label, submits, and
 * then checks the rows the test back end stored, read through StoredRows. The helpers keep the
 * steps in order: open waits for the loading view to hide, submit waits for the screen to finish
 * and for the 成功 toast, and tapItem lays out a list before tapping it. Screens started for a
 * result are not run by the system; tests build them or hand their results back with
 * receiveResult.
 */
package com.evlenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import backend.StoredRows;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.activity.home.HomeFragment3;
import com.evlenia.activity.home.MainAct;
import com.evlenia.activity.home.SelectPersonAct;
import com.evlenia.activity.live.EditAct;
import com.evlenia.activity.live.NewAct;
import com.evlenia.activity.live.ViewAct;
import com.evlenia.activity.live.ViewBuilder;
import com.evlenia.audio.VideoPlayerActivity;
import com.evlenia.dudao.activity.NewDuDaoAct;
import com.evlenia.photo.PagerActivity;
import com.evlenia.photo.PickerActivity;
import com.evlenia.workflow.WfprocessAct;
import com.google.gson.JsonObject;
import com.shuyu.videorecord.RecordActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Server-defined forms: new, edited and viewed records, and the helpers of their fields. */
public class FormsTest extends AppTest {
    /**
     * Directory id of a second form, opened only to check how its 受理部门 row is drawn.
     */
    private static final String DAIBAN = "4029c4875a0c0f01015a0c2e3b6c0103";
    private Application app;

    /**
     * JUnit runs AppTest's startBackEnd first, so the login goes to a fresh back end; the tests
     * then rely on this session, for example rows stored with userid user-0001.
     */
    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        assertEquals(MainAct.class.getName(), logInAs("zhangsan", "123456").getComponent().getClassName());
    }

    /**
     * setup takes the activity through create, start and resume. Waiting on R.id.loading means
     * every screen opened here must have that view, or findViewById returns null and the wait
     * fails.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T act = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(() -> act.findViewById(R.id.loading).getVisibility() == View.GONE);
        return act;
    }

    /**
     * Fills 标题 because the field is required; a test that wants it empty clears it again.
     */
    private NewAct openNewForm() throws Exception {
        NewAct act = open(NewAct.class, new Intent(app, NewAct.class).putExtra("directoryid", HomeFragment3.DIRECTORYID_FORM));
        ((EditText) field(act, "标题")).setText("清理下溪");
        return act;
    }

    private NewDuDaoAct openDudaoForm() throws Exception {
        return open(NewDuDaoAct.class, new Intent(app, NewDuDaoAct.class).putExtra("directoryid", HomeFragment3.DIRECTORYID_DUDAO));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V field(Activity act, String label) {
        return (V) row(act, label).findViewById(R.id.base_field);
    }

    /**
     * StoredRows lists rows oldest first, so the last row is the newest; an empty table makes
     * get(-1) throw.
     */
    private JsonObject newest() {
        List<JsonObject> rows = StoredRows.of(backEnd, "records");
        return rows.get(rows.size() - 1);
    }

    /** Submits the form; the screen closes once the stand-in has answered. */
    private JsonObject submit(Activity act) throws Exception {
        act.findViewById(R.id.base_submit_btn).performClick();
        idleUntil(act::isFinishing);
        // Also asserts the 成功 toast, so a submit counts only when the app reported success.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // For an edit this is just the last row, which need not be the edited one.
        return newest();
    }

    /** Lays out a list and taps its item. */
    private static void tapItem(RecyclerView rv, int position, int viewId) {
        // A RecyclerView makes view holders only during layout: the width is exactly 720, the
        // height at most 1280, then layout runs at the measured height; positions beyond that get
        // no holder and return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        // viewId 0 taps the whole item; any other id taps the child view with that id.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    // ---- new, edited and viewed records ----

    @Test
    public void newRecordFromHomeTabIsStored() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.btn_home_new_form).performClick();
        // The started intent is only recorded, not run, so the test opens NewAct itself with it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewAct.class.getName(), next.getComponent().getClassName());
        NewAct act = open(NewAct.class, next);
        ((EditText) field(act, "标题")).setText("清理下溪");
        ((EditText) field(act, "内容")).setText("下溪河面有垃圾");
        // 所在村 shows 上溪村 before any input, while the stored row holds org-v01: the field shows a
        // name but submits an id.
        assertEquals("上溪村", ((TextView) field(act, "所在村")).getText().toString());
        JsonObject row = submit(act);
        assertEquals("ut_gzrw", row.get("formid").getAsString());
        assertEquals("user-0001", row.get("userid").getAsString());
        assertEquals("清理下溪", row.get("ut_gzrw_biaoti").getAsString());
        assertEquals("下溪河面有垃圾", row.get("ut_gzrw_neirong").getAsString());
        assertEquals("org-v01", row.get("ut_gzrw_cun").getAsString());
        assertEquals("4028979357ad44510157b1ac718c002a", row.get("ut_gzrw_zhen").getAsString());
        // Two ut_gzrw rows: rec-gzrw-0001, which the back end already holds, and this new one.
        assertEquals(2, gzrwRecords());
    }

    @Test
    public void requiredFieldIsRefusedWhenEmpty() throws Exception {
        NewAct act = openNewForm();
        ((EditText) field(act, "标题")).setText("");
        act.findViewById(R.id.base_submit_btn).performClick();
        // The message joins the prompt and the empty field's label.
        assertEquals("请输入*必填内容标题", ShadowToast.getTextOfLatestToast());
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending == null || !sending.isShowing()); // no "提交中...": nothing was sent
        assertFalse(act.isFinishing());
    }

    @Test
    public void aRecordTheServerRefusesShowsFailureAndStaysOpen() throws Exception {
        NewAct act = openNewForm();
        // From here the back end fails requests to /formdata.do, the path the submit uses.
        backEnd.fail("/formdata.do");
        act.findViewById(R.id.base_submit_btn).performClick();
        // The failure arrives asynchronously, so the test waits for the 失败 toast instead of for
        // the screen to finish.
        idleUntil(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    @Test
    public void departmentFieldIsDrawnOnce() throws Exception {
        NewAct act = open(NewAct.class, new Intent(app, NewAct.class).putExtra("directoryid", DAIBAN));
        // A count above one would mean the row was added twice.
        assertEquals(1, rows(act.getWindow().getDecorView(), "受理部门").size());
        assertEquals("河长", ((TextView) field(act, "受理部门")).getText().toString());
    }

    @Test
    public void editFromTheViewShowsStoredValuesAndSavesChanges() throws Exception {
        ViewAct view = open(ViewAct.class, new Intent(app, ViewAct.class).putExtra("processid", "rec-gzrw-0001"));
        // The edit menu item starts EditAct with the same form directory id; the test then opens
        // the started intent.
        shadowOf(view).clickMenuItem(R.id.action_edit);
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(EditAct.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeFragment3.DIRECTORYID_FORM, next.getStringExtra("directoryid"));
        EditAct act = open(EditAct.class, next);
        // EditAct shows stored values, not defaults: 下溪村 here, while a new form shows 上溪村.
        assertEquals("下溪村", ((TextView) field(act, "所在村")).getText().toString());
        EditText title = field(act, "标题");
        assertEquals("清理上溪河道垃圾", title.getText().toString());
        assertEquals("2024-05-06", ((EditText) field(act, "日期")).getText().toString());
        assertTrue(((CheckBox) field(act, "紧急")).isChecked());
        assertEquals("河道保洁", ((Spinner) field(act, "类别")).getSelectedItem());
        assertEquals("李四", ((TextView) field(act, "负责人")).getText().toString());
        // Only the title changes; every other field must be sent back as it was loaded.
        title.setText("清理上溪河道垃圾（已派人）");
        submit(act);
        // Found by processid: the edit updates this row in place.
        JsonObject row = StoredRows.of(backEnd, "records").stream()
                .filter(r -> "rec-gzrw-0001".equals(r.get("processid").getAsString())).findFirst().get();
        assertEquals("清理上溪河道垃圾（已派人）", row.get("ut_gzrw_biaoti").getAsString());
        // Unchanged values survive the round trip: the checked box as "1", the village as id
        // org-v02 and the photo as its attachment id.
        assertEquals("1", row.get("ut_gzrw_jinji").getAsString());
        assertEquals("org-v02", row.get("ut_gzrw_cun").getAsString());
        assertEquals("att-0001", row.get("ut_gzrw_zhaopian").getAsString());
        // Still one ut_gzrw row: editing added none.
        assertEquals(1, gzrwRecords());
    }

    @Test
    public void viewShowsRecordReadOnlyWithItsComments() throws Exception {
        ViewAct act = open(ViewAct.class, new Intent(app, ViewAct.class).putExtra("processid", "rec-gzrw-0001"));
        assertEquals("清理上溪河道垃圾", ((TextView) field(act, "标题")).getText().toString());
        assertEquals("河道保洁", ((TextView) field(act, "类别")).getText().toString());
        assertEquals("下溪村", ((TextView) field(act, "所在村")).getText().toString());
        CheckBox urgent = field(act, "紧急");
        assertTrue(urgent.isChecked());
        // The view shows the box checked but disabled, so it cannot be changed.
        assertFalse(urgent.isEnabled());
        assertNull(act.findViewById(R.id.base_submit_btn));
        RecyclerView comments = (RecyclerView) act.findViewById(R.id.base_commnet);
        assertEquals(1, comments.getAdapter().getItemCount());
        // Tapping the item also lays the list out, which creates the holder read next.
        tapItem(comments, 0, 0);
        View c = comments.findViewHolderForAdapterPosition(0).itemView;
        // The comment's result, text and person land in tv_title, tv_author and tv_area.
        assertEquals("同意", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请本周内完成保洁", ((TextView) c.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("李四", ((TextView) c.findViewById(R.id.tv_area)).getText().toString());
        // Opening the record logs a read row with its processid and the user's id.
        List<JsonObject> reads = StoredRows.of(backEnd, "reads");
        JsonObject read = reads.get(reads.size() - 1);
        assertEquals("rec-gzrw-0001", read.get("processid").getAsString());
        assertEquals("user-0001", read.get("userid").getAsString());
    }

    // ---- the helpers of the fields ----

    @Test
    public void datePickerFillsTheDateField() throws Exception {
        NewAct act = openNewForm();
        EditText date = field(act, "日期");
        date.requestFocus();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 is May and the field gets 2024-05-20.
        dialog.updateDate(2024, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is already true runs the main looper once, letting posted callbacks
        // finish.
        idleUntil(() -> true);
        assertEquals("2024-05-20", date.getText().toString());
        assertEquals("2024-05-20", submit(act).get("ut_gzrw_riqi").getAsString());
    }

    @Test
    public void dropdownValueIsSubmitted() throws Exception {
        NewAct act = openNewForm();
        Spinner kind = field(act, "类别");
        assertEquals(3, kind.getCount());
        // Index 2 is the third entry, which the form stores as "3".
        kind.setSelection(2);
        // Spinner selection callbacks are posted, so the looper must run before submitting.
        idleUntil(() -> true);
        assertEquals("3", submit(act).get("ut_gzrw_leibie").getAsString());
    }

    @Test
    public void checkboxIsSubmittedAsOne() throws Exception {
        NewAct act = openNewForm();
        ((CheckBox) field(act, "紧急")).performClick();
        // One click checks the initially clear box, which the form sends as "1".
        assertEquals("1", submit(act).get("ut_gzrw_jinji").getAsString());
    }

    @Test
    public void photosFromTheDeviceAndTheCameraAreUploaded() throws Exception {
        // Both the newer and the older media read permission are granted, so the picker can list
        // images on either SDK level.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        ContentValues image = new ContentValues(); // an image on the device
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "river.jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting into MediaStore gives the image a row; its DATA column names the file, which
        // jpeg then writes, so the picker finds a real picture.
        Uri stored = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Cursor where = app.getContentResolver().query(stored, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        where.moveToFirst();
        File gallery = jpeg(new File(where.getString(0)));

        NewAct act = openNewForm();
        // The button_no_camera of the 照片 row opens the picker for a result.
        row(act, "照片").findViewById(R.id.button_no_camera).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_photos);
        // Grid position 0 is the camera tile and 1 the device's image; the image is picked first,
        // then the camera is started.
        tapItem(grid, 1, 0); // the device's image
        tapItem(grid, 0, 0); // the camera
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes the picture there
        // The test writes the camera's picture itself, under the app's pictures directory, using
        // the file name from EXTRA_OUTPUT.
        File photo = jpeg(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Menu item 1 confirms the choice and finishes the picker with its result.
        shadowOf(picker).clickMenuItem(1);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back by hand, since Robolectric does not
        // deliver them.
        shadowOf(act).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The photo field is a comma-separated list of attachment ids, one per picture.
        String[] ids = submit(act).get("ut_gzrw_zhaopian").getAsString().split(",");
        assertEquals(2, ids.length);
        List<String> names = new ArrayList<>();
        for (JsonObject a : StoredRows.of(backEnd, "attachments")) {
            if (Arrays.asList(ids).contains(a.get("id").getAsString())) {
                names.add(a.get("name").getAsString());
                assertEquals("image/jpeg", a.get("type").getAsString());
            }
        }
        // Compared as sets, since the test does not fix the upload order of the two pictures.
        assertEquals(new HashSet<>(Arrays.asList(gallery.getName(), photo.getName())), new HashSet<>(names));
    }

    @Test
    public void photoPagerDeletesAPickedPhoto() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Two real JPEGs in DCIM serve as the picked photos; the picker screen is skipped and its
        // result is built directly.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(jpeg(new File(dir, "a.jpg")).getPath(), jpeg(new File(dir, "b.jpg")).getPath()));
        NewAct act = openNewForm();
        row(act, "照片").findViewById(R.id.button_no_camera).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        // The result carries the paths under SELECTED_PHOTOS together with the row's formid
        // ut_gzrw_zhaopian.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", picked).putExtra("formid", "ut_gzrw_zhaopian"));
        RecyclerView photos = (RecyclerView) row(act, "照片").findViewById(R.id.recycler_view);
        assertEquals(2, photos.getAdapter().getItemCount());

        // Tapping the first photo starts PagerActivity for a result with request code 2.
        tapItem(photos, 0, R.id.iv_photo);
        ShadowActivity.IntentForResult preview = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(2, preview.requestCode);
        // The pager gets a parcelled copy, as a separate screen would, so its deletion can reach
        // the form only through the result.
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, parcelled(preview.intent)).setup().get();
        // Menu item 1 deletes the shown photo, the first one, a.jpg.
        shadowOf(pager).clickMenuItem(1);
        pager.finish();
        shadowOf(act).receiveResult(preview.intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertEquals(1, photos.getAdapter().getItemCount());

        String id = submit(act).get("ut_gzrw_zhaopian").getAsString();
        List<JsonObject> attachments = StoredRows.of(backEnd, "attachments");
        JsonObject attachment = attachments.get(attachments.size() - 1);
        assertEquals(id, attachment.get("id").getAsString());
        // Only b.jpg is uploaded, so the deleted photo was a.jpg.
        assertEquals("b.jpg", attachment.get("name").getAsString());
    }

    @Test
    public void localVideoAttachmentOpensItsOwnFile() throws Exception {
        // The file is never written: the test checks only which screen and which path a tap
        // starts.
        File video = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4");
        NewAct act = openNewForm();
        row(act, "照片").findViewById(R.id.button_no_camera).performClick();
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(video.getPath()))).putExtra("formid", "ut_gzrw_zhaopian"));
        tapItem((RecyclerView) row(act, "照片").findViewById(R.id.recycler_view), 0, R.id.iv_photo);
        // A .mp4 path opens VideoPlayerActivity with the local path instead of the photo pager.
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("path"));
    }

    @Test
    public void attachmentIsDownloadedAndOpened() throws Exception {
        ComponentName viewer = new ComponentName("com.example.office", "com.example.office.DocViewer");
        // Registers a viewer for file-scheme Word documents, so the ACTION_VIEW intent has an
        // activity to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter doc = new IntentFilter(Intent.ACTION_VIEW);
        doc.addCategory(Intent.CATEGORY_DEFAULT);
        doc.addDataScheme("file");
        doc.addDataType("application/msword");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, doc);

        ViewAct act = open(ViewAct.class, new Intent(app, ViewAct.class).putExtra("processid", "rec-gzrw-0001"));
        tapItem((RecyclerView) row(act, "照片").findViewById(R.id.recycler_view), 0, R.id.iv_photo);
        // The attachment downloads in the background; the wait ends when an activity start is
        // recorded.
        idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/msword", open.getType());
        File file = new File(open.getData().getPath());
        assertEquals("plan.doc", file.getName());
        // The saved file must match the server's plan.doc byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/plan.doc").toPath()), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void recordedVideoIsKeptAndPlays() throws Exception {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        Camera.CameraInfo back = new Camera.CameraInfo(); // the device's camera
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 faces back and gets a low-quality MPEG-4/H.264 camcorder profile, so the
        // recorder has a camera and settings to open.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_LOW, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                384000, 15, 176, 144, MediaRecorder.AudioEncoder.AAC, 64000, 44100, 1));
        NewDuDaoAct act = openDudaoForm();
        View media = row(act, "音视频");
        media.findViewById(R.id.button_no_camera).performClick();
        // The 音视频 button offers a list dialog; choosing 视频 starts RecordActivity.
        choose("视频");
        Intent record = shadowOf(act).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());

        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        SurfaceView preview = (SurfaceView) recorder.findViewById(R.id.sv_record);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so each registered callback is told the surface
        // exists before recording.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(holder);
        // Two clicks: the first starts recording, and after the second the recorder is finishing.
        recorder.findViewById(R.id.btn_record).performClick();
        recorder.findViewById(R.id.btn_record).performClick();
        assertTrue(recorder.isFinishing());

        media.findViewById(R.id.play_img).performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        String path = play.getStringExtra("path");
        // The clip is kept under the app's Movies directory as an .mp4 file.
        assertTrue(path, path.startsWith(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath()) && path.endsWith(".mp4"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // The player loads that same path into its VideoView.
        assertEquals(path, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void commonPhrasesAndPersonPickerFillTheWorkflowForm() throws Exception {
        // zhangsan's 督办单, handled with the to-do form
        WfprocessAct act = open(WfprocessAct.class, new Intent(app, WfprocessAct.class).putExtra("processid", "wf-0001"));
        // The map is read once, and the later asserts on it see field changes, so it is the
        // builder's live map.
        Map<String, String> params = ((ViewBuilder) ReflectionHelpers.getField(act, "viewBuilder")).getFormParams();

        // Tapping the base_lablename2 view of 处理结果 opens the phrase dialog.
        row(act, "处理结果").findViewById(R.id.base_lablename2).performClick();
        MaterialDialog phrases = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Selecting index 0 and confirming puts 已处理 both in the field and under ut_daiban_cljg.
        phrases.setSelectedIndices(new Integer[]{0});
        phrases.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("已处理", ((EditText) field(act, "处理结果")).getText().toString());
        assertEquals("已处理", params.get("ut_daiban_cljg"));

        row(act, "处理人").findViewById(R.id.village_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(SelectPersonAct.class.getName(), pick.intent.getComponent().getClassName());
        // The person picker is started for a result with request code 12, which the handed-back
        // result reuses.
        assertEquals(12, pick.requestCode);
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("KEY_SELECTED", "user-0002").putExtra("NAME_SELECTED", "李四").putExtra("formid", "ut_daiban_chuliren"));
        // The field shows NAME_SELECTED, while the params keep KEY_SELECTED.
        assertEquals("李四", ((TextView) field(act, "处理人")).getText().toString());
        assertEquals("user-0002", params.get("ut_daiban_chuliren"));
    }

    private long gzrwRecords() {
        // Counts stored rows of form ut_gzrw. Every row is expected to have a formid; otherwise
        // get returns null and getAsString throws.
        return StoredRows.of(backEnd, "records").stream().filter(r -> "ut_gzrw".equals(r.get("formid").getAsString())).count();
    }
}
