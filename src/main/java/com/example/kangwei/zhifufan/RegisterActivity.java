/*
 * Runs a sign-up screen with fields for phone, SMS code, password entered twice and inviter
 * number, plus an agreement checkbox. Tapping send_code checks the phone, asks HttpUtil to send an
 * SMS and starts a 60-second countdown on that button. Tapping submit runs a fixed chain of checks
 * and, if all pass, calls HttpUtil.signup. Both replies are parsed with Gson into Root, where
 * result code "0" means success and any other code shows the server's message. register_type from
 * the starting intent is passed with both requests.
 */
package com.example.kangwei.zhifufan;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.JudgmentPhone;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.view.CleanableEditText;
import com.google.gson.Gson;

public class RegisterActivity extends BaseActivity {

    /**
     * 返回
     */
    @InjectView(R.id.back)
    LinearLayout back;
    /**
     * 请输入手机号
     */
    @InjectView(R.id.tv_phone)
    CleanableEditText tvPhone;
    /**
     * 请输入验证码
     */
    @InjectView(R.id.tv_code)
    CleanableEditText tvCode;
    /**
     * 获取验证码
     */
    @InjectView(R.id.send_code)
    TextView sendCode;
    /**
     * 请输入密码
     */
    @InjectView(R.id.tv_password)
    CleanableEditText tvPassword;
    /**
     * 再次输入密码
     */
    @InjectView(R.id.tv_password2)
    CleanableEditText tvPassword2;
    /**
     * 邀请码
     */
    @InjectView(R.id.tv_invite)
    CleanableEditText tvInvite;
    /**
     * 注册
     */
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * 选择注册协议
     */
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * 查看协议
     */
    @InjectView(R.id.tv_look)
    TextView tvLook;
    private String type;
    /**
     * Created in onCreate with 60000 ms total and 1000 ms ticks, started by getCode and cancelled
     * in onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        // getStringExtra returns null when the intent carries no register_type, and that value is
        // passed on to both requests as is.
        register_type = getIntent().getStringExtra("register_type");
        setTitle("注册");
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops pending ticks from writing to sendCode after the activity
        // is gone.
        time.cancel();
        super.onDestroy();
    }

    private String register_type;
    private Gson gson;
    /**
     * gson, root and result are shared by the register and SMS callbacks, and each reply
     * overwrites them.
     */
    private Root root;
    private String result;
    private ObjBean objBean;

    @OnClick({R.id.send_code, R.id.btn_submit, R.id.tv_look, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:

                getCode();

                break;
            case R.id.btn_submit:

                // Checks run in this order, and the first failure shows its toast and breaks out
                // of the switch. Only one message appears per tap, and register runs only when
                // every check passes.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    showToast("手机号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(tvCode.getText().toString())) {
                    showToast("验证码不能为空");
                    break;
                }
                if (TextUtils.isEmpty(tvPassword.getText().toString()) || TextUtils.isEmpty(tvPassword2.getText().toString())) {
                    showToast("密码不能为空");
                    break;
                }

                if (TextUtils.isEmpty(tvInvite.getText().toString())) {
                    showToast("邀请码不能为空");
                    break;
                }
                // The text is trimmed first, so leading or trailing spaces pass this check and
                // only spaces inside the password are rejected. The next line compares both fields
                // untrimmed.
                if (tvPassword.getText().toString().trim().contains(" ")) {
                    showToast("密码不能包含有空格字符");
                    break;

                }
                if (!tvPassword.getText().toString().equals(tvPassword2.getText().toString())) {
                    showToast("两次密码不一致");
                    break;
                }
                if (!JudgmentPhone.isMobileNO(tvPhone.getText().toString())) {
                    showToast("手机号码不正确");
                    break;
                }
                // The inviter field must also be a valid mobile number according to JudgmentPhone,
                // not just non-empty.
                if (!JudgmentPhone.isMobileNO(tvInvite.getText().toString())) {
                    showToast("请输入正确的邀请人号码");
                    break;
                }

                if (!checkbox.isChecked()) {
                    showToast("您还未同意注册协议");
                    break;
                }
                register();
                break;
            case R.id.tv_look:
                Intent tv_look = new Intent(RegisterActivity.this, AgreementActivity.class);
                startActivity(tv_look);

                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void register() {
        // The loading indicator is dismissed in both branches of the reply handler.
        loading("正在注册");
        HttpUtil.signup(this, register_type,tvPhone.getText().toString(), tvPassword.getText().toString(),
                tvCode.getText().toString(), tvInvite.getText().toString(), new HttpUtil.KWiListener() {
                    @Override
                    public void onResult(int ret, Object msg) {
                        gson = new Gson();
                        LogTools.logJu("用户注册" + msg.toString());

                        root = gson.fromJson(msg.toString(), Root.class);
                        result = root.getResult().getResultCode();

                        // Only code "0" counts as success and closes the screen. Otherwise the
                        // loading indicator is dismissed and the server's resultMessage is shown
                        // so the user can correct the form.
                        if (result.equals("0")) {
                            dismissLoading();
                            showToast("注册成功");
                            finish();
                        } else {
                            dismissLoading();
                            showToast(root.getResult().getResultMessage());
                        }

                    }
                });
    }

    private void getCode() {
        if (JudgmentPhone.isMobileNO(tvPhone.getText().toString())) {
            HttpUtil.smssignup(this, tvPhone.getText().toString(),register_type, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("短信注册" + msg.toString());

                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();

                    if (result.equals("0")) {
                        showToast("短信已发送，请注意查收");
                    } else {
                        showToast(root.getResult().getResultMessage());
                    }

                }
            });
            // The countdown starts once smssignup is called, regardless of the result code in the
            // reply.
            time.start();
        } else {
            showToast("请输入正确的手机号码");
        }
    }


    /**
     * Locks send_code during the wait and shows the whole seconds left. With 60000 ms and 1000 ms
     * ticks, a tick at 59500 ms left shows 59, since integer division drops the fraction.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restoring clickability here is what lets the user request another code after the
            // countdown ends.
            sendCode.setText("重新获取验证码");
            sendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            sendCode.setClickable(false);
            sendCode.setText(millisUntilFinished / 1000 + "");
        }
    }
}
