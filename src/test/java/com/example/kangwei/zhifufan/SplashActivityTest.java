/*
 * Checks the three ways the launcher ends. A fresh start saves a key pair and opens login, a
 * failed request toasts and closes, and a saved login goes straight to MainActivity.
 */
package com.example.kangwei.zhifufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.Preference;
import com.google.gson.Gson;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppHarness {

    @Test
    public void freshStartSavesKeyAndSecretAndOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        Activity login = next(splash);
        assertScreen(LoginActivity.class, login);
        assertTrue(splash.isFinishing());
        Preference preference = Preference.instance(login);
        assertFalse(preference.getKey().isEmpty());
        assertFalse(preference.getSecret().isEmpty());
        // A request signed with the saved pair is accepted.
        String[] answer = new String[1];
        // newList stands for any signed call; its answer shows whether the server accepts the
        // saved pair.
        HttpUtil.newList(login, (code, data) -> answer[0] = data.toString());
        idleUntil(() -> answer[0] != null);
        // Code "0" means accepted, the same test SplashActivity applies.
        assertEquals("0", new Gson().fromJson(answer[0], Root.class).getResult().getResultCode());
    }

    @Test
    public void withoutAnAnswerShowsWhyAndCloses() {
        // Stopped before the launcher starts, so the key request itself fails.
        server.stop();
        SplashActivity splash = start(SplashActivity.class);
        expectToast("网络连接错误");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLoginOpensMain() {
        // Written through the application before any screen exists; the harness cleared
        // Preference's cached instance.
        Preference.instance(RuntimeEnvironment.getApplication()).saveIsLogin("login");
        SplashActivity splash = start(SplashActivity.class);
        assertScreen(MainActivity.class, next(splash));
        assertTrue(splash.isFinishing());
        // No key was fetched on this path.
        assertEquals("", Preference.instance(splash).getKey());
    }
}
