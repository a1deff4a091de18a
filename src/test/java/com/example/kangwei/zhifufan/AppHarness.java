package com.example.kangwei.zhifufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.MD5;
import com.example.kangwei.zhifufan.utils.Preference;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts a fresh backend stand-in for each test and points the app at it, as the host would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    public static final String MERCHANT = "13800000001", PROMOTER = "13800000002", PASSWORD = "123456";
    protected BackendServer server;
    private String key, secret;

    @Before
    public void startBackend() throws Exception {
        // Preference keeps one instance for the process; each test has a fresh application.
        Field cached = Preference.class.getDeclaredField("preference");
        cached.setAccessible(true);
        cached.set(null, null);
        server = BackendServer.start();
        HttpUtil.url = server.url();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** POSTs a form (name, value, ...) to a URL of the stand-in, as a customer's phone would; returns the JSON answer. */
    protected static JsonObject post(String url, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Calls the stand-in's API as a second client would, with a key of its own, signed as HttpUtil signs. */
    protected JsonObject api(String path, String... form) throws Exception {
        if (key == null) {
            JsonObject token = post(server.url() + "/site/token").getAsJsonObject("obj");
            key = token.get("key").getAsString();
            secret = token.get("secret").getAsString();
        }
        long ts = System.currentTimeMillis() / 1000;
        String sign = MD5.getMD5(path + "?key=" + key + "&ts=" + ts + "&secret=" + secret);
        return post(server.url() + path + "?key=" + key + "&ts=" + ts + "&sign=" + sign, form);
    }

    /** Runs the main looper, its clock moving on (Picasso hands over its images 200 ms later), until done holds; ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every request the app sent has been answered, and runs what the answers bring. */
    public static void settle() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        idleUntil(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the screen that from starts next and opens it as Android would. */
    public static Activity next(Activity from) {
        Intent[] intent = new Intent[1];
        idleUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> screen = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with exactly this text, shown since the last reset (other answers may toast after it). */
    public static void expectToast(String text) {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    /** Clicks and waits for this toast, not an earlier one with the same text. */
    public static void expectAfterClick(Activity screen, int id, String toast) {
        ShadowToast.reset();
        click(screen, id);
        expectToast(toast);
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Scrolls a list to its last row and lets the scroll come to rest there, as a user's swipe does. */
    public static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        idleUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The text of a view in a list's row, as its adapter draws that row. */
    public static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Clicks a view of the showing dialog that holds it (another answer may have opened a dialog since). */
    public static void clickInDialog(int id) {
        View view = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) view = dialog.findViewById(id);
        }
        assertNotNull(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and logs in through the login screen; returns MainActivity. */
    public static MainActivity login(String mobile, String password, int typeButton) {
        Activity login = next(start(SplashActivity.class));
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.login);
        clickInDialog(typeButton);
        return (MainActivity) next(login);
    }

    public static void assertScreen(Class<? extends Activity> expected, Activity actual) {
        assertEquals(expected, actual.getClass());
    }
}
