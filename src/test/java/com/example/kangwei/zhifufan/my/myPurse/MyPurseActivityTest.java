/*
 * Tests of the wallet screens for a promoter and a merchant. Money reaches the wallets when a
 * customer pays through the merchant's pay QR link, posted straight to the server. The purse
 * screen is then opened through the My tab, and its balance, today's and total figures, income,
 * takings and withdrawal records are checked. A system property supplies the WeChat openid during
 * binding and is cleared after every test.
 */
package com.example.kangwei.zhifufan.my.myPurse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.MainActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.utils.Preference;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyPurseActivityTest extends AppHarness {

    @After
    public void clearWechat() {
        // Clearing it stops an openid set in one test from being seen by a later test.
        System.clearProperty("wechat.openid");
    }

    /** The merchant binds WeChat and a customer pays through its pay link. */
    void customerPays(String price) throws Exception {
        // Logs in as a type 1 merchant and sends an openid, then reads the qr_code pay link from
        // the pay logo and posts the price to it. A 12.50 payment credits the promoter 1.25, and
        // 0.50 shows as 0.50 in the merchant's wallet.
        api("/site/login", "username", MERCHANT, "password", PASSWORD, "type", "1");
        api("/site/wxlogin", "openid", "wx-merchant");
        post(api("/site/getpaylogo").getAsJsonObject("obj").get("qr_code").getAsString(), "price", price);
    }

    static Activity purse(String mobile, int typeButton) {
        MainActivity main = login(mobile, PASSWORD, typeButton);
        click(main, R.id.rb_my);
        click(main, R.id.rl_purse);
        return next(main);
    }

    /**
     * Opens the list behind rowId on the purse screen and waits until its adapter is set and holds
     * exactly count rows.
     */
    static ListView rows(Activity purse, int rowId, int count) {
        click(purse, rowId);
        ListView list = next(purse).findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null && list.getCount() == count);
        return list;
    }

    @Test
    public void promoterBindsWechatAndWithdrawsIncome() throws Exception {
        customerPays("12.50");
        Activity purse = purse(PROMOTER, R.id.btnDown);
        // After one 12.50 payment, the promoter's balance, total and today's figure all read 1.25.
        // The takings row rl2 is hidden for promoters.
        idleUntil(() -> text(purse, R.id.balance).equals("钱包余额：1.25") && text(purse, R.id.tv_all_price).equals("1.25"));
        assertEquals("1.25", text(purse, R.id.tv_taday_price));
        assertEquals(View.GONE, purse.findViewById(R.id.rl2).getVisibility());
        ListView income = rows(purse, R.id.rl3, 1);
        assertEquals("小王便利店", row(income, 0, R.id.item_name));
        assertEquals("1.25", row(income, 0, R.id.item_price));

        // With no openid bound, submit shows a dialog asking to bind WeChat. Setting the property
        // before pressing the positive button makes the server store wx-promoter for the type 2
        // user.
        click(purse, R.id.submit);
        assertEquals("绑定微信才可提现", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        System.setProperty("wechat.openid", "wx-promoter");
        clickInDialog(R.id.dialog_positive);
        expectToast("绑定成功");
        assertEquals("wx-promoter", server.user(PROMOTER, "2").get("openid"));

        // Once WeChat is bound, submit opens the withdrawal screen. Its checks run in order: a
        // missing amount, a missing password, then a wrong password. A withdrawal of 1 then shows
        // as 1.00 in the records.
        click(purse, R.id.submit);
        Activity tixian = next(purse);
        click(tixian, R.id.submit);
        expectToast("请输入提现金额");
        type(tixian, R.id.et_number, "1");
        click(tixian, R.id.submit);
        expectToast("请输入密码");
        type(tixian, R.id.et_password, "654321");
        click(tixian, R.id.submit);
        expectToast("支付密码错误");
        type(tixian, R.id.et_password, PASSWORD);
        click(tixian, R.id.submit);
        expectToast("提现成功");
        ListView records = rows(purse, R.id.rl4, 1);
        assertEquals("1.00", row(records, 0, R.id.item_price));
    }

    @Test
    public void merchantSeesTakingsAndIsRefusedBelowOneYuan() throws Exception {
        // A balance of 0.50 is below one yuan, so submit is refused with a toast.
        customerPays("0.50");
        Activity purse = purse(MERCHANT, R.id.btnTop);
        idleUntil(() -> text(purse, R.id.balance).equals("钱包余额：0.50") && text(purse, R.id.tv_taday_price).equals("0.50"));
        // The income row rl3 is hidden for merchants.
        assertEquals(View.GONE, purse.findViewById(R.id.rl3).getVisibility());
        click(purse, R.id.submit);
        expectToast("您的余额不足1元");
        ListView takings = rows(purse, R.id.rl2, 1);
        assertEquals("微信收款", row(takings, 0, R.id.item_name));
        assertEquals("0.50", row(takings, 0, R.id.item_price));
    }

    @Test
    public void withdrawIsRefusedWhileTheBalanceIsUnknown() throws Exception {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        // The stored WeChat type is set to "1" before the screen opens. With the server's monitor
        // held, the balance cannot load yet, and submit gets the low-balance toast.
        Preference.instance(main).saveWechatType("1");
        synchronized (server) {
            Activity purse = start(MyPurseActivity.class);
            expectAfterClick(purse, R.id.submit, "您的余额不足1元");
        }
        // Settling lets the answers held back by the lock finish before the test ends.
        settle();
    }

    @Test
    public void incomeAndTakingsLoadMoreAfterAnEmptyFirstPage() throws Exception {
        // Runs once per user. Promoters open income (rl3) and merchants open takings (rl2), and
        // both first pages are empty.
        for (String mobile : new String[]{PROMOTER, MERCHANT}) {
            Activity purse = purse(mobile, mobile.equals(MERCHANT) ? R.id.btnTop : R.id.btnDown);
            click(purse, mobile.equals(MERCHANT) ? R.id.rl2 : R.id.rl3);
            GatheringActivity rows = (GatheringActivity) next(purse);
            ListView list = rows.findViewById(R.id.listview);
            idleUntil(() -> list.getAdapter() != null);
            assertEquals(View.VISIBLE, rows.findViewById(R.id.ll_nothing).getVisibility());
            // The load-more delegate method is called directly. After an empty first page the list
            // must stay empty.
            rows.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) rows.findViewById(R.id.rl_recyclerview_refresh));
            settle();
            assertEquals(0, list.getCount());
            // Clearing the stored login lets the next pass log in as the other user.
            Preference.instance(rows).saveIsLogin("");
        }
    }

    @Test
    public void withdrawalRecordsReloadOnEveryLoadMore() throws Exception {
        // A 30.00 payment credits the promoter 3.00, enough for three withdrawals of 1. One is
        // made before the screen opens and one more before each scroll. Each load-more must
        // therefore show all records, 2 and then 3 rows.
        customerPays("30.00");
        api("/site/login", "username", PROMOTER, "password", PASSWORD, "type", "2");
        api("/mine/withdrawals", "password", PASSWORD, "price", "1");
        ListView records = rows(purse(PROMOTER, R.id.btnDown), R.id.rl4, 1);
        for (int count = 2; count <= 3; count++) {
            api("/mine/withdrawals", "password", PASSWORD, "price", "1");
            scrollToEnd(records);
            // The lambda needs an effectively final copy of the changing loop variable.
            int expected = count;
            idleUntil(() -> records.getCount() == expected);
        }
    }
}
