/*
 * Exercises MainActivity's three tabs, its back-press exit and its life cycle. shownTab reads the
 * visible tab from the support fragment manager, so tab checks rest on fragment state, not on
 * views. Further tests recreate the screen, send the trend broadcast while it is stopped, and
 * expect the switch after resume. Another tears the screen down while the server is held, then
 * lets the late answers in; the test passes if their callbacks throw nothing.
 */
package com.example.kangwei.zhifufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.example.kangwei.zhifufan.homepage.FragmentHomepage;
import com.example.kangwei.zhifufan.my.FragmentMy;
import com.example.kangwei.zhifufan.trend.FragmentTrend;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppHarness {

    private static Class<?> shownTab(MainActivity main) {
        // Null entries are skipped; only fragments that are added and not hidden count as shown.
        var shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f != null && f.isAdded() && !f.isHidden()).map(Fragment::getClass).toList();
        // Exactly one tab must be visible; none or two fail here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void tabsSwitchAndTrendBroadcastSelectsTrend() {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        assertEquals(FragmentHomepage.class, shownTab(main));
        click(main, R.id.rb_trend);
        assertEquals(FragmentTrend.class, shownTab(main));
        click(main, R.id.rb_my);
        assertEquals(FragmentMy.class, shownTab(main));
        click(main, R.id.rb_home);
        assertEquals(FragmentHomepage.class, shownTab(main));
        // Each tab fragment is created once; going back to home adds no fourth.
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());

        // The rl1 tile must end on the trend tab with its radio button checked, as the trend
        // broadcast does.
        click(main, R.id.rl1);
        assertEquals(FragmentTrend.class, shownTab(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_trend)).isChecked());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only toasts.
        expectToast("再按一次退出支付返");
        assertFalse(main.isFinishing());
        // A second press right after it closes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsItsTabsAndSwitchesOnALateTrendBroadcast() {
        login(MERCHANT, PASSWORD, R.id.btnTop);
        // login only leaves a saved login; this separately built instance is the one under test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.rb_trend);
        controller.recreate();
        MainActivity main = controller.get();
        // After recreate, only the two fragments that existed, home and trend, are back, and home
        // is shown again.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isAdded()).count());
        assertEquals(FragmentHomepage.class, shownTab(main));

        // Another screen covers this one and its state is saved.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The broadcast arrives while the screen is stopped; the switch must show once it restarts
        // and resumes.
        main.sendBroadcast(new Intent("com.kw.zhifufan.trend"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart().resume();
        assertEquals(FragmentTrend.class, shownTab(main));
    }

    @Test
    public void answersThatComeAfterLeavingAreDropped() throws Exception {
        login(MERCHANT, PASSWORD, R.id.btnTop);
        // The stand-in answers nothing while it is held, so every tab's requests are still out.
        synchronized (server) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            click(controller.get(), R.id.rb_trend);
            click(controller.get(), R.id.rb_my);
            // The screen is destroyed while every tab's request is still outstanding.
            controller.pause().stop().destroy();
        }
        // settle waits for those answers and runs their callbacks after the destroy.
        settle();
    }
}
