/*
 * Second step of payment verification. It reads a new payment password twice, requires the first
 * to be non-empty and both to match exactly, then sends it with HttpUtil.paypassword. The reply is
 * parsed into Root; result code "0" shows a success toast and closes the screen, and any other
 * code shows the server's message.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.google.gson.Gson;

/*
* 支付验证第二步
* */
public class PaySecondActivity extends BaseActivity {
    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.confirm_password)
    EditText confirmPassword;
    @InjectView(R.id.submit)
    TextView submit;
    private String type;
    private String code;
    private Gson gson;
    private Root root;
    private String result;
    private ObjBean obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_second);
        ButterKnife.inject(this);
        setTitle("支付验证");

    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Only the first field is tested for empty. The equality check below then rules
                // out an empty confirmation.
                if (TextUtils.isEmpty(password.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                // Plain String.equals, so case and spaces must match, e.g. "1234" and "1234 " are
                // rejected.
                if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
                    showToast("密码不一致");
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        // Only the password text is sent here; nothing from the first step is passed along.
        HttpUtil.paypassword(this, password.getText().toString(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("设置支付密码" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    showToast("设置密码成功");
                    // PayFirstActivity already finished itself, so closing here does not return to
                    // the first step.
                    finish();
                } else {
                    showToast(root.getResult().getResultMessage());
                }
            }
        });
    }
}
