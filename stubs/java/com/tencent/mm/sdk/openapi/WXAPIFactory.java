/*
 * Stand-in for the WeChat open SDK's factory of API handles; the handle it gives does nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
        };
    }
}
