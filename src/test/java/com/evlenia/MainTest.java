/*
 * Exercises MainAct and the screens reached from it under Robolectric, and each test starts from a
 * login made through logInAs. Navigation is checked by reading the intent that a click or menu
 * item queues, through started or getNextStartedActivity. When the content of the next screen
 * matters, that screen is built from the intent. Loads that finish after the click, such as the
 * badge, banner, river rows and dialog items, are awaited with idleUntil before any assertion. The
 * patrol helper adds records to the back end before login, and myTab switches to the fifth page
 * and waits for its two river rows.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.StoredRows;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlenia.activity.base.DocAct;
import com.evlenia.activity.home.AboutAct;
import com.evlenia.activity.home.LoginAct;
import com.evlenia.activity.home.MainAct;
import com.evlenia.activity.home.PasswordAct;
import com.evlenia.activity.home.UnicomAct;
import com.evlenia.activity.home.UserInfoFragment;
import com.evlenia.base.utils.Storage;
import com.evlenia.xunhe.activity.ListMyXCHDAct;
import com.evlenia.xunhe.activity.MyRiverViewAct;
import com.evlenia.ziliao.activity.ViewZiLiaoAct;
import com.google.gson.JsonObject;
import com.valronex.NewgpwkAct;
import com.valronex.NewgspAct;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen and what it opens: tabs and badge, home tab, about, password, 我的. */
@Config(qualifiers = "h1024dp") // tall enough for 我的 to show both rivers
public class MainTest extends AppTest {

