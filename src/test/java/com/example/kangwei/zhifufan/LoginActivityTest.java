/*
 * Covers the login screen. It checks the empty fields before any request, logins for both account
 * types with what Preference then holds and what the server binds, a request that gets no answer,
 * and refusals that must leave nothing saved.
 */
package com.example.kangwei.zhifufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.example.kangwei.zhifufan.utils.Preference;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppHarness {

    @Test
    public void emptyPhoneOrPasswordAsksForIt() {
        // Started directly, without the launcher, so no key has been fetched.
        Activity login = start(LoginActivity.class);
        click(login, R.id.login);
        expectToast("请输入手机号码");
        type(login, R.id.et_username, MERCHANT);
        click(login, R.id.login);
        expectToast("请输入密码");
        // Neither empty-field check may move on to another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void merchantLogsInAndIsRemembered() {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        Preference preference = Preference.instance(main);
        assertEquals("login", preference.getIsLogin());
        assertEquals("1", preference.getLoginType());
        assertEquals(MERCHANT, preference.getPHONE());
        assertEquals("0", preference.getWechatType());
        assertEquals("1", main.getIntent().getStringExtra("login_type"));
        // keyBound tells whether the server tied the saved key to the logged-in account.
        assertTrue(server.keyBound(preference.getKey()));
        // A later login screen is expected to prefill the remembered phone.
        assertEquals(MERCHANT, text(start(LoginActivity.class), R.id.et_username));
    }

    @Test
    public void promoterLogsInAsType2() {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        // The bottom dialog button gives login type "2".
        assertEquals("2", Preference.instance(main).getLoginType());
        assertEquals(PROMOTER, Preference.instance(main).getPHONE());
    }

    @Test
    public void loginWithoutAnAnswerShowsNetworkError() {
        Activity login = next(start(SplashActivity.class));
        // Stopping after the launcher fetched its key makes only the login request go unanswered.
        server.stop();
        type(login, R.id.et_username, MERCHANT);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        clickInDialog(R.id.btnTop);
        expectToast("网络连接错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void refusedLoginShowsServerMessageAndSavesNothing() {
        Activity login = next(start(SplashActivity.class));
        type(login, R.id.et_username, MERCHANT);
        type(login, R.id.et_password, "654321");
        click(login, R.id.login);
        clickInDialog(R.id.btnTop);
        expectToast("账号或密码错误");
        // The merchant's number is no promoter.
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        // Resetting between the click and the dialog choice keeps the earlier toast with the same
        // text from satisfying the next wait.
        ShadowToast.reset();
        clickInDialog(R.id.btnDown);
        expectToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // isLogin reads as the empty string when unset; neither refusal may write it or bind the
        // fetched key.
        assertEquals("", Preference.instance(login).getIsLogin());
        assertFalse(server.keyBound(Preference.instance(login).getKey()));
    }
}
