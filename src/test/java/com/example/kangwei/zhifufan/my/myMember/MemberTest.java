/*
 * Tests of the promoter's team screens. Users are registered through the server API with SMS
 * codes, then the member counts page and the first-level merchant list are driven through the UI.
 * The first test covers the first page, load-more, pull-to-refresh and a date-range search. The
 * second presses search while the server's lock is held, before the first page can arrive.
 */
package com.example.kangwei.zhifufan.my.myMember;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.MainActivity;
import com.example.kangwei.zhifufan.R;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MemberTest extends AppHarness {

    /**
     * Requests an SMS code, then signs up with the last code the server issued to that mobile.
     * type is the user type, "1" or "2" below, and parent is the inviting user's phone.
     */
    void signUp(String mobile, String type, String parent) throws Exception {
        api("/site/smssignup", "mobile", mobile, "type", type);
        api("/site/signup", "type", type, "username", mobile, "password", PASSWORD, "code", server.lastCode(mobile),
                "parent_username", parent);
    }

    /**
     * month is zero-based as DatePickerDialog expects, so 0 is January and 11 is December. Idling
     * the main looper runs the date callback before the caller reads the field's text.
     */
    static void pickDate(Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsThenLevelListWithLoadMoreRefreshAndDateSearch() throws Exception {
        // One type 2 user under PROMOTER, with one merchant of its own, plus twelve merchants
        // directly under PROMOTER. Together with the existing MERCHANT this gives the 13
        // first-level merchants counted below.
        signUp("13900000000", "2", PROMOTER);
        signUp("13900000100", "1", "13900000000");
        // %02d yields 13900000001 through 13900000012.
        for (int i = 1; i <= 12; i++) signUp(String.format("139000000%02d", i), "1", PROMOTER);
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        click(main, R.id.rb_my);
        click(main, R.id.rl_member);
        Activity members = next(main);
        idleUntil(() -> !text(members, R.id.tv_1).isEmpty() && !text(members, R.id.tv_3).isEmpty());
        assertEquals(List.of("1人", "0人", "13人", "1人"), List.of(text(members, R.id.tv_1), text(members, R.id.tv_2),
                text(members, R.id.tv_3), text(members, R.id.tv_4)));

        click(members, R.id.ll_3);
        Activity team = next(members);
        assertEquals("一级商家", team.getTitle());
        ListView list = team.findViewById(R.id.listview);
        // The first page holds 12 rows, led by the last sign-up, 13900000012.
        idleUntil(() -> list.getAdapter() != null && list.getCount() == 12);
        assertEquals("13900000012", row(list, 0, R.id.item_mobile));

        // Scrolling to the end loads the next page, which holds only MERCHANT with its fixed
        // creation time.
        scrollToEnd(list);
        idleUntil(() -> list.getCount() == 13);
        assertEquals(MERCHANT, row(list, 12, R.id.item_mobile));
        assertEquals("2024-02-10 10:30:00", row(list, 12, R.id.item_time));

        // SwipeRefreshLayout keeps its listener private, so it is read by reflection and called
        // directly in place of a pull gesture. The refresh drops the list back to the first page
        // of 12.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(team.findViewById(R.id.rl_recyclerview_refresh))).onRefresh();
        idleUntil(() -> list.getCount() == 12);

        pickDate(team, R.id.start_time, 2024, 0, 1);
        pickDate(team, R.id.end_time, 2024, 11, 31);
        // The picked dates show one-based and unpadded, so January 1 reads 2024-1-1.
        assertEquals("2024-1-1", text(team, R.id.start_time));
        assertEquals("2024-12-31", text(team, R.id.end_time));
        // The search leaves one row, MERCHANT, whose creation time 2024-02-10 lies inside the
        // picked range.
        click(team, R.id.search);
        idleUntil(() -> list.getCount() == 1);
        assertEquals(MERCHANT, row(list, 0, R.id.item_mobile));
    }

    @Test
    public void searchBeforeTheFirstPageHasComeLoadsIt() throws Exception {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        click(main, R.id.rb_my);
        click(main, R.id.rl_member);
        Activity members = next(main);
        idleUntil(() -> "1人".equals(text(members, R.id.tv_3)));
        Activity team;
        // Opening the team screen and pressing search both happen while the server's monitor is
        // held. The search is therefore sent before the first page's answer, and the list must
        // still end with its single row.
        synchronized (server) {
            click(members, R.id.ll_3);
            team = next(members);
            click(team, R.id.search);
        }
        ListView list = team.findViewById(R.id.listview);
        idleUntil(() -> list.getCount() == 1);
        assertEquals(MERCHANT, row(list, 0, R.id.item_mobile));
    }
}
