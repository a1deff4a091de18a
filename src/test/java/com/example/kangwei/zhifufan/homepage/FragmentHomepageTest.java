/*
 * Tests the home tab for both account types against the test backend. A second client logs in as
 * the merchant, binds openid wx-shop and reads the pay link. Payments posted to that link then
 * feed the total, the list and the QR code the logged-in app shows. Refresh and load-more run by
 * calling the fragment's BGARefreshLayout callbacks directly. The wechat.openid system property
 * decides whether the bind flow finds an account.
 */
package com.example.kangwei.zhifufan.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.MainActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.my.myMember.MyMemberActivity;
import com.example.kangwei.zhifufan.my.myPurse.GatheringActivity;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.view.CustomDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FragmentHomepageTest extends AppHarness {

    /**
     * Clears the property so a test that sets it cannot leak it into the next one.
     */
    @After
    public void signOutOfWechat() {
        System.clearProperty("wechat.openid");
    }

    private static Dialog bindDialog() {
        // The dialog can appear some time after login, so the latest dialog is polled until it is
        // a showing CustomDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title check ensures it is the bind dialog and not another one.
        assertEquals("绑定微信", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        return dialog;
    }

    /** Binds the merchant's WeChat from a second client and returns the pay link getpaylogo gives. */
    private String payLink() throws Exception {
        api("/site/login", "username", MERCHANT, "password", PASSWORD, "type", "1");
        api("/site/wxlogin", "openid", "wx-shop");
        // qr_code in getpaylogo's answer is the link customers pay through.
        return api("/site/getpaylogo").getAsJsonObject("obj").get("qr_code").getAsString();
    }

    /** Customers pay from.00 ... to.00 through the pay link. */
    private static void pay(String link, int from, int to) throws Exception {
        for (int i = from; i <= to; i++) {
            // Each payment must be accepted. Amounts are whole units with two decimals, so 7
            // becomes "7.00".
            assertEquals("0", post(link, "price", i + ".00").getAsJsonObject("result").get("resultCode").getAsString());
        }
    }

    private static FragmentHomepage home(MainActivity main) {
        // Index 0 holds the home fragment, the tab created first.
        return (FragmentHomepage) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void merchantBindsWechatFromDialogThenSeesLargeQrCode() {
        // Set before login so the bind flow finds this openid; signOutOfWechat clears it.
        System.setProperty("wechat.openid", "wx-shop");
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        bindDialog();
        clickInDialog(R.id.dialog_positive);
        expectToast("绑定成功");
        // The wechat type goes from "0" to "1", and the server stores the openid.
        assertEquals("1", Preference.instance(main).getWechatType());
        assertEquals("wx-shop", server.user(MERCHANT, "1").get("openid"));

        click(main, R.id.ll_qr_code);
        Activity large = next(main);
        assertScreen(ZhifufanActivity.class, large);
        // The large screen is ready once it shows the shop name; its QR bitmap must be 240 pixels
        // wide.
        idleUntil(() -> "小王便利店".equals(text(large, R.id.tv_name)));
        assertEquals(240, ((BitmapDrawable) ((ImageView) large.findViewById(R.id.iv_qr)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutWechatAccountNothingIsBound() {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        Dialog dialog = bindDialog();
        clickInDialog(R.id.dialog_positive);
        // Without the property, the positive button only brings the cancel toast.
        expectToast("cancle");
        assertFalse(dialog.isShowing());
        // Nothing is stored on either side, and no QR code is drawn.
        assertEquals("0", Preference.instance(main).getWechatType());
        assertNull(server.user(MERCHANT, "1").get("openid"));
        assertNull(((ImageView) main.findViewById(R.id.iv_qr)).getDrawable());
    }

    @Test
    public void merchantSeesTakingsAndQrCodeRefreshesAndLoadsMore() throws Exception {
        String link = payLink();
        // Twelve payments, 1.00 through 12.00, sum to 78.00, which is 12 × 13 / 2.
        pay(link, 1, 12);
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        ListView list = (ListView) main.findViewById(R.id.listview);
        ImageView qr = (ImageView) main.findViewById(R.id.iv_qr);
        // Total, a first page of 12 rows and the QR bitmap are awaited together.
        idleUntil(() -> "78.00".equals(text(main, R.id.tv_price)) && list.getCount() == 12 && qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, main.findViewById(R.id.ll_nothing).getVisibility());

        // A thirteenth payment of 13.00 raises the total to 91.00.
        pay(link, 13, 13);
        BGARefreshLayout refresh = (BGARefreshLayout) main.findViewById(R.id.rl_recyclerview_refresh);
        home(main).onBGARefreshLayoutBeginRefreshing(refresh);
        // After refresh the newest payment, 13.00, is row 0, so rows run newest first.
        idleUntil(() -> "91.00".equals(text(main, R.id.tv_price)) && "13.00".equals(row(list, 0, R.id.item_price)));
        // Thirteen payments fill pages of 12, so load-more appends one row, the oldest, 1.00.
        home(main).onBGARefreshLayoutBeginLoadingMore(refresh);
        idleUntil(() -> list.getCount() == 13);
        assertEquals("1.00", row(list, 12, R.id.item_price));
    }

    @Test
    public void promoterSeesIncomeFromInvitedMerchantAndLoadsMore() throws Exception {
        // Thirteen payments total 91.00, and the promoter sees a tenth of each: 91.00 gives 9.10,
        // 13.00 gives 1.30 and 1.00 gives 0.10.
        pay(payLink(), 1, 13);
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        ListView list = (ListView) main.findViewById(R.id.listview);
        idleUntil(() -> "9.10".equals(text(main, R.id.tv_price)) && list.getCount() == 12);
        // For a promoter the label changes and the QR block is hidden.
        assertEquals("今日收益", text(main, R.id.pay_type));
        assertEquals(View.GONE, main.findViewById(R.id.ll_qr_code).getVisibility());
        // Rows are named after the invited merchant's shop.
        assertEquals("小王便利店", row(list, 0, R.id.item_name));
        assertEquals("1.30", row(list, 0, R.id.item_price));

        home(main).onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) main.findViewById(R.id.rl_recyclerview_refresh));
        idleUntil(() -> list.getCount() == 13);
        assertEquals("0.10", row(list, 12, R.id.item_price));
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        // Titles are read from bar_title, which BaseActivity.onTitleChanged fills from setTitle.
        click(main, R.id.rl2);
        Activity income = next(main);
        assertScreen(GatheringActivity.class, income);
        assertEquals("推广收益", text(income, R.id.bar_title));
        click(main, R.id.rl3);
        assertScreen(MyMemberActivity.class, next(main));
        click(main, R.id.rl4);
        // rl4's screen is checked only by its title.
        assertEquals("提现记录", text(next(main), R.id.bar_title));
    }

    /** Logs in on an empty first page; 13 payments later, load-more brings page 2's one row. */
    private void loadMoreAfterAnEmptyFirstPage(String mobile, int typeButton) throws Exception {
        String link = payLink();
        MainActivity main = login(mobile, PASSWORD, typeButton);
        ListView list = (ListView) main.findViewById(R.id.listview);
        // The empty first page shows ll_nothing; the adapter must also exist before load-more
        // runs.
        idleUntil(() -> main.findViewById(R.id.ll_nothing).getVisibility() == View.VISIBLE && list.getAdapter() != null);
        pay(link, 1, 13);
        home(main).onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) main.findViewById(R.id.rl_recyclerview_refresh));
        // Only the one row of page 2 arrives; page 1 was loaded while empty and is not fetched
        // again.
        idleUntil(() -> list.getCount() == 1);
    }

    @Test
    public void merchantLoadsMoreAfterAnEmptyFirstPage() throws Exception {
        loadMoreAfterAnEmptyFirstPage(MERCHANT, R.id.btnTop);
    }

    @Test
    public void promoterLoadsMoreAfterAnEmptyFirstPage() throws Exception {
        loadMoreAfterAnEmptyFirstPage(PROMOTER, R.id.btnDown);
    }

    @Test
    public void longPayLinkIsDrawnWhole() throws Exception {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        // A link with 120 digits after the server URL needs a larger QR symbol than a short one.
        String link = server.url() + "/pay/" + "0123456789".repeat(12);
        home(main).createQRImage(link);
        // QRCodeWriter widens its matrix past 45 when the symbol and its quiet zone need more
        // modules. That width is the bitmap width to expect, so no module is cut off.
        int width = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 45, 45).getWidth();
        assertEquals(width, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_qr)).getDrawable()).getBitmap().getWidth());
    }
}
