/*
 * Shows a short toast through the static Kw.applicationContext, so callers need no Context of
 * their own.
 */
package com.example.kangwei.zhifufan.utils;

import android.widget.Toast;

import com.example.kangwei.zhifufan.application.Kw;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(Kw.applicationContext, text, Toast.LENGTH_SHORT).show();
    }
}
