/*
 * Subclasses Umeng's WXCallbackActivity unchanged, so WeChat callbacks arriving here use its
 * handling.
 */
package com.example.kangwei.zhifufan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
