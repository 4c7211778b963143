/*
 * Drives LoginAct under Robolectric to check its login flow. The private logIn helper builds a
 * fresh activity, fills in the name, password and remember box, and clicks the login button. Each
 * test then checks toasts, the stored user, the next started activity, or what a second LoginAct
 * fills in on start. Successful logins are awaited until the activity is finishing, because the
 * outcome only arrives after the click returns. The last test calls ApiService directly after
 * expiring the back end's sessions.
 */
package com.evlenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evlenia.activity.home.LoginAct;
import com.evlenia.activity.home.MainAct;
import com.evlenia.base.utils.Storage;
import com.evlenia.interfaces.ApiService;
import com.evlenia.interfaces.StringConverterFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Returns as soon as the click is done, while the login request may still be running, so
     * callers wait with idleUntil before checking its effects.
     */
    private LoginAct logIn(String name, String password, boolean remember) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.login_name_et)).setText(name);
        ((EditText) act.findViewById(R.id.user_password_et)).setText(password);
        ((CheckBox) act.findViewById(R.id.remember_pwd_check)).setChecked(remember);
        act.findViewById(R.id.user_login_btn).performClick();
        return act;
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        logIn("", "123456", false);
        assertEquals("登录名不能为空", ShadowToast.getTextOfLatestToast());
        // The test expects a password of a single space to be refused just like an empty one.
        logIn("zhangsan", " ", false);
        assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordSaysLoginFailed() throws Exception {
        LoginAct act = logIn("zhangsan", "wrong", false);
        idleUntil(() -> "登陆失败，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must leave no user in Storage and must not start any other screen.
        assertNull(Storage.getUserInfo());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void rightPasswordStoresUserOpensMainAndIsRememberedNextStart() throws Exception {
        LoginAct act = logIn("zhangsan", "123456", true);
        idleUntil(act::isFinishing);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", Storage.getUserInfo().getUsername());

        // A second, separate LoginAct shows whether the name, password and checkbox state were
        // saved and then read back when it starts.
        LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.login_name_et)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.user_password_et)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.remember_pwd_check)).isChecked());
    }

    @Test
    public void unrememberedLoginLeavesFieldsEmptyNextStart() throws Exception {
        LoginAct act = logIn("zhangsan", "123456", false);
        idleUntil(act::isFinishing);
        ActivityController<LoginAct> again = Robolectric.buildActivity(LoginAct.class).setup();
        // With remember unchecked, the next start must show an empty name field.
        assertEquals("", ((EditText) again.get().findViewById(R.id.login_name_et)).getText().toString());
    }

    @Test
    public void expiredSessionLogsInAgainByItself() throws Exception {
        LoginAct act = logIn("zhangsan", "123456", false);
        idleUntil(act::isFinishing);
        backEnd.expireSessions();
        // Built outside any activity and executed synchronously. Expecting the success body right
        // after expireSessions means the client has to restore the session without the test
        // logging in again.
        String body = ApiService.create(new StringConverterFactory()).changepassword("123456", "654321").execute().body();
        assertEquals("修改密码成功", body);
    }
}
