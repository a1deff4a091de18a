/*
 * Stand-in for the umeng social SDK: platform keys. The stand-in UMShareAPI signs in without them,
 * so they are not kept.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
