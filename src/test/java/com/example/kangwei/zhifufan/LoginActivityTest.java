package com.example.kangwei.zhifufan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;

public class LoginActivityTest extends AppHarness {

    @Test
    public void emptyPhoneOrPasswordAsksForIt() {
        Activity login = start(LoginActivity.class);
        click(login, R.id.login);
        expectToast("请输入手机号码");
        type(login, R.id.et_username, MERCHANT);
        click(login, R.id.login);
        expectToast("请输入密码");
    }

    @Test
    public void merchantLogsInAndIsRemembered() {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        assertEquals("login", com.example.kangwei.zhifufan.utils.Preference.instance(main).getIsLogin());
        assertEquals("1", com.example.kangwei.zhifufan.utils.Preference.instance(main).getLoginType());
    }
}
