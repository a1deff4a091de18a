/*
 * First step of payment verification. It shows the stored phone, asks the server to text a code to
 * it with type "4", then checks the typed code with the same type. On success it opens
 * PaySecondActivity and closes itself. Both server replies are parsed into Root with Gson, and
 * result code "0" means success; any other code shows the server's message. A 60-second TimeCount
 * disables the send button and shows the remaining seconds. It starts only after a code is sent
 * and is cancelled in onDestroy.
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
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.google.gson.Gson;

/*
 * 支付验证第一步
 * */
public class PayFirstActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.send_code)
    TextView sendCode;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.submit)
    TextView submit;
    /**
     * Created in onCreate, started in getCode on success, and cancelled in onDestroy.
     */
    private TimeCount time;
    private String type;
    private Gson gson;
    /**
     * Both callbacks overwrite root and result, so they hold whichever reply was parsed last.
     */
    private Root root;
    private String result;
    private ObjBean obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_first);
        ButterKnife.inject(this);
        setTitle("支付验证");
        // The same stored phone is sent with both the send-code and check-code requests.
        tvPhone.setText("已验证手机："+Preference.instance(this).getPHONE());
        // 60000 ms total with 1000 ms ticks gives about 60 second-by-second updates. It is built
        // here but not started.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to sendCode after the activity is gone.
        time.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.send_code, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_code:
                getCode();
                break;
            case R.id.submit:
                // An empty code returns before any request is made.
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    showToast("请输入验证码");
                    return;
                }
                checkCode();
                break;
        }
    }

    //    检查验证码
    private void checkCode() {
        // Argument order here is type "4", login type, phone, code. sendcode below takes phone,
        // login type, then type, so the two calls differ in order.
        HttpUtil.rulecode(this, "4", Preference.instance(this).getLoginType(),Preference.instance(this).getPHONE(),
                etCode.getText().toString(), new HttpUtil.KWiListener() {
                    @Override
                    public void onResult(int ret, Object msg) {
                        gson = new Gson();
                        LogTools.logJu("检查验证码"+msg.toString());
                        root = gson.fromJson(msg.toString(), Root.class);
                        result = root.getResult().getResultCode();
                        if (result.equals("0")) {
                            Intent intent = new Intent(PayFirstActivity.this, PaySecondActivity.class);
                            startActivity(intent);
                            // Finishing means pressing back on the second step does not land on
                            // this screen.
                            finish();
                        } else {
                            showToast(root.getResult().getResultMessage());
                        }
                    }
                });
    }

    //    发送验证码
    private void getCode() {
        // The type "4" must match the one passed to rulecode, so the code is checked against the
        // same purpose.
        HttpUtil.sendcode(this, Preference.instance(this).getPHONE(),
                Preference.instance(this).getLoginType(), "4", new HttpUtil.KWiListener() {
                    @Override
                    public void onResult(int ret, Object msg) {
                        gson = new Gson();
                        LogTools.logJu("短信注册" + msg.toString());
                        root = gson.fromJson(msg.toString(), Root.class);
                        result = root.getResult().getResultCode();
                        if (result.equals("0")) {
                            obj = root.getObj();
                            showToast("短信已发送，请注意查收");
                            // The countdown starts only on a confirmed send, so a failed send
                            // leaves the button clickable for a retry.
                            time.start();
                        } else {
                            showToast(root.getResult().getResultMessage());
                        }

                    }
                });
    }

    /**
     * Countdown that locks the send button while a code is pending and unlocks it when time runs
     * out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the button label and makes it clickable again once the 60 seconds end.
            sendCode.setText("重新获取验证码");
            sendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59999 ms left shows "59". Clickability is reset on
            // every tick.
            sendCode.setClickable(false);
            sendCode.setText(millisUntilFinished / 1000 + "");

        }
    }
}
