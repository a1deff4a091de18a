/*
 * Verifies the user by SMS before a phone number change. getCode asks the server to text a code to
 * the entered number and, on result "0", starts a 60-second countdown on the send button. submit
 * checks that a code was typed, and checkCode then sends the number and code to the server,
 * opening MobileSecondActivity and closing this screen on "0". Any other result shows the server's
 * message. onDestroy cancels the countdown so it does not keep updating a closed screen.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

public class MobileFirstActivity extends BaseActivity {


    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.mobile_send)
    TextView mobileSend;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.submit)
    Button submit;
    private String result;
    private Gson gson;
    private Root root;
    private ObjBean obj;
    private String type;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_first);

        Kw.getAllInstance().addActivity(this);

        ButterKnife.inject(this);

        setTitle("修改手机验证");

        // The timer runs 60,000 ms in total with a tick every 1,000 ms, so the button counts down
        // whole seconds for one minute. The timer is created once here and only started after a
        // code is sent.
        time = new TimeCount(60000, 1000);

    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.submit, R.id.mobile_send, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Only the code is checked here; an empty phone field is passed on to the server
                // as it is.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast("请输入验证码");
                } else {
                    checkCode();
                }
                break;
            case R.id.mobile_send:
                getCode();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void checkCode() {
        // The literal "3" matches the one getCode passes. The two methods take it in different
        // argument positions, so keep each call's own order when editing.
        HttpUtil.rulecode(this, "3", Preference.instance(this).getLoginType(), etPhone.getText().toString(), etCode.getText().toString(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("检查验证码" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    Intent submit = new Intent(MobileFirstActivity.this, MobileSecondActivity.class);
                    startActivity(submit);
                    finish();
                } else {
                    showToast(root.getResult().getResultMessage());
                }
            }
        });
    }

    private void getCode() {
        HttpUtil.sendcode(this, etPhone.getText().toString(), Preference.instance(this).getLoginType(), "3", new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("短信注册" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    showToast("短信已发送，请注意查收");
                    // Starting the timer only on success keeps the button usable after a failed
                    // send.
                    time.start();
                } else {
                    showToast(root.getResult().getResultMessage());
                }
            }
        });
    }


    /**
     * Drives the send button's cooldown: the button is made unclickable on every tick and is made
     * clickable again with retry text when the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {//计时完毕时触发
            mobileSend.setText("重新获取验证码");
            mobileSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            mobileSend.setClickable(false);
            // Integer division drops the milliseconds, so 45,300 ms left shows "45".
            mobileSend.setText("" + millisUntilFinished / 1000);
        }
    }
}
