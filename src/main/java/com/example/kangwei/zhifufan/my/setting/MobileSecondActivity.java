/*
 * Binds a new phone number to the account and then signs the user out. onViewClicked rejects an
 * empty number and otherwise calls submit, which sends the number to the server. On result "0" a
 * logout request follows. Only when that also returns "0" is the login flag cleared, this screen
 * closed, LoginActivity opened and the process ended. A code other than "0" at either step shows
 * the server's message.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.LoginActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.application.Kw;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.google.gson.Gson;

public class MobileSecondActivity extends BaseActivity {


    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.submit)
    Button submit;
    private String result;
    private Gson gson;
    private Root root;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_second);
        ButterKnife.inject(this);

        setTitle("修改验证手机");
    }


    @OnClick({R.id.submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Only emptiness is checked; the number's format is left to the server.
                if (TextUtils.isEmpty(etPhone.getText().toString())){
                    showToast("请输入手机号码");
                }else {
                    submit();
                }
                // The screen stays open for another try; it closes once the new number is bound
                // and the user is logged out.
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void submit() {
        // Unlike the password screen, only the number is sent, with no login type or stored phone.
        HttpUtil.bindmobile(this,etPhone.getText().toString(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("修改手机号码" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    // Logout is nested in the bind callback, so it starts only after the bind
                    // reply arrives. Both replies reuse the gson, root and result fields.
                    HttpUtil.logout(MobileSecondActivity.this, new HttpUtil.KWiListener() {
                        @Override
                        public void onResult(int ret, Object msg) {
                            gson = new Gson();
                            LogTools.logJu("退出登录" + msg.toString());
                            root = gson.fromJson(msg.toString(), Root.class);
                            result = root.getResult().getResultCode();
                            if (result.equals("0")) {
                                Preference.instance(MobileSecondActivity.this).saveIsLogin("");
                                finish();
                                Intent logout = new Intent(MobileSecondActivity.this, LoginActivity.class);
                                startActivity(logout);
                                Kw.getInstance().killProcess();
                            } else {
                                // If logout fails after a successful bind, the user stays on this
                                // screen with the new number already bound.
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
