package com.example.kangwei.zhifufan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * README's start command: the host's part only. Starts the launcher against the backend stand-in and
 * prints the screen that comes up; with -Dlogin=MOBILE (and -Dpassword, -Dtype=1 merchant / 2 promoter)
 * it logs in through the login screen and prints the main screen.
 */
public class StartExample extends AppHarness {

    @Test
    public void start() {
        String mobile = System.getProperty("login");
        Activity screen = mobile == null ? next(start(SplashActivity.class))
                : login(mobile, System.getProperty("password", PASSWORD),
                "2".equals(System.getProperty("type")) ? R.id.btnDown : R.id.btnTop);
        long settle = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > settle);
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!"(null)".equals(shown)) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
