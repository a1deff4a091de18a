package com.example.kangwei.zhifufan.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.application.Kw;

import java.io.File;

/**
 * Base of the app's screens: toasts, a loading dialog, the title shown in the title bar, a
 * do-nothing click handler for dialogs, and picking, taking and cropping the avatar picture.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    private ProgressDialog progressDialog;

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void loading(String message) {
        progressDialog = ProgressDialog.show(this, null, message, true, true);
    }

    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A screen that registered itself with Kw is let go of once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Kw.removeActivity(this);
    }

    /**
     * Called by LoginActivity after its views are bound; nothing more to set up here.
     */
    protected void initView() {
    }

    /**
     * Screens that hand themselves to a dialog as its listener override this.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the title given to setTitle in the title bar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView barTitle = (TextView) findViewById(R.id.bar_title);
        if (barTitle != null) {
            barTitle.setText(title);
        }
    }

    /**
     * Picks a picture from the album; the answer comes with request code 2.
     */
    public void pickUpPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Takes a photo into getImageUri(); the answer comes with request code 1.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        startActivityForResult(intent, 1);
    }

    /**
     * Crops uri to a square written into getImageUri(); the answer comes with request code 3.
     */
    public void cropAvg(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        startActivityForResult(intent, 3);
    }

    /**
     * The one file that holds the avatar picture while it is taken, cropped and uploaded.
     */
    public Uri getImageUri() {
        return Uri.fromFile(new File(getExternalCacheDir(), "head_img.jpg"));
    }
}