    /** Logs in through LoginAct and opens the MainAct it starts. */
    private MainAct logIn(String name, String password) throws Exception {
        // The intent from logInAs is handed to MainAct, so the screen starts the same way it does
        // after a real login.
        return Robolectric.buildActivity(MainAct.class, logInAs(name, password)).setup().get();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call reports
     * only what was started since the previous read, or null when nothing was started.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsFollowThePagerAndNoticeBadgeCountsUnread() throws Exception {
        MainAct main = logIn("zhangsan", "123456");
        ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
        // Five tabs are expected, and index 2 must carry the title that the badge check below
        // relies on.
        assertEquals(5, main.tl2.getTabCount());
        assertEquals("信息交流", main.tl2.getTitleView(2).getText().toString());

        ((ViewGroup) main.tl2.getChildAt(0)).getChildAt(3).performClick();
        // The click above hits tab view 3 inside the tab strip's first child, and the pager must
        // follow. The two lines after it check the opposite direction, pager to tabs.
        assertEquals(3, vp.getCurrentItem());
        vp.setCurrentItem(1);
        assertEquals(1, main.tl2.getCurrentTab());

        // three notices, one of them read by zhangsan
        idleUntil(() -> main.tl2.getMsgView(2).getVisibility() == View.VISIBLE);
        // The badge counts unread notices: 3 notices minus the 1 already read gives "2".
        assertEquals("2", main.tl2.getMsgView(2).getText().toString());
    }

    @Test
    public void backOnceWarnsTwiceExits() throws Exception {
        MainAct main = logIn("zhangsan", "123456");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The empty checkPermission lets every other operation through, including the later reset
        // to null. checkExit turns System.exit into a SecurityException that carries the status
        // code.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second back press must reach System.exit(0), which the manager above reports as
            // "exit 0" instead of stopping the JVM.
            main.dispatchKeyEvent(back);
            fail("the second back press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally restores normal exits for later tests, whatever the
            // outcome.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void homeTabShowsTheBannerAndItsEntriesOpenTheirScreens() throws Exception {
        MainAct main = logIn("zhangsan", "123456");
        ImageView banner = (ImageView) main.findViewById(R.id.iv_banner);
        // The banner image loads after setup, so the entries are only clicked once it has a
        // drawable.
        idleUntil(() -> banner.getDrawable() != null);
        // ids[i] and screens[i] are paired by position, so both arrays must keep the same length
        // and order.
        int[] ids = {R.id.btn_home_doc, R.id.btn_home_unicom}; // the entries that no other test opens
        Class<?>[] screens = {DocAct.class, UnicomAct.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // Because started consumes each queued intent, every pass checks only the screen
            // opened by its own click.
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        MainAct main = logIn("zhangsan", "123456");
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutAct.class.getName(), about.getComponent().getClassName());
        AboutAct act = Robolectric.buildActivity(AboutAct.class, about).setup().get();
        // AboutAct is built from the intent the menu queued, and its version line must read
        // exactly as given.
        assertEquals("版本：1.0", ((TextView) act.findViewById(R.id.tv_about_version)).getText().toString());
    }

    /**
     * Opens PasswordAct from the menu, fills the old password and both new ones, and submits. It
     * returns at once and does not wait for any request.
     */
    private PasswordAct changePassword(MainAct main, String old, String new1, String new2) {
        shadowOf(main).clickMenuItem(R.id.action_password);
        PasswordAct act = Robolectric.buildActivity(PasswordAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextInputLayout) act.findViewById(R.id.oldpassword)).getEditText().setText(old);
        ((TextInputLayout) act.findViewById(R.id.newpassword1)).getEditText().setText(new1);
        ((TextInputLayout) act.findViewById(R.id.newpassword2)).getEditText().setText(new2);
        act.findViewById(R.id.button6).performClick();
        return act;
    }

    @Test
    public void passwordChangeClearsUserAndReturnsToLoginWhereTheNewOneWorks() throws Exception {
        MainAct main = logIn("zhangsan", "123456");
        changePassword(main, "123456", "abc123", "abc123");
        idleUntil(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Storage.getUserInfo());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks that this one flag is set, whatever other
        // flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The intent is resolved through the package manager, so the check depends on which
        // activity it reaches and not on how the intent names that activity.
        assertEquals(LoginAct.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // Logging in with the new password proves the change reached the back end.
        assertNotNull(logIn("zhangsan", "abc123"));
    }

    @Test
    public void passwordFormStopsOnItsOwnChecksAndAWrongOldOneSaysSo() throws Exception {
        MainAct main = logIn("zhangsan", "123456");
        PasswordAct act = changePassword(main, "123456", "", "");
        // An empty new password is caught by the form itself and shown as an error on the first
        // new-password field.
        assertEquals("请输入新的密码", ((TextInputLayout) act.findViewById(R.id.newpassword1)).getError().toString());

        // A second PasswordAct is opened from the same main screen, this time with a wrong old
        // password.
        changePassword(main, "wrong", "abc123", "abc123");
        idleUntil(() -> ShadowToast.showedToast("修改密码失败"));
        // showedToast searches every toast shown so far, so the success message must never have
        // appeared, not even for the earlier empty attempt.
        assertFalse(ShadowToast.showedToast("修改密码成功")); // the empty new password was never sent
        // After a failed change the user stays stored, and the old password still logs in.
        assertNotNull(Storage.getUserInfo());
        assertNotNull(logIn("zhangsan", "123456"));
    }

    /** Adds a patrol record to the stand-in's records table (records of this month can't be seed data). */
    private void patrol(String userid, String river, Calendar when) {
        JsonObject r = new JsonObject();
        // The time in milliseconds keeps each processid distinct, for example
        // xchd-user-0001-river-001-<millis>, so two patrols on one river in different months do
        // not clash.
        r.addProperty("processid", "xchd-" + userid + "-" + river + "-" + when.getTimeInMillis());
        r.addProperty("formid", "ut_xchd");
        r.addProperty("userid", userid);
        // The date is written in the same yyyy-MM-dd HH:mm:ss form the records use, which lets the
        // month filter place it.
        r.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when.getTime()));
        r.addProperty("ut_xchd_hdmc", river);
        StoredRows.add(backEnd, "records", r);
    }

