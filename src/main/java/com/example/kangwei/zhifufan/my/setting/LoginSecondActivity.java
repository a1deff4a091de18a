/*
 * Lets a user set a new password and then signs them out. onViewClicked checks the two entries and
 * then calls submit, which sends the password along with the stored login type and phone. Only a
 * result code of "0" leads to a logout request, and only a successful logout clears the login
 * flag, closes this screen, opens LoginActivity and ends the process. Both callbacks write the
 * same gson, root and result fields, so the second reply overwrites the first.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.LoginActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.application.Kw;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.google.gson.Gson;

public class LoginSecondActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.confirm_password)
    EditText confirmPassword;
    @InjectView(R.id.submit)
    TextView submit;
    private String result;
    private Gson gson;
    private Root root;
    private ObjBean obj;
    private String type;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_second);
        ButterKnife.inject(this);

        setTitle("修改密码");

        code = getIntent().getStringExtra("code");
    }


    @OnClick({R.id.submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Only the first box is checked for emptiness. An empty confirmation still fails
                // the equality test below, unless the password is also empty, and this branch
                // already catches that case.
                if (TextUtils.isEmpty(password.getText().toString())){
                    showToast("请输入密码");
                }else if (!password.getText().toString().equals(confirmPassword.getText().toString())){
                    showToast("密码不一致");
                }else {
                    submit();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void submit() {
        // The phone and login type come from Preference, not from this screen, so the request uses
        // whatever an earlier step stored there.
        HttpUtil.loginpassword(this, password.getText().toString(), Preference.instance(this).getLoginType(), Preference.instance(this).getPHONE(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("修改密码" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                // The logout runs only after the password change returns "0". Any other code shows
                // the server's message and leaves the user signed in on this screen.
                if (result.equals("0")) {
                    HttpUtil.logout(LoginSecondActivity.this, new HttpUtil.KWiListener() {
                        @Override
                        public void onResult(int ret, Object msg) {
                            gson = new Gson();
                            LogTools.logJu("退出登录" + msg.toString());
                            root = gson.fromJson(msg.toString(), Root.class);
                            result = root.getResult().getResultCode();
                            if (result.equals("0")) {
                                Preference.instance(LoginSecondActivity.this).saveIsLogin("");
                                finish();
                                Intent logout = new Intent(LoginSecondActivity.this, LoginActivity.class);
                                startActivity(logout);
                                Kw.getInstance().killProcess();
                            } else {
                                showToast(root.getResult().getResultMessage());
                            }
                        }
                    });
                } else {
                    showToast(root.getResult().getResultMessage());
                }
            }
        });
    }
}
