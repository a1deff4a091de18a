/*
 * Account security menu: shows the stored phone number and opens the password, mobile or payment
 * flow from its rows. onCreate sets the layout before ButterKnife.inject, which the injector needs
 * in order to find the views, and registers the activity with the Kw instance. Every click arrives
 * at onViewClicked and is dispatched by view id.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.application.Kw;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.utils.Preference;

public class AccountSsfeActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.account_password)
    RelativeLayout accountPassword;
    @InjectView(R.id.mobliephone)
    TextView mobliephone;
    @InjectView(R.id.account_mobile)
    RelativeLayout accountMobile;
    @InjectView(R.id.account_pay)
    RelativeLayout accountPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_ssfe);
        Kw.getAllInstance().addActivity(this);
        ButterKnife.inject(this);
        // Runs after injection because mobliephone is null until inject binds it; the text comes
        // from the phone stored in Preference.
        mobliephone.setText(Preference.instance(this).getPHONE());
        setTitle("账户安全");
    }

    @OnClick({R.id.account_mobile, R.id.account_password, R.id.back, R.id.account_pay})
    public void onViewClicked(View view) {
        // The four cases match the ids in the OnClick list; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.account_password:

                // The password row opens LoginFirstActivity, which verifies an SMS code before the
                // password can be changed.
                Intent account_password = new Intent(AccountSsfeActivity.this, LoginFirstActivity.class);
                startActivity(account_password);
                break;
            case R.id.account_mobile:

                Intent account_mobile = new Intent(AccountSsfeActivity.this, MobileFirstActivity.class);
                startActivity(account_mobile);

                break;
            case R.id.account_pay:
                Intent account_pay = new Intent(AccountSsfeActivity.this, PayFirstActivity.class);
                startActivity(account_pay);
                break;
            case R.id.back:
                // Back simply closes this screen and returns to the previous one.
                finish();
                break;
        }
    }
}
