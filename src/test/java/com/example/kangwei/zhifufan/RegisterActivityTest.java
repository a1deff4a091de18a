/*
 * Tests RegisterActivity, opened from the login screen's register button with the account type
 * chosen in the dialog. Registration needs an SMS code from the backend, matching passwords, an
 * inviter number and the ticked agreement. The tests cover a promoter's full sign-up followed by
 * login, each local check in the order the screen makes it, the server's refusals, the send
 * button's 60-second lockout and the agreement screen.
 */
package com.example.kangwei.zhifufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import com.example.kangwei.zhifufan.utils.Preference;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;

public class RegisterActivityTest extends AppHarness {
    /**
     * A number that no seeded account uses.
     */
    static final String NEW = "13900000003";

    /**
     * The login screen that register was opened from, kept so the success test can log in on it
     * afterwards.
     */
    private Activity login;

    private Activity openRegister(int typeButton) {
        login = next(start(SplashActivity.class));
        click(login, R.id.register);
        clickInDialog(typeButton);
        Activity register = next(login);
        assertScreen(RegisterActivity.class, register);
        return register;
    }

    private static void fill(Activity register, String phone, String code, String password, String password2, String invite) {
        type(register, R.id.tv_phone, phone);
        type(register, R.id.tv_code, code);
        type(register, R.id.tv_password, password);
        type(register, R.id.tv_password2, password2);
        type(register, R.id.tv_invite, invite);
    }

    @Test
    public void promoterRegistersWithSmsCodeAndLogsIn() {
        Activity register = openRegister(R.id.btnDown);
        type(register, R.id.tv_phone, NEW);
        expectAfterClick(register, R.id.send_code, "短信已发送，请注意查收");
        assertFalse(register.findViewById(R.id.send_code).isClickable());
        // The promoter's number serves as the invite code, and the backend records it as the new
        // user's parent.
        fill(register, NEW, server.lastCode(NEW), "abc123", "abc123", PROMOTER);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        expectAfterClick(register, R.id.btn_submit, "注册成功");
        assertTrue(register.isFinishing());
        // Looked up as type 2, because the screen was opened with btnDown.
        Map<String, Object> user = server.user(NEW, "2");
        assertEquals("abc123", user.get("password"));
        assertEquals(PROMOTER, user.get("parent"));

        type(login, R.id.et_username, NEW);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.login);
        clickInDialog(R.id.btnDown);
        assertScreen(MainActivity.class, next(login));
        assertEquals("2", Preference.instance(login).getLoginType());
    }

    @Test
    public void checksRunInOrderAndServerRefusalsShow() {
        Activity register = openRegister(R.id.btnTop);
        // With no phone typed, the screen refuses locally before any request.
        expectAfterClick(register, R.id.send_code, "请输入正确的手机号码");
        type(register, R.id.tv_phone, MERCHANT);
        // Opened as merchant, MERCHANT is already registered, so the server refuses, yet the
        // button stays locked.
        expectAfterClick(register, R.id.send_code, "该手机号已注册");
        assertFalse(register.findViewById(R.id.send_code).isClickable());
        // Moving the clock on 60 seconds ends the countdown: the button shows its retry text and
        // is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(register, R.id.send_code));
        assertTrue(register.findViewById(R.id.send_code).isClickable());
        fill(register, "", "", "", "", "");
        expectAfterClick(register, R.id.btn_submit, "手机号不能为空");
        fill(register, NEW, "", "", "", "");
        expectAfterClick(register, R.id.btn_submit, "验证码不能为空");
        // An empty confirmation is reported as an empty password.
        fill(register, NEW, "123456", "abc123", "", "");
        expectAfterClick(register, R.id.btn_submit, "密码不能为空");
        fill(register, NEW, "123456", "abc123", "abc123", "");
        expectAfterClick(register, R.id.btn_submit, "邀请码不能为空");
        // From here the invite is filled so later checks are reached; 123 passes the empty check
        // but fails the inviter-number check further on.
        fill(register, NEW, "123456", "ab c123", "ab c123", "123");
        expectAfterClick(register, R.id.btn_submit, "密码不能包含有空格字符");
        fill(register, NEW, "123456", "abc123", "abc124", "123");
        expectAfterClick(register, R.id.btn_submit, "两次密码不一致");
        // Ten digits fail the phone check.
        fill(register, "1390000000", "123456", "abc123", "abc123", "123");
        expectAfterClick(register, R.id.btn_submit, "手机号码不正确");
        fill(register, NEW, "123456", "abc123", "abc123", "123");
        expectAfterClick(register, R.id.btn_submit, "请输入正确的邀请人号码");
        // A well-formed inviter number lets the agreement check come next.
        fill(register, NEW, "123456", "abc123", "abc123", "13900000009");
        expectAfterClick(register, R.id.btn_submit, "您还未同意注册协议");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        // With every local check passing, the never-issued code 123456 is refused by the server.
        expectAfterClick(register, R.id.btn_submit, "验证码错误");
        type(register, R.id.tv_phone, NEW);
        expectAfterClick(register, R.id.send_code, "短信已发送，请注意查收");
        // The code is now real, so the server goes on to the inviter, which no account has.
        type(register, R.id.tv_code, server.lastCode(NEW));
        expectAfterClick(register, R.id.btn_submit, "邀请人不存在");
        // No type-1 account was created for the new number.
        assertNull(server.user(NEW, "1"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void agreementOpensFromLook() {
        Activity register = openRegister(R.id.btnDown);
        // tv_look opens AgreementActivity, whose title and text are checked.
        click(register, R.id.tv_look);
        Activity agreement = next(register);
        assertScreen(AgreementActivity.class, agreement);
        assertEquals("注册协议", text(agreement, R.id.bar_title));
        assertTrue(text(agreement, R.id.tv_agreement).startsWith("支付返注册协议"));
    }
}
