/*
 * First step of changing the password: the user asks for an SMS code for the stored phone, enters
 * it, and the server checks it before LoginSecondActivity opens. getCode sends the request and
 * starts a 60-second TimeCount, which makes the send-code text unclickable and shows the seconds
 * left. checkCode passes the entered code on as the "code" extra when the server answers result
 * code "0", then finishes; other codes show the server message. Both requests send the literal "2"
 * along with the stored phone and login type from Preference, and onDestroy cancels the timer.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.application.Kw;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.google.gson.Gson;

public class LoginFirstActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.send_code)
    TextView sendCode;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.password_next)
    TextView passwordNext;
    private Root root;
    private ObjBean obj;
    private Gson gson;
    private String result;
    /**
     * Countdown for the send-code text, created in onCreate; getCode and onDestroy depend on
     * onCreate having run first.
     */
    private TimeCount time;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        Kw.getAllInstance().addActivity(this);
        ButterKnife.inject(this);
        setTitle("修改密码");
        tvPhone.setText("已验证手机：" + Preference.instance(LoginFirstActivity.this).getPHONE());
        // One minute in total with a tick every 1000 ms, so the label counts down in whole
        // seconds.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep changing sendCode after the
        // screen is gone.
        time.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.back, R.id.send_code, R.id.password_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.send_code:
                getCode();
                break;
            case R.id.password_next:
                // Only an empty code is rejected here; the server judges everything else.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast("请输入验证码");
                } else {
                    checkCode();
                }
                break;

        }
    }

    private void checkCode() {
        // Arguments go in the order purpose, login type, phone, code, while sendcode below takes
        // phone, login type, purpose, so the "2" sits in a different position in each call.
        HttpUtil.rulecode(this, "2", Preference.instance(this).getLoginType(), Preference.instance(this).getPHONE(), etCode.getText().toString(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("检查验证码" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    Intent password_next = new Intent(LoginFirstActivity.this, LoginSecondActivity.class);
                    // Passes the checked code on to the second step as the "code" extra.
                    password_next.putExtra("code", etCode.getText().toString());
                    startActivity(password_next);
                    // Finishing takes this step off the back stack, so pressing back from the
                    // second step does not return here.
                    finish();
                } else {
                    showToast(root.getResult().getResultMessage());
                }

            }
        });
    }

    private void getCode() {
        HttpUtil.sendcode(this, Preference.instance(this).getPHONE(), Preference.instance(this).getLoginType(), "2", new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("短信注册" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    showToast("短信已发送，请注意查收");
                } else {
                    showToast(root.getResult().getResultMessage());
                }
            }
        });

        // The countdown starts as soon as the request is issued, without waiting for the reply.
        time.start();
    }

    // Countdown shown on the send-code button while it is disabled
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {

            // When the minute ends, the text offers a resend and becomes clickable again.
            sendCode.setText("重新获取验证码");
            sendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Setting unclickable on every tick keeps the text disabled for the whole countdown;
            // integer division shows whole seconds, for example 45800 ms left shows 45.
            sendCode.setClickable(false);
            sendCode.setText(millisUntilFinished / 1000 + "");
        }
    }


}
