package com.example.kangwei.zhifufan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ClippingPicture {

    /**
     * Reads the image file at path; null when it cannot be decoded.
     */
    public static Bitmap decodeBitmapSd(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
