/*
 * Robolectric tests of the My tab as a promoter and as a merchant. They log in through the shared
 * harness, drive the tab's views, and read back its text, the avatar bitmap and the QR images.
 * Static helpers decode an ImageView's bitmap as a QR code with ZXing and fetch the content view
 * of the latest popup. Both the small QR on the tab and the enlarged one in the popup can then be
 * compared with the same expected link. The last test taps while holding the server object's lock,
 * so its taps happen before any answer arrives.
 */
package com.example.kangwei.zhifufan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.MainActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.my.myMember.MyMemberActivity;
import com.example.kangwei.zhifufan.my.myPurse.MyPurseActivity;
import com.example.kangwei.zhifufan.my.setting.FeedbackActivity;
import com.example.kangwei.zhifufan.my.setting.SettingActivity;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.Preference;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FragmentMyTest extends AppHarness {

    /**
     * Returns null when the view holds no drawable or a drawable that is not a bitmap. The polling
     * waits below can then test for non-null before reading the width.
     */
    static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /**
     * Copies the bitmap's pixels row by row (stride equals width) into a luminance source and
     * decodes it. The PURE_BARCODE hint tells ZXing the image holds only the code. With no bitmap
     * yet this throws a NullPointerException, and with no readable code ZXing throws.
     */
    static String qr(ImageView view) throws Exception {
        Bitmap b = bitmap(view);
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    static View popup() {
        // Asserts the popup is showing, not merely created. It then returns its root view so
        // callers can find the name, mobile and QR views inside it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void promoterSeesProfileInvitationQrAndRows() throws Exception {
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        File head = new File(main.getCacheDir(), "head.png");
        // A 30 by 20 PNG is uploaded as the head image. The avatar wait further down polls for a
        // bitmap 20 pixels wide.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", head);
        assertEquals(200, HttpUtil.uploadImage(main, head.getPath()));
        click(main, R.id.rb_my);
        // The nickname arrives after the tab switch, so the test polls for it instead of asserting
        // at once.
        idleUntil(() -> "推广员小王".equals(text(main, R.id.my_nickmane)));
        assertEquals(PROMOTER, text(main, R.id.my_phone));
        ImageView avatar = main.findViewById(R.id.my_imageview);
        idleUntil(() -> bitmap(avatar) != null && bitmap(avatar).getWidth() == 20);
        // For a promoter the QR holds the invitation link with the promoter's own phone as
        // parent_username, for example server URL + /invite?parent_username= + PROMOTER.
        String invite = server.url() + "/invite?parent_username=" + PROMOTER;
        assertEquals(invite, qr(main.findViewById(R.id.my_qr_code)));

        // Tapping the small QR opens a popup with the same name and phone, and its enlarged code
        // must decode to the same link.
        click(main, R.id.my_qr_code);
        View pop = popup();
        assertEquals("推广员小王", ((TextView) pop.findViewById(R.id.name)).getText().toString());
        assertEquals(PROMOTER, ((TextView) pop.findViewById(R.id.mobile)).getText().toString());
        assertEquals(invite, qr(pop.findViewById(R.id.iv_QRCode)));

        // next is read right after each click, so each check pairs one row with the screen that
        // row starts.
        click(main, R.id.rl_member);
        assertScreen(MyMemberActivity.class, next(main));
        click(main, R.id.rl_purse);
        assertScreen(MyPurseActivity.class, next(main));
        click(main, R.id.rl_setting);
        assertScreen(SettingActivity.class, next(main));
        // The about-us screen is not checked by class. It only serves as the parent for the
        // declaration and feedback rows.
        click(main, R.id.rl_us);
        Activity us = next(main);
        click(us, R.id.rl_declare);
        assertScreen(DeclareActivity.class, next(us));
        click(us, R.id.rl_feedback);
        assertScreen(FeedbackActivity.class, next(us));
    }

    @Test
    public void merchantWithWechatShowsPayQrAndNoMemberRow() throws Exception {
        // Logging in as a type 1 merchant through the API and sending a WeChat openid gives the
        // merchant a pay QR instead of an invitation link.
        api("/site/login", "username", MERCHANT, "password", PASSWORD, "type", "1");
        api("/site/wxlogin", "openid", "wx-merchant");
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        click(main, R.id.rb_my);
        // Merchants have no member row, and it is already GONE right after the tab switch.
        assertEquals(View.GONE, main.findViewById(R.id.rl_member).getVisibility());
        ImageView small = main.findViewById(R.id.my_qr_code);
        idleUntil(() -> bitmap(small) != null && "小王便利店".equals(text(main, R.id.my_nickmane)));
        String pay = qr(small);
        // Only the prefix is fixed; the rest of the pay link comes from the server. The popup's
        // code is compared with whatever the small code decoded to.
        assertTrue(pay, pay.startsWith(server.url() + "/pay/"));

        click(main, R.id.my_qr_code);
        View pop = popup();
        assertEquals("小王便利店", ((TextView) pop.findViewById(R.id.name)).getText().toString());
        assertEquals(pay, qr(pop.findViewById(R.id.iv_QRCode)));
    }

    @Test
    public void qrTapBeforeItsDataOpensNoPopup() throws Exception {
        // The promoter's head-image answer has not come yet.
        MainActivity main = login(PROMOTER, PASSWORD, R.id.btnDown);
        // Both taps run while this thread holds the server object's monitor. Any server work
        // synchronized on it waits until the block exits, so the QR tap comes before its data.
        synchronized (server) {
            click(main, R.id.rb_my);
            click(main, R.id.my_qr_code);
        }
        // After settling, held-back answers have had time to arrive, yet no popup was ever
        // recorded. The early tap was therefore not replayed.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // A merchant without WeChat gets no pay logo.
        Preference.instance(main).saveIsLogin("");
        // This merchant never sent a WeChat openid in this test.
        main = login(MERCHANT, PASSWORD, R.id.btnTop);
        click(main, R.id.rb_my);
        // The lambda below cannot capture main because main is reassigned, so an effectively final
        // copy is taken.
        MainActivity merchant = main;
        idleUntil(() -> "小王便利店".equals(text(merchant, R.id.my_nickmane)));
        // Settling after the nickname shows means loading has finished. A missing popup then
        // reflects the absent pay logo rather than late data.
        settle();
        click(main, R.id.my_qr_code);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
