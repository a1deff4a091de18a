/*
 * Holds app-wide static values: an error message, an app id and a page size string.
 */
package com.example.kangwei.zhifufan.utils;

import android.content.Context;

public class Constants {
    private Context context;

    public static String ERROR = "网络连接错误";//错误


    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String PAGESIZE = "12";
}
