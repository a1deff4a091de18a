/*
 * Checks the merchant's settings screen: renaming, choosing an avatar from the album, binding and
 * unbinding WeChat, and logging out. settings logs in as the merchant and opens the screen; the
 * account-safety tests reuse it. WeChat sign-in answers from the wechat.openid system property,
 * which a test sets and clearWechat removes after each test.
 */
package com.example.kangwei.zhifufan.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.LoginActivity;
import com.example.kangwei.zhifufan.MainActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.utils.Preference;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;

public class SettingActivityTest extends AppHarness {

    static Activity settings() {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        click(main, R.id.rb_my);
        click(main, R.id.rl_setting);
        return next(main);
    }

    @After
    public void clearWechat() {
        System.clearProperty("wechat.openid");
    }

    @Test
    public void renameKeepsTwentyCharactersAndStoresName() {
        Activity settings = settings();
        click(settings, R.id.rl_userName);
        Activity edit = next(settings);
        // The name is five characters repeated four times, exactly 20.
        String name = "小王便利店小王便利店小王便利店小王便利店";
        type(edit, R.id.et_name, name);
        EditText field = edit.findViewById(R.id.et_name);
        field.setSelection(name.length());
        // The field is already at its 20-character limit, so the extra character is refused and
        // the counter shows 0 remaining.
        field.append("多");
        assertEquals(name, text(edit, R.id.et_name));
        assertEquals("还可输入0个字", text(edit, R.id.number));
        click(edit, R.id.right);
        // Waits for the screen to close after saving, then reads the stored name.
        idleUntil(edit::isFinishing);
        assertEquals(name, server.user(MERCHANT, "1").get("name"));
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        Activity settings = settings();
        click(settings, R.id.im_user_head);
        // btnTop in the photo dialog chooses the album, which starts an ACTION_PICK intent.
        clickInDialog(R.id.btnTop);
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(settings.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8 by 8 PNG so the picked file decodes as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No crop activity runs, so the test copies the photo to the output path the app chose for
        // the crop before returning the crop result.
        Files.copy(photo.toPath(), new File(((SettingActivity) settings).getImageUri().getPath()).toPath());
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
        expectToast("成功");
        // A positive head_img id on the server shows that the upload was stored.
        assertTrue((Integer) server.user(MERCHANT, "1").get("head_img") > 0);
    }

    @Test
    public void wechatBindsAndUnbinds() {
        Activity settings = settings();
        click(settings, R.id.rl_weChat);
        // With no openid property set, WeChat sign-in cancels and the app shows this toast.
        expectToast("cancle");
        System.setProperty("wechat.openid", "wx-merchant");
        click(settings, R.id.rl_weChat);
        expectToast("绑定成功");
        // Preference keeps "1" while WeChat is bound and "0" after unbinding, and the label
        // follows it.
        assertEquals("1", Preference.instance(settings).getWechatType());
        assertEquals("您已绑定微信", text(settings, R.id.weChat));
        assertEquals("wx-merchant", server.user(MERCHANT, "1").get("openid"));

        // When WeChat is already bound, the same row asks for confirmation and then unbinds.
        click(settings, R.id.rl_weChat);
        clickInDialog(R.id.dialog_positive);
        expectToast("微信解绑成功");
        assertEquals("0", Preference.instance(settings).getWechatType());
        assertEquals("可绑定微信账号", text(settings, R.id.weChat));
        assertNull(server.user(MERCHANT, "1").get("openid"));
    }

    @Test
    public void logoutUnbindsKeyAndOpensLogin() {
        Activity settings = settings();
        String key = Preference.instance(settings).getKey();
        // The key saved at login is registered on the test server; logout must remove it there and
        // clear both login preferences.
        assertTrue(server.keyBound(key));
        click(settings, R.id.exit);
        clickInDialog(R.id.dialog_positive);
        assertScreen(LoginActivity.class, next(settings));
        assertFalse(server.keyBound(key));
        assertEquals("", Preference.instance(settings).getIsLogin());
        assertEquals("", Preference.instance(settings).getLoginType());
    }
}
