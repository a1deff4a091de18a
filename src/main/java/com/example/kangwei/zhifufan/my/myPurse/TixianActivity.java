/*
 * Withdrawal form. Tapping submit checks that the amount and password fields are not empty,
 * toasting which one is missing, and then sends both through HttpUtil.withdrawals. The reply is
 * parsed into Root: code "0" shows a success toast, and any other code shows the server's message.
 * back closes the screen.
 */
package com.example.kangwei.zhifufan.my.myPurse;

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
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

public class TixianActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.et_number)
    EditText etNumber;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.submit)
    Button submit;

    private String result;
    private Root root;
    private ObjBean obj;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.inject(this);
        setTitle("提现");
    }

    @OnClick({R.id.submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The amount is checked before the password, so with both fields empty only the
                // amount prompt appears. Text made only of spaces counts as not empty and passes.
                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    showToast("请输入提现金额");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast("请输入密码");
                } else {
                    submit();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void submit() {
        // The password is passed before the amount in this call. Both are sent as typed, with no
        // numeric check on the amount here.
        HttpUtil.withdrawals(this, etPassword.getText().toString(), etNumber.getText().toString(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("发起提现" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    // obj is stored, but the screen stays open and only a toast is shown.
                    obj = root.getObj();
                    showToast("提现成功");
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }

            }
        });
    }
}
