/*
 * Drives the notice and exchange pages of MainAct under Robolectric against the backEnd rows from
 * AppTest. Each test calls openTab, which logs in, builds MainAct into the shared main controller
 * and moves its pager to page 2. list then searches the child fragments of MainListFragment for
 * the notice or feed RecyclerView and polls until that list shows the expected number of rows.
 * Screens that MainAct or NewAct start are rebuilt from the intents the shadows recorded. Results
 * are checked on the rows shown and on the rows stored through StoredRows, so list and comeBack
 * must only run after openTab.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.StoredRows;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlenia.activity.home.LoginAct;
import com.evlenia.activity.home.MainAct;
import com.evlenia.activity.live.ViewAct;
import com.evlenia.gg.activity.GongGaoListFragment;
import com.evlenia.jiaoliu.ListFragment;
import com.evlenia.jiaoliu.NewAct;
import com.evlenia.photo.PagerActivity;
import com.evlenia.photo.PickerActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The 信息交流 tab: notices, one opened and read, the exchange feed with likes, a new post. */
@Config(qualifiers = "h1024dp") // tall enough for the feed's rows with their photos
public class NoticeExchangeTest extends AppTest {
    /**
     * Set by openTab and read by list, comeBack and the paging test, so these throw a
     * NullPointerException if openTab has not run first in the same test.
     */
    private ActivityController<MainAct> main;

