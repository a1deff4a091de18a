/*
 * Stand-in for the com.zhy okhttputils library: the callback that OkHttpUtils answers on the main
 * thread, with the response body as a string or the failure.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
