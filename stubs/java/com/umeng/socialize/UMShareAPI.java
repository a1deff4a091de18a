/*
 * Stand-in for the umeng social SDK's WeChat sign-in: no WeChat app is reached. The WeChat account
 * is taken from Java system properties: wechat.openid, wechat.unionid, wechat.screen_name,
 * wechat.profile_image_url, wechat.access_token, and for the other profile keys wechat.<key>
 * (refresh_token, expires_in, gender, province, city, country, language); unset ones are "".
 * Answers come through the listener on the main thread. With no wechat.openid set, every request
 * answers onCancel, as when the user backs out of WeChat.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_INFO = 1;
    private static final String[] AUTH_KEYS = {"openid", "unionid", "access_token"};
    private static final String[] PROFILE_KEYS = {"openid", "unionid", "screen_name", "profile_image_url",
            "access_token", "refresh_token", "expires_in", "gender", "province", "city", "country", "language"};

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTH, AUTH_KEYS, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_INFO, PROFILE_KEYS, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, String[] keys, final UMAuthListener listener) {
        final boolean signedIn = !System.getProperty("wechat.openid", "").isEmpty();
        final Map<String, String> data = new HashMap<>();
        for (String key : keys) {
            data.put(key, System.getProperty("wechat." + key, ""));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }
}
