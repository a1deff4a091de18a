/*
 * Screen that shows the activity_declare layout under the title 特别申明, with a back control that
 * finishes it.
 */
package com.example.kangwei.zhifufan.my;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;

/**
 * * 描述： ：特别申明
 */

public class DeclareActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.tv_declare)
    TextView tvDeclare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare);
        // inject runs after setContentView because it looks up the bound views in the content view
        // that was just set.
        ButterKnife.inject(this);
        setTitle("特别申明");
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
