/*
 * Stand-in for the umeng social SDK: the platforms one can sign in with; WeChat is the only one used.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
