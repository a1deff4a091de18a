/*
 * Stand-in for the umeng social SDK's WeChat callback screen, which WeChat opens after a sign-in.
 * The stand-in sign-in never goes through WeChat, so this is a plain Activity.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
