/*
 * Fetches the merchant's payment QR text and name from the backend, then renders the text on the
 * device as a black-and-white bitmap. onCreate binds iv_qr and tv_name before starting the
 * request, because the callback writes into them. A result code other than "0" shows the backend's
 * message as a toast and leaves the image empty. The bitmap is filled pixel by pixel from a ZXing
 * BitMatrix.
 */
package com.example.kangwei.zhifufan.homepage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 收款码: the merchant's collection QR code drawn large, with the merchant's name.
 */
public class ZhifufanActivity extends BaseActivity {
    /**
     * Width and height in raw pixels, used for both the encoded matrix and the bitmap.
     */
    private int QR_WIDTH = 240;
    private int QR_HEIGHT = 240;
    private ImageView ivQr;
    private TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifufan);
        setTitle("收款码");
        ivQr = (ImageView) findViewById(R.id.iv_qr);
        tvName = (TextView) findViewById(R.id.tv_name);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getPayQrcode();
    }

    private void getPayQrcode() {
        HttpUtil.getpaylogo(this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                LogTools.logJu("获取收款的二维码地址" + msg.toString());
                // Every answer has Root's shape, so the result code, name and QR text all come
                // from this one parse.
                Root root = new Gson().fromJson(msg.toString(), Root.class);
                if ("0".equals(root.getResult().getResultCode())) {
                    ObjBean obj = root.getObj();
                    tvName.setText(obj.getName());
                    createQRImage(obj.getQr_code());
                } else {
                    showToast(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Draws url as a QR code into iv_qr, as FragmentHomepage does; an empty url draws nothing.
     */
    private void createQRImage(String url) {
        try {
            // Returning here leaves iv_qr as it was.
            if (url == null || "".equals(url)) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The text is encoded as UTF-8 bytes, so non-ASCII characters in it are kept.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // One int per pixel, stored row after row: 240 × 240 = 57600 entries, and pixel (x =
            // 5, y = 2) sits at 2 × 240 + 5 = 485.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    // A set module becomes opaque black and an unset one opaque white, in ARGB.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // A stride of QR_WIDTH matches the row-after-row layout of pixels.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            ivQr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
