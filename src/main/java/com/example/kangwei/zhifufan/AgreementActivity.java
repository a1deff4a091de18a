/*
 * Shows the agreement layout under the title 注册协议; the back view finishes the screen, returning to
 * the screen below it.
 */
package com.example.kangwei.zhifufan;

import android.os.Bundle;
import android.view.View;

import com.example.kangwei.zhifufan.base.BaseActivity;

/**
 * 注册协议: shows the registration agreement text of the layout.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // BaseActivity copies the title into bar_title, which exists only after setContentView has
        // run, so this call must come after it.
        setTitle("注册协议");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
