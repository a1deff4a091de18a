/*
 * Wraps the server's endpoints in static methods. All but one of them sign a request and post it
 * asynchronously; uploadImage is the synchronous multipart upload. Every asynchronous method
 * except getKeyAndSecret, which posts to /site/token unsigned, follows the same path. It takes the
 * current time in seconds and reads the key and secret from Preference. It MD5-hashes the endpoint
 * path together with key, timestamp and secret to get a sign. It then posts its form fields to url
 * plus that path, with key, timestamp and sign in the query. The answer reaches the caller's
 * KWiListener: code 1 with the body, or code 0 with NO_ANSWER on a transport error. Each
 * asynchronous call also stores its listener in the static kiListener, which onLoginResult later
 * fires once and clears.
 */
package com.example.kangwei.zhifufan.utils;

import android.content.Context;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The only state shared between requests is static: url, MEDIA_TYPE_PNG, NO_ANSWER and kiListener.
 * The only instance state is context, set by the constructor.
 */
public class HttpUtil {
    /**
     * Base address that every endpoint path is appended to. It is public and not final, so
     * reassigning it changes where every later request goes. In each String.format call that
     * builds a signed address, it becomes part of the format pattern, so it must not contain a
     * percent sign there.
     */
    public static String url = "http://api.example";
    /**
     * Content type given to the head_img file part in uploadImage; no other method reads it.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png/jpg");
    /**
     * Handed to a listener when its request gets no answer, in the form of a refused answer, so
     * that the screen shows the message and goes on.
     */
    private static final String NO_ANSWER = "{\"result\":{\"resultCode\":\"-1\",\"resultMessage\":\"" + Constants.ERROR + "\"}}";
    /**
     * Set by the constructor; the static request methods take their own Context argument instead.
     */
    private Context context;

    /**
     * Callback through which every asynchronous request here reports back. It is called from
     * inside the OkHttpUtils callback, later than the method that started the request returns.
     */
    public interface KWiListener {
        /**
         * Code is 1 when a body arrived, with that body as a String in data. It is 0 when the
         * request failed in transport, with NO_ANSWER in data. onLoginResult passes through
         * whatever code and data its own caller gives.
         */
        void onResult(int code, Object data);
    }

    /**
     * Most recently registered listener. Each asynchronous request overwrites it with its own, and
     * onLoginResult fires it once and sets it back to null. The request callbacks never read it:
     * they call the listener captured from their own method, so a later request cannot take over
     * an earlier one's answer.
     */
    public static KWiListener kiListener;

    /**
     * Stores the Context; an instance is needed only to call onLoginResult.
     */
    public HttpUtil(Context context) {
        this.context = context;
    }


    /**
     * Forwards a result to whatever listener the latest request stored in kiListener, then clears
     * it. A second call with no new request in between therefore does nothing. With request A
     * started and then B, kiListener holds B's listener, so this reaches B and never A.
     */
    public void onLoginResult(int ret, Object msg) {
        if (kiListener != null) {
            kiListener.onResult(ret, msg);
        }
        // Cleared even when it was already null, so one registration fires at most once through
        // this method.
        kiListener = null;
    }

    /**
     * Posts to /site/token with no form fields. Unlike the other request methods it sends no key,
     * timestamp or sign. Nothing here stores the answer: the body goes to the listener as a
     * String. The signed methods read key and secret from Preference each time they run, so they
     * use whatever has been saved there by then.
     */
    public static void getKeyAndSecret(final KWiListener listener) {
        // Registered the same way as in the signed methods, so onLoginResult can reach this caller
        // too.
        kiListener = listener;
        Log.d("tag", "url = " + url + "/site/token");
        // The address is built by concatenation rather than String.format, so this one request
        // does not depend on url being free of percent signs.
        OkHttpUtils.post().url(url + "/site/token").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogTools.logJu("获取key和secret" + e.toString());
                // The exception is only logged; the listener gets code 0 with NO_ANSWER, never the
                // exception itself.
                listener.onResult(0, NO_ANSWER);
            }