    /** Turns to 我的 and waits for its two rivers; returns the tab's view. */
    private View myTab(MainAct main) throws Exception {
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(4);
        View tab = null;
        // Picks the view of the UserInfoFragment from among the pager's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoFragment) tab = f.getView();
        }
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_list);
        // The river rows arrive after the page change, so the method returns only once both rows
        // are laid out.
        idleUntil(() -> rv.getChildCount() == 2);
        return tab;
    }

    @Test
    public void myTabShowsProfileAndThisMonthsPatrolsPerRiver() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        // lastMonth is moved back one month so that its patrol falls outside the current month's
        // count.
        lastMonth.add(Calendar.MONTH, -1);
        patrol("user-0001", "river-001", Calendar.getInstance());
        patrol("user-0001", "river-001", lastMonth);
        patrol("user-0002", "river-002", Calendar.getInstance());
        MainAct main = logIn("zhangsan", "123456");
        View tab = myTab(main);
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_list);
        assertEquals("张三", ((TextView) tab.findViewById(R.id.profile_myname)).getText().toString());
        assertEquals("村级河长", ((TextView) tab.findViewById(R.id.profile_post)).getText().toString());
        assertEquals("上溪村", ((TextView) tab.findViewById(R.id.profile_org)).getText().toString());

        View first = rv.getChildAt(0);
        assertEquals("上溪", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // progressDesc is a private field of the progress bar view, read by reflection. "1/2"
        // counts only this month's river-001 patrol and leaves out last month's. "0/1" shows that
        // the patrol stored under user-0002 does not count for this login.
        assertEquals("1/2", ReflectionHelpers.getField(first.findViewById(R.id.progressbar), "progressDesc"));
        assertEquals("0/1", ReflectionHelpers.getField(rv.getChildAt(1).findViewById(R.id.progressbar), "progressDesc"));

        first.performClick();
        Intent dossier = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewZiLiaoAct.class.getName(), dossier.getComponent().getClassName());
        // A row click passes the river's id as the processid extra.
        assertEquals("river-001", dossier.getStringExtra("processid"));
    }

    @Test
    public void myTabSaysSoWhenTheRiverCountFails() throws Exception {
        // The river count request is made to fail before login, so the page loads with the error
        // already in place.
        backEnd.fail("/ext/RiverAction?action=myrivercount");
        MainAct main = logIn("zhangsan", "123456");
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(4);
        // The expected toast text ends with a space, and the comparison is exact.
        idleUntil(() -> "获取河流信息失败 ".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the river list must stay empty.
        assertEquals(0, ((RecyclerView) fragment(main, UserInfoFragment.class).getView().findViewById(R.id.rv_list)).getChildCount());
    }

    @Test
    public void myTabEntriesOpenTheirScreens() throws Exception {
        MainAct main = logIn("zhangsan", "123456");
        View tab = myTab(main);
        View second = ((RecyclerView) tab.findViewById(R.id.rv_list)).getChildAt(1);

        // The progress bar of a row opens that river's view, passing its id as rid.
        second.findViewById(R.id.progressbar).performClick();
        Intent river = shadowOf(main).getNextStartedActivity();
        assertEquals(MyRiverViewAct.class.getName(), river.getComponent().getClassName());
        assertEquals("river-002", river.getStringExtra("rid"));

        Class<?>[] chosen = {NewgspAct.class, NewgpwkAct.class};
        // Each pass reopens the dialog and reads the latest one. It waits for both list items,
        // then clicks item c, which must start chosen[c] with the river id.
        for (int c = 0; c < 2; c++) {
            second.findViewById(R.id.tv_xhjl).performClick();
            ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
            idleUntil(() -> items.getChildCount() == 2);
            items.performItemClick(items.getChildAt(c), c, c);
            Intent add = shadowOf(main).getNextStartedActivity();
            assertEquals(chosen[c].getName(), add.getComponent().getClassName());
            assertEquals("river-002", add.getStringExtra("processid"));
        }

        // The patrol-records entry on the tab opens the list of the user's patrols.
        tab.findViewById(R.id.xuhejilText).performClick();
        assertEquals(ListMyXCHDAct.class.getName(), started(main));
    }
}
