/*
 * Checks the feedback form reached from the about screen. It asks for the title first and then the
 * content, and stores nothing on the test server until both are filled. On success it closes and
 * stores one record tagged with the merchant's mobile.
 */
package com.example.kangwei.zhifufan.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.example.kangwei.zhifufan.AppHarness;
import com.example.kangwei.zhifufan.MainActivity;
import com.example.kangwei.zhifufan.R;
import java.util.Map;
import org.junit.Test;

public class FeedbackActivityTest extends AppHarness {

    @Test
    public void feedbackNeedsTitleThenContentAndIsStored() {
        MainActivity main = login(MERCHANT, PASSWORD, R.id.btnTop);
        click(main, R.id.rb_my);
        click(main, R.id.rl_us);
        Activity about = next(main);
        click(about, R.id.rl_feedback);
        Activity feedback = next(about);
        click(feedback, R.id.bt_submit);
        expectToast("请输入反馈主题");
        type(feedback, R.id.tv_title, "收款到账慢");
        click(feedback, R.id.bt_submit);
        expectToast("请输入反馈内容");
        // After the two refused submits, the server must still hold no feedback.
        assertTrue(server.feedback().isEmpty());
        type(feedback, R.id.et_content, "昨天的收款今天才到账");
        click(feedback, R.id.bt_submit);
        expectToast("反馈成功");
        assertTrue(feedback.isFinishing());
        Map<String, String> stored = server.feedback().get(0);
        assertEquals(MERCHANT, stored.get("mobile"));
        assertEquals("收款到账慢", stored.get("title"));
        assertEquals("昨天的收款今天才到账", stored.get("content"));
    }
}
