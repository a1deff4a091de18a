/*
 * Shows the login screen, which also starts registration and password recovery, each after the
 * user picks one of two account kinds. Clicks on forget, login or register record the action in
 * type and open a CommonRemDialog whose top and down buttons call back into onClick on this
 * activity. onClick reads type, checks the network, and maps the top button to "1" and the down
 * button to "2". For login that value goes into the login request; for register and forget it is
 * passed as an extra to RegisterActivity or FindPasswordActivity. A successful login saves the
 * session to Preference and opens MainActivity.
 */
package com.example.kangwei.zhifufan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.NetworkUtils;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.view.CommonRemDialog;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity {


    @InjectView(R.id.et_username)
    EditText etUsername;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.forget)
    TextView forget;
    @InjectView(R.id.login)
    Button login;
    @InjectView(R.id.register)
    Button register;
    @InjectView(R.id.back)
    LinearLayout back;
    /**
     * Set by onViewClicked before a dialog opens and read by onClick when a dialog button is
     * pressed, so it links the two steps. It is null until the first such click.
     */
    private String type;
    private Root root;
    private String result;
    private ObjBean objBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        setTitle("登录");

        // The back view is hidden here, though its click is still wired to finish the activity.
        back.setVisibility(View.GONE);
        initView();


        // Prefills the phone number that bussinessLogin saved on an earlier successful login.
        if (!TextUtils.isEmpty(Preference.instance(this).getPHONE())) {
            etUsername.setText(Preference.instance(this).getPHONE());
        }

    }

    @OnClick({R.id.forget, R.id.login, R.id.register, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget:
                // type must be set before the dialog opens so that onClick later knows which
                // action the chosen button belongs to.
                type = "forget";

                forget();
                break;
            case R.id.login:
                type = "login";
                // Only emptiness is checked before the dialog; the server decides whether the
                // phone and password match.
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast("请输入密码");
                } else {
                    setLogin();
                }

                break;
            case R.id.register:
                type = "register";
                register();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Receives the dialog button clicks registered in forget, register and setLogin. Any id other
     * than btnTop or btnDown is ignored.
     */
    @Override
    public void onClick(View v) {
        LogTools.logJu(type);
        switch (v.getId()) {
            case R.id.btnTop:
                if ("login".equals(type)) {
                    if (NetworkUtils.isConnect(this)) {
                        bussinessLogin("1");
                    } else {
                        showToast("网络连接错误");
                    }

                } else if ("register".equals(type)) {
                    if (NetworkUtils.isConnect(this)) {
                        registerType("1");
                    } else {
                        showToast("网络连接错误");
                    }

                } else {
                    // Any type other than login or register, including null, takes the recovery
                    // path.
                    if (NetworkUtils.isConnect(this)) {
                        forgetType("1");
                    } else {
                        showToast("网络连接错误");
                    }

                }
                break;
            case R.id.btnDown:
                if ("login".equals(type)) {
                    if (NetworkUtils.isConnect(this)) {
                        bussinessLogin("2");
                    } else {
                        showToast("网络连接错误");
                    }

                } else if ("register".equals(type)) {
                    if (NetworkUtils.isConnect(this)) {
                        registerType("2");
                    } else {
                        showToast("网络连接错误");
                    }

                } else {
                    if (NetworkUtils.isConnect(this)) {
                        forgetType("2");
                    } else {
                        showToast("网络连接错误");
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * 找回密码类型
     */

    private void forgetType(String s) {
        Intent forget = new Intent(this, FindPasswordActivity.class);
        forget.putExtra("forget_type", s);
        startActivity(forget);
    }

    /**
     * 注册类型
     */
    private void registerType(String s) {
        Intent register = new Intent(this, RegisterActivity.class);
        register.putExtra("register_type", s);
        startActivity(register);
    }

    /**
     * 登录
     */
    private void bussinessLogin(final String login_type) {

        // The loading indicator is shown before the request and dismissed in both branches of the
        // reply.
        loading("正在登录");
        HttpUtil.login(this, etUsername.getText().toString(), etPassword.getText().toString(), login_type, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                LogTools.logJu("登录： " + msg.toString());
                Gson gson = new Gson();
                String jsonString = msg.toString();
                root = gson.fromJson(jsonString, Root.class);
                result = root.getResult().getResultCode();
                // Comparing with "0".equals means a null resultCode goes to the failure branch
                // instead of throwing.
                if ("0".equals(result)) {

                    dismissLoading();

                    // These values are saved before MainActivity starts.
                    Preference.instance(LoginActivity.this).saveIsLogin("login");
                    // login_type is both stored here and passed to MainActivity as an extra.
                    Preference.instance(LoginActivity.this).saveLoginType(login_type);
                    Preference.instance(LoginActivity.this).savePhone(etUsername.getText().toString());
                    // getIs_wx is read from the reply's obj, so a successful reply must carry obj
                    // for this line to work.
                    Preference.instance(LoginActivity.this).saveWechatType(root.getObj().getIs_wx());

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("login_type", login_type);
                    startActivity(intent);
                    // finish removes the login screen from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();

                } else {

                    dismissLoading();

                    showToast(root.getResult().getResultMessage());

                }
            }
        });
    }

    /**
     * 找回密码
     */

    private void forget() {
        // Each call builds a new dialog with this activity as the listener for both buttons; the
        // cancel button gets only its label.
        CommonRemDialog crd = new CommonRemDialog(this);
        crd.setTopBtnText("商家");
        crd.setOnButtonTopClickListener(this);
        crd.setDownBtnText("推广者");
        crd.setOnButtonDownClickListener(this);
        crd.setCancelBtnText("取消");
        crd.show();

    }

    /**
     * 注册
     */
    private void register() {
        CommonRemDialog crd = new CommonRemDialog(this);
        crd.setTopBtnText("商家注册");
        crd.setOnButtonTopClickListener(this);
        crd.setDownBtnText("推广注册");
        crd.setOnButtonDownClickListener(this);
        crd.setCancelBtnText("取消");
        crd.show();

    }

    /**
     * 登录
     */
    private void setLogin() {
        // Reached only after the empty-field checks pass. The button the user chooses then decides
        // the login_type sent to the server.
        CommonRemDialog crd = new CommonRemDialog(this);
        crd.setTopBtnText("商家登录");
        crd.setOnButtonTopClickListener(this);
        crd.setDownBtnText("推广登录");
        crd.setOnButtonDownClickListener(this);
        crd.setCancelBtnText("取消");
        crd.show();

    }


}
