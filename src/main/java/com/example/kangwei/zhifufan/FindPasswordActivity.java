/*
 * Lets a user reset a password with a phone number and an SMS code. onCreate reads forget_type
 * from the launching intent and creates a 60-second countdown. Tapping send_code calls getCode,
 * which requests a code; when the server answers with result code "0", it starts the countdown
 * that disables and relabels the button. Tapping submit runs a chain of input checks and calls
 * submit only when all of them pass; the reply then either closes the screen or shows the server's
 * message. Both network callbacks parse the reply into Root with Gson and share the gson, root and
 * result fields.
 */
package com.example.kangwei.zhifufan;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

/**
 * 找回密码
 * countDownTimer
 */

public class FindPasswordActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.tv_phone)
    CleanableEditText tvPhone;
    @InjectView(R.id.tv_code)
    CleanableEditText tvCode;
    @InjectView(R.id.send_code)
    TextView sendCode;
    @InjectView(R.id.tv_password)
    CleanableEditText tvPassword;
    @InjectView(R.id.tv_password2)
    CleanableEditText tvPassword2;
    @InjectView(R.id.submit)
    Button submit;
    /**
     * Account kind picked on the login screen, which passes "1" or "2". It is sent with both the
     * code request and the reset request.
     */
    private String forget_type;
    private TimeCount time;
    private ObjBean obj;
    private Root root;
    private String result;
    private Gson gson;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.inject(this);

        setTitle("找回密码");
        forget_type = getIntent().getStringExtra("forget_type");
        // 60000 ms in total with 1000 ms ticks, so the button shows the whole seconds left,
        // starting at 59, until onFinish restores it.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep updating sendCode after the
        // activity is destroyed.
        time.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.send_code,  R.id.submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.send_code:
                getCode();
                break;

            case R.id.submit:
                // Checks run in order and stop at the first failure, so only one toast shows. The
                // phone-format check through JudgmentPhone comes last, after the empty, space and
                // match checks on the passwords.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    showToast("手机号不能为空");
                } else if (TextUtils.isEmpty(tvCode.getText().toString())) {
                    showToast("验证码不能为空");

                } else if (TextUtils.isEmpty(tvPassword.getText().toString()) || TextUtils.isEmpty(tvPassword2.getText().toString())) {
                    showToast("密码不能为空");

                } else if (tvPassword.getText().toString().contains(" ")) {
                    showToast("密码不能包含有空格字符");
                } else if (!tvPassword.getText().toString().equals(tvPassword2.getText().toString())) {
                    showToast("两次密码不一致");

                } else if (!JudgmentPhone.isMobileNO(tvPhone.getText().toString())) {
                    showToast("手机号码不正确");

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
        // The phone number sent is the typed one validated above.
        HttpUtil.forgetpassword(this, tvPassword.getText().toString(), tvPassword.getText().toString(), tvPhone.getText().toString(),
                forget_type, tvCode.getText().toString(), new HttpUtil.KWiListener() {
                    @Override
                    public void onResult(int ret, Object msg) {
                        // The reply is read as the JSON text of msg, and ret is not consulted.
                        gson = new Gson();
                        LogTools.logJu("修改密码" + msg.toString());
                        root = gson.fromJson(msg.toString(), Root.class);
                        result = root.getResult().getResultCode();
                        // Any code other than "0" shows the server's resultMessage and leaves the
                        // form as typed, so the user can correct it and submit again.
                        if (result.equals("0")) {
                            finish();
                            showToast("修改成功");
                        } else {
                            showToast(root.getResult().getResultMessage());

                        }
                    }
                });
    }

    private void getCode() {
        // Requests an SMS code for the typed phone. No input check runs first, so an empty phone
        // field is sent as an empty string.
        HttpUtil.sendcode(this, tvPhone.getText().toString(), forget_type, "2", new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {

                gson = new Gson();
                LogTools.logJu("短信注册" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    showToast("短信已发送，请注意查收");
                    // The timer starts only on success, so the button stays clickable when the
                    // request fails.
                    time.start();
                } else {
                    showToast(root.getResult().getResultMessage());

                }
            }
        });
    }

    /**
     * Inner class so it can reach sendCode. Each tick disables the button and shows the seconds
     * left, and onFinish re-enables it with retry text.
     */
    class TimeCount extends CountDownTimer { //计时器

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sendCode.setText("重新获取验证码");
            sendCode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            sendCode.setClickable(false);
            // Integer division truncates; for example, 42500 ms left shows "42".
            sendCode.setText(millisUntilFinished / 1000 + "");

        }
    }
}
