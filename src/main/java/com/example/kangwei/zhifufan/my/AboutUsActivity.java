/*
 * Offers rows that open the declaration and feedback screens, and a back view that closes this
 * screen; one onClick handles all three.
 */
package com.example.kangwei.zhifufan.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.my.setting.FeedbackActivity;

/**
 * 关于我们: a few words about the app, with rows opening the declaration and the feedback screen.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle("关于我们");
        // The activity itself is the listener, so clicks land in the onClick below, which
        // overrides BaseActivity's empty one.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_declare).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three fall through with no effect.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_declare:
                startActivity(new Intent(this, DeclareActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
