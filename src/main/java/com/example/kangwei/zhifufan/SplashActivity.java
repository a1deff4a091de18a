/*
 * Picks the first screen from one saved preference value. Otherwise it asks HttpUtil for a key
 * pair, parses the JSON answer with Gson into Root, and stores the pair through Preference before
 * the login screen starts.
 */
package com.example.kangwei.zhifufan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * Launcher. A saved login opens MainActivity; otherwise a fresh key and secret are fetched and
 * saved, then LoginActivity opens. Without them it shows why and closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact string "login" counts; with the constant first, a null stored value
        // compares false instead of throwing.
        if ("login".equals(Preference.instance(this).getIsLogin())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning here skips the key request, so no key is saved on this path.
            return;
        }
        HttpUtil.getKeyAndSecret(new HttpUtil.KWiListener() {
            @Override
            public void onResult(int code, Object data) {
                Root root = new Gson().fromJson(data.toString(), Root.class);
                // Any code other than "0", a missing one included, toasts the server's message and
                // closes without saving.
                if (!"0".equals(root.getResult().getResultCode())) {
                    ToastUtil.show(root.getResult().getResultMessage());
                    finish();
                    return;
                }
                ObjBean obj = root.getObj();
                // Both values are stored before LoginActivity starts, so its signed requests can
                // read them.
                Preference.instance(SplashActivity.this).saveKey(obj.getKey());
                Preference.instance(SplashActivity.this).saveSecret(obj.getSecret());
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
