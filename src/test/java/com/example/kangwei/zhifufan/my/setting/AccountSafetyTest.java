/*
 * Tests of the account safety flows reached from settings as the merchant: changing the login
 * password, changing the phone number and setting the pay password. Each flow opens its row
 * through a shared helper, requests an SMS code whose value is read back from the server, and
 * checks the new value on the server's stored user. The login password and phone changes must also
 * clear the stored login and return to the login screen.
 */
package com.example.kangwei.zhifufan.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.LoginActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.utils.Preference;
import org.junit.Test;

public class AccountSafetyTest extends AppHarness {

    /**
     * The safety screen must show MERCHANT's phone, so the settings helper has to leave the
     * merchant logged in.
     */
    private Activity safetyRow(int row) {
        Activity settings = SettingActivityTest.settings();
        click(settings, R.id.person_safe);
        Activity safety = next(settings);
        assertEquals(MERCHANT, text(safety, R.id.mobliephone));
        click(safety, row);
        return next(safety);
    }

    /**
     * The toast confirms the code was sent before callers read lastCode from the server.
     */
    private void sendCode(Activity first, int send) {
        click(first, send);
        expectToast("短信已发送，请注意查收");
    }

    @Test
    public void loginPasswordChangesAfterCodeAndLogsOut() {
        Activity first = safetyRow(R.id.account_password);
        assertScreen(LoginFirstActivity.class, first);
        // The first step refuses an empty code, then a wrong one: the real code with a 0 appended.
        click(first, R.id.password_next);
        expectToast("请输入验证码");
        sendCode(first, R.id.send_code);
        type(first, R.id.et_code, server.lastCode(MERCHANT) + "0");
        click(first, R.id.password_next);
        expectToast("验证码错误");
        type(first, R.id.et_code, server.lastCode(MERCHANT));
        click(first, R.id.password_next);
        Activity second = next(first);
        assertScreen(LoginSecondActivity.class, second);
        // The second step refuses an empty password and then a mismatched confirmation. Only then
        // is a matching pair saved and the user sent to login.
        click(second, R.id.submit);
        expectToast("请输入密码");
        type(second, R.id.password, "654321");
        type(second, R.id.confirm_password, "654320");
        click(second, R.id.submit);
        expectToast("密码不一致");
        type(second, R.id.confirm_password, "654321");
        click(second, R.id.submit);
        assertScreen(LoginActivity.class, next(second));
        assertEquals("654321", server.user(MERCHANT, "1").get("password"));
        assertEquals("", Preference.instance(second).getIsLogin());
    }

    @Test
    public void phoneChangesAfterOldPhoneCodeAndLogsOut() {
        Activity first = safetyRow(R.id.account_mobile);
        type(first, R.id.et_phone, MERCHANT);
        sendCode(first, R.id.mobile_send);
        type(first, R.id.et_code, server.lastCode(MERCHANT));
        click(first, R.id.submit);
        Activity second = next(first);
        assertScreen(MobileSecondActivity.class, second);
        // An empty phone is refused, and the screen stays open.
        expectAfterClick(second, R.id.submit, "请输入手机号码");
        assertFalse(second.isFinishing());
        type(second, R.id.et_phone, "13900000009");
        click(second, R.id.submit);
        assertScreen(LoginActivity.class, next(second));
        // The change moves the account: no type 1 user remains under the old phone, and one exists
        // under the new one.
        assertNull(server.user(MERCHANT, "1"));
        assertNotNull(server.user("13900000009", "1"));
        assertEquals("", Preference.instance(second).getIsLogin());
    }

    @Test
    public void payPasswordIsSetAfterCode() {
        Activity first = safetyRow(R.id.account_pay);
        sendCode(first, R.id.send_code);
        type(first, R.id.et_code, server.lastCode(MERCHANT));
        click(first, R.id.submit);
        Activity second = next(first);
        assertScreen(PaySecondActivity.class, second);
        type(second, R.id.password, "888888");
        type(second, R.id.confirm_password, "888888");
        click(second, R.id.submit);
        expectToast("设置密码成功");
        // The pay password is stored on the server's user under pay_password, apart from the login
        // password.
        assertEquals("888888", server.user(MERCHANT, "1").get("pay_password"));
    }
}
