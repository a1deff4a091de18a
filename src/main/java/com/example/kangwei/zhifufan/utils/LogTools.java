/*
 * Writes info-level log lines under the tag "tag", only while the static isShow flag is true.
 */
package com.example.kangwei.zhifufan.utils;

import android.util.Log;

public class LogTools {
    public static boolean isShow = true;//false 不开启日志管理

    public static void logJu(String str){
        if(isShow){
            Log.i("tag",str);
        }
    }
}
