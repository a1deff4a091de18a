/*
 * Drives the password-reset screen against the test backend. The launcher opens the login screen,
 * whose forget link shows a type dialog, and its top or bottom button targets the merchant or the
 * promoter account. Outcomes are checked on screen, through toasts, clickability and finishing,
 * and in the server's stored user record.
 */
package com.example.kangwei.zhifufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;

public class FindPasswordActivityTest extends AppHarness {

    /**
     * Every call opens a new reset screen from the same login screen, which stays open underneath.
     */
    private static Activity openFindPassword(Activity login, int typeButton) {
        click(login, R.id.forget);
        clickInDialog(typeButton);
        Activity find = next(login);
        assertScreen(FindPasswordActivity.class, find);
        return find;
    }

    private static void fill(Activity find, String phone, String code, String password, String password2) {
        type(find, R.id.tv_phone, phone);
        type(find, R.id.tv_code, code);
        type(find, R.id.tv_password, password);
        type(find, R.id.tv_password2, password2);
    }

    @Test
    public void merchantResetsPasswordAndLogsInWithIt() {
        // The code goes to the typed phone; nobody has logged in on this device.
        Activity login = next(start(SplashActivity.class));
        Activity find = openFindPassword(login, R.id.btnTop);
        type(find, R.id.tv_phone, MERCHANT);
        expectAfterClick(find, R.id.send_code, "短信已发送，请注意查收");
        // After a successful send the button must no longer be clickable.
        assertFalse(find.findViewById(R.id.send_code).isClickable());
        // lastCode returns the code the server issued for this phone, so the real one is typed.
        fill(find, MERCHANT, server.lastCode(MERCHANT), "654321", "654321");
        expectAfterClick(find, R.id.submit, "修改成功");
        assertTrue(find.isFinishing());
        // The record is looked up by phone and type "1"; the new password is stored as typed.
        assertEquals("654321", server.user(MERCHANT, "1").get("password"));

        // The login screen still under the finished reset screen proves the new password works.
        type(login, R.id.et_username, MERCHANT);
        type(login, R.id.et_password, "654321");
        click(login, R.id.login);
        clickInDialog(R.id.btnTop);
        assertScreen(MainActivity.class, next(login));
    }

    @Test
    public void checksRunInOrderAndServerRefusalsShow() {
        Activity login = next(start(SplashActivity.class));
        Activity find = openFindPassword(login, R.id.btnDown);
        // The merchant's number is no promoter.
        type(find, R.id.tv_phone, MERCHANT);
        // With the bottom button chosen, the merchant's number is unknown, so the refusal toasts
        // and the button stays usable.
        expectAfterClick(find, R.id.send_code, "该手机号未注册");
        assertTrue(find.findViewById(R.id.send_code).isClickable());
        find = openFindPassword(login, R.id.btnTop);
        // Each submit fixes the field the last one refused. The toast order thus pins the check
        // order: phone, code, password, spaces, mismatch, ten-digit phone, and then the server's
        // refusal of a code it never sent.
        expectAfterClick(find, R.id.submit, "手机号不能为空");
        fill(find, MERCHANT, "", "", "");
        expectAfterClick(find, R.id.submit, "验证码不能为空");
        fill(find, MERCHANT, "123456", "654321", "");
        expectAfterClick(find, R.id.submit, "密码不能为空");
        fill(find, MERCHANT, "123456", "65 4321", "65 4321");
        expectAfterClick(find, R.id.submit, "密码不能包含有空格字符");
        fill(find, MERCHANT, "123456", "654321", "654322");
        expectAfterClick(find, R.id.submit, "两次密码不一致");
        fill(find, "1380000000", "123456", "654321", "654321");
        expectAfterClick(find, R.id.submit, "手机号码不正确");
        fill(find, MERCHANT, "123456", "654321", "654321");
        expectAfterClick(find, R.id.submit, "验证码错误");
        // None of the refused submits changed the stored password or closed the screen.
        assertEquals(PASSWORD, server.user(MERCHANT, "1").get("password"));
        assertFalse(find.isFinishing());
    }
}
