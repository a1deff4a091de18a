/*
 * Persists login and account details in a private SharedPreferences file named "huang", reached
 * through one shared instance. Callers get that instance from instance(context), then pair each
 * save method with its getter. Every save writes a single string under its own key and commits
 * before returning. Getters return an empty string for keys never saved. The generic boolean pair
 * lets callers store flags such as FIRST_IN under any key.
 */
package com.example.kangwei.zhifufan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String FIRST_IN = "FIRST_IN";
    private static Preference preference;
    private SharedPreferences spf;
    private Context context;
    private static String SHARED_PREFERENCE_NAME = "huang";
    private static String KEY = "KEY";
    private static String SECRET = "SECRET";
    private static String PHONE = "PHONE";
    private static String WECHAT_TYPE = "WECHAT_TYPE";


    /**
     * Creates the instance on the first call only; later calls return that instance and ignore the
     * context they pass.
     */
    public static Preference instance(Context context) {
        if (preference == null)
            preference = new Preference(context);
        return preference;
    }

    public Preference(Context context) {
        spf = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    SharedPreferences getSharedPreferences() {
        return spf;
    }


    public void saveWechatType(String key) {
        spf.edit().putString(WECHAT_TYPE, key).commit();
    }

    public String getWechatType() {
        return getString(WECHAT_TYPE);
    }
    public void saveKey(String key) {
        spf.edit().putString(KEY, key).commit();
    }

    public String getKey() {
        return getString(KEY);
    }

    public void saveSecret(String key) {
        spf.edit().putString(SECRET, key).commit();
    }

    public String getSecret() {
        return getString(SECRET);
    }

    public void saveLoginType(String key) {
        spf.edit().putString(LOGIN_TYPE, key).commit();
    }

    public String getLoginType() {
        return getString(LOGIN_TYPE);
    }

    public void savePhone(String key) {
        spf.edit().putString(PHONE, key).commit();
    }

    public String getPHONE() {
        return getString(PHONE);
    }

    public void saveIsLogin(String key) {
        spf.edit().putString(IS_LOGIN, key).commit();
    }

    public String getIsLogin() {
        return getString(IS_LOGIN);
    }

    public void putBoolean(String key,boolean value){
        spf.edit().putBoolean(key, value).commit();
    }
    /**
     * Returns false for a key never written, so a flag reads false until putBoolean stores true.
     */
    public boolean getBoolean(String key){
        return   spf.getBoolean(key, false);
    }

}
