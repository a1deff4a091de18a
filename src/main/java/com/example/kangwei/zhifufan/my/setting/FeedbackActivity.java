/*
 * Feedback form: the user enters a subject and content and presses submit to send both through
 * HttpUtil.feedback. onViewClicked checks the subject first, then the content, and calls submit
 * only when both are non-empty. The JSON reply is parsed into Root; result code "0" shows a
 * success toast and closes the screen, and any other code shows the server message.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

public class FeedbackActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.tv_title)
    EditText etTitle;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.bt_submit)
    Button btSubmit;

    private Root root;
    private String result;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle("问题反馈");
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;
            case R.id.bt_submit:

                // TextUtils.isEmpty treats only a zero-length string as empty, so input made of
                // spaces passes this check.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showToast("请输入反馈主题");
                } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showToast("请输入反馈内容");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        HttpUtil.feedback(this, etTitle.getText().toString(), etContent.getText().toString(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                // A new Gson is built for each reply, and root and result hold the latest
                // response.
                gson = new Gson();
                LogTools.logJu("问题反馈" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();

                if (result.equals("0")) {
                    showToast("反馈成功");
                    finish();
                } else {
                    // Failure messages go through ToastUtil, while the success path uses
                    // showToast.
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }
}