            @Override
            public void onResponse(String response) {
                // Code 1 carries the raw body unparsed; whether the server accepted the request is
                // for the listener to read from that body.
                listener.onResult(1, response);
            }
        });
    }


    /**
     * @param username
     * @param password
     * @param type     登录类型
     */
    public static void login(Context context, String username, String password, String type, final KWiListener listener) {
        // Whole seconds since the epoch, by integer division: 1234567 ms gives 1234. The one value
        // feeds both the hashed string and the query, so the ts that is sent is the ts that was
        // signed.
        long time = System.currentTimeMillis() / 1000;
        // Text that is hashed for the sign: path, key, timestamp and secret in that order, e.g.
        // /site/login?key=k&ts=1234&secret=s. The host in url and the form fields are not part of
        // it.
        String login = String.format("/site/login?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            // MD5 of that text. If MD5.getMD5 throws, control jumps to the catch below and no
            // request is sent.
            String sign = MD5.getMD5(login);
            // The sent query repeats key and ts but carries the sign in place of the secret. For
            // key k and ts 1234 it ends in /site/login?key=k&ts=1234&sign= followed by the hash
            // from the line above.
            String loginUrl = String.format(url + "/site/login?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            // Registered before posting so that onLoginResult can reach this caller. The callbacks
            // below use listener directly, not this field.
            kiListener = listener;
            LogTools.logJu("loginUrl = " + loginUrl);
            // Posts username, password and type as form fields. The call returns at once and the
            // answer arrives later through one of the two callbacks.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .addParams("username", username)
                    .addParams("password", password)
                    .addParams("type", type)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("登录" + e.toString());
                            // Transport failure: code 0 with the fixed NO_ANSWER text, whatever
                            // the exception was.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            // Any body that reaches onResponse is handed over as code 1, whatever
                            // result it reports inside.
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Any exception while signing or building the request ends here. The stack trace is
            // printed and the listener is never called, so the caller receives no answer of either
            // code.
            e.printStackTrace();
        }

    }


    /**
     * 注册
     */
    public static void signup(Context context, String type, String username, String password, String code, String parent_username, final KWiListener listener) {
        // Timestamp taken once, as in login, so the signed ts and the sent ts agree.
        long time = System.currentTimeMillis() / 1000;
        // Signs /site/signup. The path is part of the hashed text, so a sign made for one path
        // does not match another.
        String login = String.format("/site/signup?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/signup?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            // Overwrites whatever listener an earlier request left in kiListener.
            kiListener = listener;
            LogTools.logJu("loginUrl = " + loginUrl);

            // Sends type, username, password, code and parent_username as form fields; their
            // values are not part of the sign.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .addParams("type", type)
                    .addParams("username", username)
                    .addParams("password", password)
                    .addParams("code", code)
                    .addParams("parent_username", parent_username)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("注册" + e.toString());
                            // Network failure reported as code 0 with NO_ANSWER.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            // The raw body as code 1.
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // As in login, a throw while signing or building leaves the listener uncalled.
            e.printStackTrace();
        }
    }

    /**
     * 短信验证码
     *
     * @param mobile
     * @param type
     */
    public static void smssignup(Context context, String mobile, String type, final KWiListener listener) {
        // Seconds since the epoch, shared by the hashed text and the query.
        long time = System.currentTimeMillis() / 1000;
        // Signed path is /site/smssignup, so the hash differs from sendcode's even with the same
        // key, ts and secret.
        String login = String.format("/site/smssignup?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/smssignup?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            kiListener = listener;
            LogTools.logJu("loginUrl = " + loginUrl);
            // Posts mobile and type only; the result comes back through listener.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .addParams("mobile", mobile)
                    .addParams("type", type)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("短信验证码" + e.toString());
                            // Code 0 with NO_ANSWER when no answer arrived.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Failures before the post are printed and not reported to the listener.
            e.printStackTrace();
        }
    }

    /**
     * @param mobile
     * @param user_type
     * @param type
     * @param listener
     */
    public static void sendcode(Context context, String mobile, String user_type, String type, final KWiListener listener) {
        // Same second-resolution timestamp as the other signed requests.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/sendcode with key, ts and secret.
        String login = String.format("/site/sendcode?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/sendcode?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            kiListener = listener;
            LogTools.logJu("loginUrl = " + loginUrl);
            // Sends mobile, user_type and type. It differs from smssignup in the extra user_type
            // field and in its path.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .addParams("mobile", mobile)
                    .addParams("user_type", user_type)
                    .addParams("type", type)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("登录注册外的验证码" + e.toString());
                            // Code 0 and NO_ANSWER on a failed connection.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Exceptions from signing are printed here and never reach listener.
            e.printStackTrace();
        }
    }


    /**
     * Posts to /site/logout with no form fields. It does not touch the key or secret stored in
     * Preference, so any local sign-out state is left to the caller.
     */
    public static void logout(Context context, final KWiListener listener) {
        long time = System.currentTimeMillis() / 1000;
        // Path /site/logout is what gets hashed, together with key, ts and secret.
        String login = String.format("/site/logout?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/logout?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            kiListener = listener;
            LogTools.logJu("loginUrl = " + loginUrl);
            // Only the signed query goes out; there is no form body content.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("退出登录" + e.toString());
                            // Code 0 with NO_ANSWER on transport failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // A throw before posting leaves listener uncalled.
            e.printStackTrace();
        }
    }


    /**
     * 微信登录
     *
     * @param context
     * @param unionid
     * @param province
     * @param gender
     * @param expires_in
     * @param nickname
     * @param openid
     * @param refresh_token
     * @param language
     * @param headimgurl
     * @param access_token
     * @param country
     * @param city
     * @param listener
     */
    public static void wxlogin(Context context, String unionid, String province, String gender, String expires_in, String nickname, String openid, String refresh_token, String language, String headimgurl, String access_token, String country, String city, final KWiListener listener) {
        // Timestamp in whole seconds, used for both the sign and the query.
        long time = System.currentTimeMillis() / 1000;
        // Signs /site/wxlogin; the twelve profile and token fields below are not part of the
        // hashed text.
        String login = String.format("/site/wxlogin?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/wxlogin?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            // Logs before registering the listener, the reverse of login's order. Neither step
            // reaches the network, so the order changes nothing.
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Passes all twelve String arguments as form fields with matching names, in the order
            // of the parameter list.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .addParams("unionid", unionid)
                    .addParams("province", province)
                    .addParams("gender", gender)
                    .addParams("expires_in", expires_in)
                    .addParams("nickname", nickname)
                    .addParams("openid", openid)
                    .addParams("refresh_token", refresh_token)
                    .addParams("language", language)
                    .addParams("headimgurl", headimgurl)
                    .addParams("access_token", access_token)
                    .addParams("country", country)
                    .addParams("city", city)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("微信登录 =" + e.toString());
                            // Code 0 with NO_ANSWER when the post fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Signing failures end here without a callback.
            e.printStackTrace();
        }
    }

    /**
     * 设置名称
     *
     * @param context
     * @param name
     * @param listener
     */
    public static void setshopname(Context context, String name, final KWiListener listener) {
        // Seconds since the epoch, one value for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/setshopname with key, ts and secret.
        String login = String.format("/site/setshopname?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/setshopname?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends the single field name.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .addParams("name", name)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("设置名称 =" + e.toString());
                            // No answer: code 0 with NO_ANSWER.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed only; listener is not called.
            e.printStackTrace();
        }
    }


    /**
     * 获取名称/头像/二维码
     *
     * @param context
     * @param listener
     */
    public static void getpaylogo(Context context, final KWiListener listener) {
        // Timestamp shared by the sign and the query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/getpaylogo.
        String login = String.format("/site/getpaylogo?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/getpaylogo?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields; the signed query alone identifies the request.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("获取名称/头像/二维码 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // An exception here means no callback at all.
            e.printStackTrace();
        }
    }


    /**
     * 验证码是否正确
     *
     * @param context
     * @param type
     * @param user_type
     * @param mobile
     * @param code
     * @param listener
     */
    public static void rulecode(Context context, String type, String user_type, String mobile, String code, final KWiListener listener) {
        // One timestamp for both the hashed text and the sent query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/rulecode with key, ts and secret.
        String login = String.format("/site/rulecode?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/rulecode?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Adds type, user_type, mobile and code before setting the url. The chain only fills
            // the builder until build(), so the request is the same as with url set first.
            OkHttpUtils.post()
                    .addParams("type", type)
                    .addParams("user_type", user_type)
                    .addParams("mobile", mobile)
                    .addParams("code", code)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("验证码是否正确 =" + e.toString());
                            // Transport failure gives code 0 and NO_ANSWER.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback when signing or building throws.
            e.printStackTrace();
        }
    }


    /**
     * 修改登录密码
     *
     * @param context
     * @param password
     * @param type
     * @param mobile
     * @param listener
     */
    public static void loginpassword(Context context, String password, String type, String mobile, final KWiListener listener) {
        // Seconds since the epoch for sign and query alike.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/loginpassword.
        String login = String.format("/site/loginpassword?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/loginpassword?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends password, type and mobile as form fields, unsigned.
            OkHttpUtils.post()
                    .addParams("password", password)
                    .addParams("type", type)
                    .addParams("mobile", mobile)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("修改登录密码 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed, listener not called.
            e.printStackTrace();
        }

    }


    /**
     * 重新绑定手机
     *
     * @param context
     * @param mobile
     * @param listener
     */
    public static void bindmobile(Context context, String mobile, final KWiListener listener) {
        // Timestamp for this request's sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/bindmobile with key, ts and secret.
        String login = String.format("/site/bindmobile?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/bindmobile?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends only mobile.
            OkHttpUtils.post()
                    .addParams("mobile", mobile)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("重新绑定手机 =" + e.toString());
                            // Code 0 and NO_ANSWER when the request fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Exceptions before the post skip the listener.
            e.printStackTrace();
        }
    }

    /**
     * 设置支付密码
     *
     * @param context
     * @param password
     * @param listener
     */
    public static void paypassword(Context context, String password, final KWiListener listener) {
        // One timestamp, used twice so the server sees the ts that was hashed.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/paypassword.
        String login = String.format("/site/paypassword?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/paypassword?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends the single field password, as given by the caller.
            OkHttpUtils.post()
                    .addParams("password", password)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("设置支付密码 =" + e.toString());
                            // Code 0 with NO_ANSWER on transport failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed only; no result reaches listener.
            e.printStackTrace();
        }
    }


    /**
     * 今日收款和累计收款
     *
     * @param context
     * @param listener
     */
    public static void daypay(Context context, final KWiListener listener) {
        // Timestamp for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // The path is under /order rather than /site; the prefix is part of the hashed text too.
        String login = String.format("/order/daypay?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/order/daypay?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields; only the signed query is sent.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("今日收款和累计收款 =" + e.toString());
                            // Code 0 with NO_ANSWER when no answer came.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback if signing throws.
            e.printStackTrace();
        }
    }


    /**
     * 首页收支列表
     *
     * @param context
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void homepageList(Context context, String page, String pagesize, final KWiListener listener) {
        // Seconds since the epoch, shared by the sign and the query.
        long time = System.currentTimeMillis() / 1000;
        // Method name and path differ: the request goes to /order/list, and that path is what gets
        // signed.
        String login = String.format("/order/list?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/order/list?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // page and pagesize are sent as Strings, so the caller formats the numbers, e.g. "1"
            // and "20".
            OkHttpUtils.post()
                    .addParams("page", page)
                    .addParams("pagesize", pagesize)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("首页收支列表 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Exceptions before posting are printed and not reported.
            e.printStackTrace();
        }
    }


    /**
     * 动态列表
     *
     * @param context
     * @param listener
     */
    public static void newList(Context context, final KWiListener listener) {
        // One timestamp for both uses.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /news/list; the method name does not appear in the path.
        String login = String.format("/news/list?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/news/list?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("动态列表 =" + e.toString());
                            // Code 0 with NO_ANSWER when the post fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback on a signing failure.
            e.printStackTrace();
        }
    }


    /**
     * 更多动态
     *
     * @param context
     * @param type
     * @param listener
     */
    public static void typelist(Context context, String type, final KWiListener listener) {
        // Timestamp in seconds for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /news/typelist.
        String login = String.format("/news/typelist?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/news/typelist?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends the single field type.
            OkHttpUtils.post()
                    .addParams("type", type)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("更多动态 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed only; listener stays uncalled.
            e.printStackTrace();
        }
    }


    /**
     * 动态详情
     *
     * @param context
     * @param id
     * @param listener
     */
    public static void trendDetails(Context context, String id, final KWiListener listener) {
        // Seconds since the epoch, used for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // The request goes to /news/view, and that path is the one hashed.
        String login = String.format("/news/view?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/news/view?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends id as the only form field.
            OkHttpUtils.post()
                    .addParams("id", id)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("动态详情 =" + e.toString());
                            // Code 0 with NO_ANSWER when the request fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback if building the request throws.
            e.printStackTrace();
        }
    }


    /**
     * 一级推广员和二级推广员数量
     *
     * @param context
     * @param type
     * @param listener
     */
    public static void countuser(Context context, String type, final KWiListener listener) {
        // One timestamp for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /mine/countuser with key, ts and secret.
        String login = String.format("/mine/countuser?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/countuser?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends type only.
            OkHttpUtils.post()
                    .addParams("type", type)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("一级推广员和二级推广员数量 =" + e.toString());
                            // Code 0 with NO_ANSWER on transport failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Signing failures are printed without a callback.
            e.printStackTrace();
        }
    }


    /**
     * 所有推广员列表
     *
     * @param context
     * @param create_time
     * @param end_time
     * @param type
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void spreadList(Context context, String create_time, String end_time, String type, String page, String pagesize, final KWiListener listener) {
        // Timestamp for this request.
        long time = System.currentTimeMillis() / 1000;
        // The request goes to /mine/list, which is the path signed here.
        String login = String.format("/mine/list?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/list?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends create_time, end_time, type, page and pagesize, all as the caller's Strings.
            OkHttpUtils.post()
                    .addParams("create_time", create_time)
                    .addParams("end_time", end_time)
                    .addParams("type", type)
                    .addParams("page", page)
                    .addParams("pagesize", pagesize)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("所有推广员列表 =" + e.toString());
                            // Code 0 with NO_ANSWER when the post fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback on an exception before posting.
            e.printStackTrace();
        }
    }


    /**
     * 一级推广员列表
     *
     * @param context
     * @param create_time
     * @param end_time
     * @param type
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void onelist(Context context, String create_time, String end_time, String type, String page, String pagesize, final KWiListener listener) {
        // Seconds since the epoch for both sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /mine/onelist; the same five fields as spreadList go to a different signed path.
        String login = String.format("/mine/onelist?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/onelist?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends create_time, end_time, type, page and pagesize.
            OkHttpUtils.post()
                    .addParams("create_time", create_time)
                    .addParams("end_time", end_time)
                    .addParams("type", type)
                    .addParams("page", page)
                    .addParams("pagesize", pagesize)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("一级推广员列表 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed only; listener not called.
            e.printStackTrace();
        }
    }


    /**
     * 二级推广员列表
     *
     * @param context
     * @param create_time
     * @param end_time
     * @param type
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void twolist(Context context, String create_time, String end_time, String type, String page, String pagesize, final KWiListener listener) {
        // One timestamp shared by sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /mine/twolist.
        String login = String.format("/mine/twolist?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/twolist?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Same five fields as onelist and spreadList.
            OkHttpUtils.post()
                    .addParams("create_time", create_time)
                    .addParams("end_time", end_time)
                    .addParams("type", type)
                    .addParams("page", page)
                    .addParams("pagesize", pagesize)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("二级推广员列表 =" + e.toString());
                            // Code 0 with NO_ANSWER when no answer arrives.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback if signing fails.
            e.printStackTrace();
        }
    }


    /**
     * 推广今日收益和累计收益
     *
     * @param context
     * @param listener
     */
    public static void spreadpay(Context context, final KWiListener listener) {
        // Timestamp in seconds for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Path /mine/daypay shares its last segment with the /order/daypay used by daypay; the
        // different prefixes give different signs.
        String login = String.format("/mine/daypay?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/daypay?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("推广今日收益和累计收益 =" + e.toString());
                            // Code 0 with NO_ANSWER on transport failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Exceptions here skip the listener.
            e.printStackTrace();
        }
    }


    /**
     * 推广获利列表
     *
     * @param context
     * @param page
     * @param pagesize
     * @param listener
     */
    public static void reapprofit(Context context, String page, String pagesize, final KWiListener listener) {
        // Seconds since the epoch, one value for both uses.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /mine/reapprofit.
        String login = String.format("/mine/reapprofit?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/reapprofit?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // page and pagesize as Strings, as in homepageList.
            OkHttpUtils.post()
                    .addParams("page", page)
                    .addParams("pagesize", pagesize)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("推广获利列表 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed, no callback.
            e.printStackTrace();
        }
    }


    /**
     * 提现记录列表
     *
     * @param context
     * @param listener
     */
    public static void withdrawalslist(Context context, final KWiListener listener) {
        // Timestamp for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /mine/withdrawalslist.
        String login = String.format("/mine/withdrawalslist?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/withdrawalslist?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields; unlike the other list requests, no page or pagesize is sent.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("提现记录列表 =" + e.toString());
                            // Code 0 with NO_ANSWER when the post fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback on a signing exception.
            e.printStackTrace();
        }
    }


    /**
     * 显示头像
     *
     * @param context
     * @param listener
     */
    public static void setheadimg(Context context, final KWiListener listener) {
        // One timestamp, hashed and sent.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/setheadimg.
        String login = String.format("/site/setheadimg?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/setheadimg?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // This method sends no fields. uploadImage is the method that posts a file, and it
            // posts it to /site/settx.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("显示头像 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed only; listener is not called.
            e.printStackTrace();
        }
    }


    /**
     * Uploads the file at ImagePath as the head_img part of a multipart form to the signed
     * /site/settx address and returns the HTTP status code. Unlike the other methods it blocks
     * until the answer arrives, throws instead of catching, and leaves kiListener alone. It must
     * therefore run off the Android main thread, which refuses network calls.
     */
    public static int uploadImage(Context context, String ImagePath) throws Exception {
        // A new client is built on every call, so no settings of the client that OkHttpUtils uses
        // apply to this request.
        OkHttpClient client = new OkHttpClient();
        // Seconds since the epoch, signed and sent as one value, as in the asynchronous methods.
        long time = System.currentTimeMillis() / 1000;
        String login = String.format("/site/settx?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        // An exception from hashing propagates to the caller, since this method has no catch.
        String sign = MD5.getMD5(login);
        // The query carries key, ts and sign exactly as the asynchronous requests build it.
        String loginUrl = String.format(url + "/site/settx?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
        Log.d("tag", "loginUrl =" + loginUrl);

        // FORM type makes this a multipart/form-data body, which the file part below needs.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The File only names the path. It is opened when the body is written during execute, so a
        // missing file surfaces as an exception from there.
        File f = new File(ImagePath);
        // The part name is head_img and the file name is the last segment of ImagePath;
        // /sdcard/a/b.jpg gives b.jpg.
        builder.addFormDataPart(
                "head_img",
                f.getName(),
                RequestBody.create(MEDIA_TYPE_PNG, f));
        // After this body is built, the request below adds a Connection: close header, asking that
        // the connection not be kept open after the answer.
        MultipartBody requestBody = builder.build();
        //构建请求
        Request request = new Request.Builder()
                .addHeader("Connection","close")
                .url(loginUrl)//地址
                .post(requestBody)//添加请求体
                .build();
        // Blocks until the answer arrives; a transport failure is thrown as an IOException to the
        // caller.
        Response response = client.newCall(request).execute();
        // string() reads the whole body into memory and closes it, so the body cannot be read
        // again; only the status code leaves this method.
        System.out.println("上传照片成功：response = " + response.body().string());
        // Any status, including error codes, is returned the same way; the caller decides what
        // counts as success.
        return response.code();
    }


    /**
     * 用户反馈
     *
     * @param context
     * @param title
     * @param content
     * @param listener
     */
    public static void feedback(Context context, String title, String content, final KWiListener listener) {
        // Timestamp for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/feedback.
        String login = String.format("/site/feedback?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/feedback?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends title and content as form fields.
            OkHttpUtils.post()
                    .addParams("title", title)
                    .addParams("content", content)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("用户反馈 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback if signing throws.
            e.printStackTrace();
        }
    }


    /**
     * 钱包余额
     *
     * @param context
     * @param listener
     */
    public static void mybalance(Context context, final KWiListener listener) {
        // Seconds since the epoch, one value for both uses.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /mine/mybalance.
        String login = String.format("/mine/mybalance?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/mybalance?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("钱包余额 =" + e.toString());
                            // Code 0 with NO_ANSWER when the request fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed only; listener not called.
            e.printStackTrace();
        }
    }


    /**
     * 发起提现
     *
     * @param context
     * @param password 支付密码
     * @param price    提现金额
     * @param listener
     */
    public static void withdrawals(Context context, String password, String price, final KWiListener listener) {
        // One timestamp for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /mine/withdrawals.
        String login = String.format("/mine/withdrawals?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/mine/withdrawals?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Posts password and price exactly as the caller gives them. Nothing here checks the
            // amount, so any text is sent as it stands.
            OkHttpUtils.post()
                    .addParams("password", password)
                    .addParams("price", price)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("发起提现 =" + e.toString());
                            // Code 0 with NO_ANSWER on transport failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // An exception before posting means no callback.
            e.printStackTrace();
        }
    }


    /**
     * 轮播图
     *
     * @param context
     * @param listener
     */
    public static void advertisement(Context context, final KWiListener listener) {
        // Timestamp in seconds for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /news/advertisement.
        String login = String.format("/news/advertisement?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/news/advertisement?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("轮播图 =" + e.toString());
                            // Code 0 with NO_ANSWER on failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // Printed, listener uncalled.
            e.printStackTrace();
        }
    }


    /**
     * 忘记密码-修改密码
     *
     * @param context
     * @param password
     * @param new_password
     * @param mobile
     * @param type
     * @param code
     * @param listener
     */
    public static void forgetpassword(Context context, String password, String new_password, String mobile, String type, String code, final KWiListener listener) {
        // One timestamp, hashed and sent.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/forgetpassword.
        String login = String.format("/site/forgetpassword?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/forgetpassword?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // Sends password, new_password, mobile, type and code, with both password values as
            // separate fields.
            OkHttpUtils.post()
                    .addParams("password", password)
                    .addParams("new_password", new_password)
                    .addParams("mobile", mobile)
                    .addParams("type", type)
                    .addParams("code", code)
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("忘记密码-修改密码 =" + e.toString());
                            // Code 0 with NO_ANSWER when the post fails.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // No callback on a signing exception.
            e.printStackTrace();
        }
    }


    /**
     * 微信解绑
     *
     * @param context
     * @param listener
     */
    public static void removewx(Context context, final KWiListener listener) {
        // Seconds since the epoch for sign and query.
        long time = System.currentTimeMillis() / 1000;
        // Hashes /site/removewx with key, ts and secret.
        String login = String.format("/site/removewx?key=%s&ts=%d&secret=%s", Preference.instance(context).getKey(), time, Preference.instance(context).getSecret());
        try {
            String sign = MD5.getMD5(login);
            String loginUrl = String.format(url + "/site/removewx?key=%s&ts=%d&sign=%s", Preference.instance(context).getKey(), time, sign);
            LogTools.logJu("loginUrl = " + loginUrl);
            kiListener = listener;
            // No form fields; the signed query alone is sent.
            OkHttpUtils.post()
                    .url(loginUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogTools.logJu("微信解绑 =" + e.toString());
                            // Code 0 with NO_ANSWER on transport failure.
                            listener.onResult(0, NO_ANSWER);
                        }

                        @Override
                        public void onResponse(String _response) {
                            // The raw body as code 1, as in every other asynchronous request here.
                            listener.onResult(1, _response);
                        }
                    });
        } catch (Exception e) {
            // As everywhere else, a throw before posting is printed and the listener gets nothing.
            e.printStackTrace();
        }
    }


}