    /** Logs in through LoginAct, opens the MainAct it starts and turns to 信息交流. */
    private MainAct openTab() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the pager is moved; the intent comes from logInAs.
        main = Robolectric.buildActivity(MainAct.class, logInAs("zhangsan", "123456")).setup();
        ((ViewPager) main.get().findViewById(R.id.vp)).setCurrentItem(2);
        return main.get();
    }

    /** The list of the tab's notice (GongGaoListFragment) or exchange (jiaoliu.ListFragment) page, once it has rows. */
    private RecyclerView list(Class<? extends Fragment> page, int rows) throws Exception {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the found view back out.
        RecyclerView[] rv = new RecyclerView[1];
        // The fragments are scanned again on every poll, because child fragments and their views
        // can appear only after later looper runs.
        idleUntil(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                // Only the MainListFragment hosts the two pages, so every other top-level fragment
                // is skipped.
                if (!(f instanceof com.evlenia.gg.activity.MainListFragment)) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // A fragment whose view is not created yet is passed over; if several match,
                    // the last one found wins.
                    if (page.isInstance(c) && c.getView() != null) rv[0] = c.getView().findViewById(R.id.rv_list);
                }
            }
            // The count must match exactly: list(GongGaoListFragment.class, 3) keeps waiting while
            // two rows are laid out and would not accept four.
            return rv[0] != null && rv[0].getChildCount() == rows;
        });
        return rv[0];
    }

    /** Leaves MainAct for another screen and comes back to it. */
    private void comeBack() {
        // Replays the callbacks MainAct gets when another screen covers it and closes, so whatever
        // it reloads on restart and resume runs before the test looks again.
        main.pause().stop().restart().start().resume();
    }

    @Test
    public void noticesNewestFirstWithNewOnesMarkedAndPhotoThumbnails() throws Exception {
        openTab();
        // Three seeded notices; the checks below expect them newest first by date.
        RecyclerView rv = list(GongGaoListFragment.class, 3);
        View first = rv.getChildAt(0), second = rv.getChildAt(1), third = rv.getChildAt(2);
        assertEquals("河道保洁考核办法", text(first, R.id.tv_title));
        // Date, author and area are joined with spaces so one assertion covers all three fields of
        // the row.
        assertEquals("2024-05-06 张三 清溪县", text(first, R.id.tv_create_time) + " " + text(first, R.id.tv_author)
                + " " + text(first, R.id.tv_area));
        assertEquals("河长制工作例会纪要", text(second, R.id.tv_title));
        assertEquals("东溪镇", text(second, R.id.tv_area));
        assertEquals("关于开展汛前河道巡查的通知", text(third, R.id.tv_title));
        // unread in red; zhangsan has read the third
        assertEquals(Color.RED, ((TextView) first.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) third.findViewById(R.id.tv_title)).getCurrentTextColor());
        // the second has a jpg attachment: its picture is the thumbnail
        loaded(second.findViewById(R.id.abs_img));
    }

    @Test
    public void aNoticeWithoutAnAttachmentFieldIsListed() throws Exception {
        // A stored notice with only an id, a title and a date and no attachment property must
        // still be listed; its date is the newest, so it comes first and the count rises from 3 to
        // 4.
        JsonObject notice = new JsonObject();
        notice.addProperty("processid", "notice-004");
        notice.addProperty("biaoti", "防汛值班安排");
        notice.addProperty("riqi", "2024-06-01");
        // Stored before openTab so the first load of the list already includes it.
        StoredRows.add(backEnd, "notices", notice);
        openTab();
        assertEquals("防汛值班安排", text(list(GongGaoListFragment.class, 4).getChildAt(0), R.id.tv_title));
    }

    /** Waits until Glide shows the downloaded picture (faded in over the placeholder, or at once from its cache). */
    private static void loaded(ImageView image) throws Exception {
        // && binds tighter than ||, so the cast to TransitionDrawable only runs when the drawable
        // is one; its layer 1 is the picture being faded in.
        idleUntil(() -> image.getDrawable() instanceof GlideBitmapDrawable || image.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }

    @Test
    public void openedNoticeShowsAndIsNoLongerNewAndTheBadgeGoesDown() throws Exception {
        MainAct act = openTab();
        // The badge on tab 2 counts unread notices: two of the three start out unread, so it must
        // read 2.
        idleUntil(() -> "2".equals(act.tl2.getMsgView(2).getText().toString()));
        list(GongGaoListFragment.class, 3).getChildAt(0).performClick();
        // The click only records an intent; getNextStartedActivity pops it so it can be checked
        // and replayed.
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewAct.class.getName(), open.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the intent is replayed into
        // a ViewAct built here.
        ViewAct view = Robolectric.buildActivity(ViewAct.class, open).setup().get();
        // The detail form fills in after its load; the loading view turning GONE marks that point.
        idleUntil(() -> view.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("河道保洁考核办法", text(row(view, "标题"), R.id.base_field));
        assertEquals("张三", text(row(view, "发布人"), R.id.base_field));
        assertEquals("保洁考核按月进行，结果纳入河长积分排名。", text(row(view, "内容"), R.id.base_field));

        // Finishing the detail and bringing MainAct back makes it count again: the opened notice
        // is now read, so the badge goes from 2 to 1.
        view.finish();
        comeBack();
        idleUntil(() -> "1".equals(act.tl2.getMsgView(2).getText().toString()));
        RecyclerView rv = list(GongGaoListFragment.class, 3);
        // The colour changes only after the reload, so it is polled; the second row must stay red
        // because it is still unread.
        idleUntil(() -> ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getCurrentTextColor() == Color.BLACK);
        assertEquals(Color.RED, ((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void exchangeFeedShowsPostsWhosePhotosOpenInThePagerAndALikeCounts() throws Exception {
        MainAct act = openTab();
        RecyclerView rv = list(ListFragment.class, 2);
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        // Name, area, time and like count in one string; the first post starts with one like.
        assertEquals("李四 东溪镇 2024-05-08 10:20:00 1", text(first, R.id.profile_name) + " " + text(first, R.id.weiboComeFrom)
                + " " + text(first, R.id.profile_time) + " " + text(first, R.id.dianzshuliang));
        assertEquals("东溪镇清淤后水质明显好转，欢迎各位河长来交流经验。", text(first, R.id.weibo_Content));
        // A post without photos hides its photo grid altogether instead of showing it empty.
        assertEquals(View.GONE, second.findViewById(R.id.weibo_image).getVisibility());

        RecyclerView photos = (RecyclerView) first.findViewById(R.id.weibo_image);
        // The photos are a nested RecyclerView; its single child appears only after its own layout
        // pass.
        idleUntil(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        Intent pager = shadowOf(act).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager receives download URLs built from the attachment ids, not the ids themselves.
        assertEquals(Arrays.asList("http://api.example:8089/static/action/Down?attachid=att-0002"),
                pager.getStringArrayListExtra("photos"));

        // The count goes from 1 to 2 only once the server has answered, hence the wait.
        first.findViewById(R.id.goodview).performClick();
        idleUntil(() -> "2".equals(text(first, R.id.dianzshuliang)));
    }

    @Test
    public void aSecondLikeByTheSameUserIsRefused() throws Exception {
        openTab();
        View second = list(ListFragment.class, 2).getChildAt(1);
        // The first tap is accepted and raises the count from 1 to 2.
        second.findViewById(R.id.goodview).performClick();
        idleUntil(() -> "2".equals(text(second, R.id.dianzshuliang)));
        second.findViewById(R.id.goodview).performClick();
        // The refusal appears as a popup window, which the application's shadow records as its
        // latest one.
        PopupWindow good = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idleUntil(() -> "您已经点过赞".equals(((TextView) good.getContentView()).getText().toString()));
        assertEquals("2", text(second, R.id.dianzshuliang));
        // Counting the stored likes for post-002 shows the refused tap never reached the server:
        // the one already seeded plus the accepted one make two.
        assertEquals(2, StoredRows.of(backEnd, "likes").stream()
                .filter(l -> l.get("processid").getAsString().equals("post-002")).count());
    }

    @Test
    public void theFeedLoadsItsOwnNextPageAfterTheNoticesLoadedTheirs() throws Exception {
        // Each pass stores post-110 to post-129 with created seconds 10 to 29, so every row has
        // its own id and time.
        for (int i = 10; i < 30; i++) { // 22 posts: the feed's second page holds 2
            JsonObject p = new JsonObject();
            p.addProperty("processid", "post-1" + i);
            p.addProperty("userid", "user-0001");
            p.addProperty("created", "2024-04-01 10:00:" + i);
            StoredRows.add(backEnd, "posts", p);
        }
        openTab();
        // The notice list must have loaded before the two load-more calls are made in order.
        list(GongGaoListFragment.class, 3);
        GongGaoListFragment notices = null;
        ListFragment feed = null;
        for (Fragment f : fragment(main.get(), com.evlenia.gg.activity.MainListFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof GongGaoListFragment) notices = (GongGaoListFragment) f;
            if (f instanceof ListFragment) feed = (ListFragment) f;
        }
        RecyclerView rv = feed.getView().findViewById(R.id.rv_list);
        // The feed's first page holds 20 rows before any load-more.
        idleUntil(() -> ((BaseQuickAdapter<?>) rv.getAdapter()).getData().size() == 20);
        // The notices ask for their next page first; the feed's own request must still bring its
        // remaining 2 rows and reach 22.
        notices.onLoadMoreRequested();
        feed.onLoadMoreRequested();
        idleUntil(() -> ((BaseQuickAdapter<?>) rv.getAdapter()).getData().size() == 22);
    }

    /** Taps the FAB of the exchange page and opens the NewAct it starts. */
    private NewAct newPost() throws Exception {
        MainAct act = openTab();
        // The list's grandparent is the page layout, which also holds the floating action button.
        View page = (View) list(ListFragment.class, 2).getParent().getParent();
        page.findViewById(R.id.myFAB).performClick();
        return Robolectric.buildActivity(NewAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
    }

    /** Taps the camera button and returns these pictures as the picker would. */
    private static void pickPhotos(Activity screen, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // jpeg writes a real picture file into the app's files directory, so the screen gets
            // paths to existing files.
            paths.add(jpeg(new File(screen.getFilesDir(), name)).getPath());
        }
        // The camera button starts the picker for a result instead of a plain activity.
        screen.findViewById(R.id.button_no_camera).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is started with a limit of six photos.
        assertEquals(6, picker.intent.getIntExtra("MAX_COUNT", 0));
        // The chosen paths are delivered through onActivityResult under the SELECTED_PHOTOS key.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /**
     * Types the text, submits and waits for NewAct to finish, then returns the last stored post,
     * which is the one just sent as long as the submit appends to the posts table.
     */
    private JsonObject post(NewAct screen, String text) throws Exception {
        ((EditText) screen.findViewById(R.id.neirong1)).setText(text);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a main-looper message
        screen.findViewById(R.id.base_submit_btn).performClick();
        // Finishing is the only sign that the submit was answered successfully.
        idleUntil(screen::isFinishing);
        List<JsonObject> posts = StoredRows.of(backEnd, "posts");
        return posts.get(posts.size() - 1);
    }

    @Test
    public void newPostWithPhotosAndPlaceLeadsTheFeed() throws Exception {
        NewAct screen = newPost();
        pickPhotos(screen, "a.jpg", "b.jpg");
        // Fixes are given latitude first; the stored zuobiao puts longitude first, so 29.1, 120.2
        // is stored as "120.2,29.1".
        feedLocation(29.1, 120.2);
        JsonObject stored = post(screen, "上溪今天水很清");
        assertEquals("120.2,29.1", stored.get("zuobiao").getAsString());

        // Back on MainAct the feed reloads and holds three posts, with the new one first.
        comeBack();
        RecyclerView rv = list(ListFragment.class, 3);
        View first = rv.getChildAt(0);
        // The new post shows the poster's village as its area and starts with no likes.
        assertEquals("张三 上溪村 上溪今天水很清 0", text(first, R.id.profile_name) + " " + text(first, R.id.weiboComeFrom)
                + " " + text(first, R.id.weibo_Content) + " " + text(first, R.id.dianzshuliang));
        RecyclerView photos = (RecyclerView) first.findViewById(R.id.weibo_image);
        idleUntil(() -> photos.getChildCount() == 2);
        // The second photo's row must end up showing the downloaded picture.
        loaded(photos.getChildAt(1).findViewById(R.id.iv_photo));
    }

    @Test
    public void postBeforeTheFirstFixIsSentWithoutAPlace() throws Exception {
        // No location is fed, so the screen never gets a fix before the post is sent.
        NewAct screen = newPost();
        pickPhotos(screen, "a.jpg");
        JsonObject stored = post(screen, "先发一条");
        // Without a fix zuobiao is still sent, as an empty string rather than left out.
        assertEquals("", stored.get("zuobiao").getAsString());
        // fujian holds the attachment ids joined by commas; one picked photo gives one part.
        assertEquals(1, stored.get("fujian").getAsString().split(",").length);
    }

    @Test
    public void aClosedNewPostScreenNoLongerAsksForTheLocation() throws Exception {
        // The screen is built without an intent: creating it must register a location listener,
        // and destroying it must remove every one.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<NewAct> screen = Robolectric.buildActivity(NewAct.class).setup();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}
