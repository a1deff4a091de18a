/*
 * Shows and edits the signed-in user's settings: avatar, name, phone, role label, WeChat binding
 * and logout. onCreate inflates the layout, injects the views and fills labels from Preference,
 * while getHead fetches the avatar and name from the server in onCreate and again on every
 * onResume. Changing the avatar is a chain: getPicture's dialog calls back into onClick, the
 * camera or album returns to onActivityResult, and a crop result starts ImageUploadTask. WeChat
 * binding runs OAuth through umAuthListener and then um, which posts the profile to the server,
 * and the stored wechat type ("1" bound, "0" unbound) decides whether a row tap binds or offers
 * unbinding.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.LoginActivity;
import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.application.Kw;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.bean.UserInfo;
import com.example.kangwei.zhifufan.utils.ClippingPicture;
import com.example.kangwei.zhifufan.utils.Constants;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.example.kangwei.zhifufan.view.CircleImageView;
import com.example.kangwei.zhifufan.view.CircleTransform;
import com.example.kangwei.zhifufan.view.CommonRemDialog;
import com.example.kangwei.zhifufan.view.CustomDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * root and result are shared by getHead, removewx, logout and the bind callback; each callback
 * assigns them before reading, so no value carries over from one request to the next.
 */
public class SettingActivity extends BaseActivity {


    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.im_user_head)
    CircleImageView imUserHead;
    @InjectView(R.id.btn_user_head)
    RelativeLayout btnUserHead;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.rl_userName)
    RelativeLayout rlUserName;
    @InjectView(R.id.mobile_phone)
    TextView mobilePhone;
    @InjectView(R.id.weChat)
    TextView weChat;
    @InjectView(R.id.rl_weChat)
    RelativeLayout rlWeChat;
    @InjectView(R.id.check)
    RelativeLayout check;
    @InjectView(R.id.person_safe)
    RelativeLayout personSafe;
    @InjectView(R.id.exit)
    RelativeLayout exit;
    @InjectView(R.id.tv_identity)
    TextView tvIdentity;
    @InjectView(R.id.rl_identity)
    RelativeLayout rlIdentity;

    /**
     * Request code passed to requestPermissions for the camera permission; a permission result
     * carrying this code belongs to that request.
     */
    private static final int CAMERA_OK = 0x05;
    private Root root;
    private String result;
    /**
     * Gains one entry per completed crop and is never cleared; ImageUploadTask only checks that it
     * is non-empty.
     */
    private List<String> path = new ArrayList<>();
    private String type;
    private Gson gson;
    private IWXAPI api;
    private  ObjBean objBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the views up in it;
        // injecting first would fail for every required view.
        setContentView(R.layout.activity_setting);
        Kw.getAllInstance().addActivity(this);
        ButterKnife.inject(this);
        setTitle("设置");
        // mShareAPI has to be ready before the WeChat row can be tapped, since onViewClicked and
        // umAuthListener both use it.
        mShareAPI = UMShareAPI.get(this);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        mobilePhone.setText(Preference.instance(this).getPHONE());
        getHead();
        // A stored login type of "1" shows the first role label; any other value shows the second.
        if (Preference.instance(this).getLoginType().equals("1")) {
            tvIdentity.setText("商家");
        } else {
            tvIdentity.setText("推广员");
        }
        LogTools.logJu("是否绑定微信：" + Preference.instance(this).getWechatType());
        // Wechat type "1" marks a bound account; the bind and unbind callbacks below write the
        // same flag and onViewClicked reads it again.
        if(Preference.instance(this).getWechatType().equals("1")){
            weChat.setText("您已绑定微信");
        }else {
            weChat.setText("可绑定微信账号");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the fetch on each return to this screen, so a name changed in
        // EditUserInfoActivity shows up; on first start onCreate and onResume each send a request.
        getHead();
    }

    /**
     * Result code "0" means success. The avatar is loaded through Picasso with CircleTransform
     * only when the URL is non-empty, so an empty URL keeps whatever image the view already shows,
     * while the name is set either way. Any other code shows the server's message.
     */
    private void getHead() {
        HttpUtil.setheadimg(this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("显示头像"+msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    if(!TextUtils.isEmpty(root.getObj().getHead_img())){
                        Picasso.with(SettingActivity.this).load(root.getObj().getHead_img()).transform(new CircleTransform()).into(imUserHead);
                    }
                   userName.setText(root.getObj().getName());
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Receives the two button taps of the dialog built in getPicture, which registers this
     * activity as both listeners: the top button opens the album and the bottom one the camera.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTop:
                pickUpPhoto();
                LogTools.logJu("打开酷图");
                break;
            case R.id.btnDown:
                // Runtime permissions apply from API 23, above LOLLIPOP_MR1. On those versions the
                // camera opens here only when permission is already held.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, only the request is made here; the camera
                        // does not open from this branch.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_OK);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
                break;
        }
    }

    UMShareAPI mShareAPI;
    /**
     * First step of binding: after OAuth completes for WeChat, it asks the share API for the
     * user's profile, which is delivered to um. Other platforms complete without any further
     * action.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d("tag", "cation =" + action);
            System.out.print("授权成功" + data.keySet());
            if (platform == SHARE_MEDIA.WEIXIN) {

                mShareAPI.getPlatformInfo(SettingActivity.this, SHARE_MEDIA.WEIXIN, um);
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show("error");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("cancle");
        }
    };
    private UserInfo userInfo;
    /**
     * Second step: copies the profile map into a UserInfo, mapping screen_name to nickname and
     * profile_image_url to headimgurl, and posts it to the server through wxlogin. Keys missing
     * from the map give null fields.
     */
    UMAuthListener um = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d("tag", "data" + data.keySet());
            Log.d("tag", "userinfo" + data.get("unionid"));
            userInfo = new UserInfo();
            userInfo.setUnionid(data.get("unionid"));
            userInfo.setProvince(data.get("province"));
            userInfo.setGender(data.get("gender"));
            userInfo.setExpires_in(data.get("expires_in"));
            userInfo.setNickname(data.get("screen_name"));
            userInfo.setOpenid(data.get("openid"));
            userInfo.setRefresh_token(data.get("refresh_token"));
            userInfo.setLanguage(data.get("language"));
            userInfo.setHeadimgurl(data.get("profile_image_url"));
            userInfo.setAccess_token(data.get("access_token"));
            userInfo.setCountry(data.get("country"));
            userInfo.setCity(data.get("city"));
            Log.d("tag","Openid= "+userInfo.getOpenid());
            HttpUtil.wxlogin(SettingActivity.this, userInfo.getUnionid(), userInfo.getProvince(), userInfo.getGender(), userInfo.getExpires_in(), userInfo.getNickname(),userInfo.getOpenid(),
                    userInfo.getRefresh_token(), userInfo.getLanguage(), userInfo.getHeadimgurl(), userInfo.getAccess_token(), userInfo.getCountry(), userInfo.getCity(),
                    new HttpUtil.KWiListener() {
                        @Override
                        public void onResult(int ret, Object msg) {
                            Log.d("tag","msg = "+msg.toString());
                            Gson gson = new Gson();
                            String jsonString = msg.toString();
                            // userInfo is replaced by the parsed server reply, so from here on it
                            // holds the result rather than the profile just sent.
                            userInfo = gson.fromJson(jsonString, UserInfo.class);
                            Log.d("tag", "微信绑定" + userInfo.getResult().getResultMessage());
                            result = userInfo.getResult().getResultCode();
                            Log.d("tag", "result" + result);
                            if (result.equals("0")) {
                                ToastUtil.show("绑定成功");
                                // Saving "1" makes the next tap on the WeChat row offer unbinding
                                // instead of starting OAuth again.
                                Preference.instance(SettingActivity.this).saveWechatType("1");
                                weChat.setText("您已绑定微信");
                            } else {
                                ToastUtil.show(userInfo.getResult().getResultMessage());
                            }

                        }
                    });

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show("error");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("cancle");
        }
    };

    /**
     * Dispatches on the id of the tapped view, which the injector's listeners forward here.
     */
    @OnClick({R.id.im_user_head, R.id.rl_userName, R.id.rl_weChat, R.id.person_safe, R.id.exit, R.id.back, R.id.btn_user_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_user_head:
                getPicture();
                break;
            case R.id.rl_userName:
                Intent rl_userName = new Intent(SettingActivity.this, EditUserInfoActivity.class);
                rl_userName.putExtra("type", "username");
                startActivity(rl_userName);
                break;
            case R.id.rl_weChat:
                // A bound account gets a confirm dialog whose positive button runs removewx; an
                // unbound account goes straight to WeChat OAuth with umAuthListener.
                if(Preference.instance(SettingActivity.this).getWechatType().equals("1")){
                    CustomDialog.Builder builder = new CustomDialog.Builder(SettingActivity.this);
                    builder.setTitle("解除微信绑定");
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                    removewx();

                                }
                            });
                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                }
                            });

                    // The delete button, with empty text, only closes the dialog, just like the
                    // negative one.
                    builder.setDeleteButton("", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else {
                    SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                    mShareAPI.doOauthVerify(this, platform, umAuthListener);
                }

                break;
            case R.id.person_safe:
                Intent person_safe = new Intent(SettingActivity.this, AccountSsfeActivity.class);
                startActivity(person_safe);
                break;
            case R.id.exit:
                exit();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * On success it resets the stored flag to "0" and restores the label, the reverse of um's bind
     * step; on failure it calls dismissLoading before showing the server message.
     */
    private void removewx(){
        HttpUtil.removewx(SettingActivity.this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                LogTools.logJu("微信解绑： "+msg.toString());
                Gson gson = new Gson();
                String jsonString = msg.toString();
                root = gson.fromJson(jsonString, Root.class);
                result = root.getResult().getResultCode();
                if ("0".equals(result)) {
                    showToast("微信解绑成功");
                    weChat.setText("可绑定微信账号");
                    Preference.instance(SettingActivity.this).saveWechatType("0");
                } else {
                    dismissLoading();
                    showToast(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Shows the two-choice dialog; the taps come back through this activity's onClick, keyed by
     * btnTop and btnDown.
     */
    private void getPicture() {
        CommonRemDialog crd = new CommonRemDialog(SettingActivity.this);
        crd.setTopBtnText("从相册里选择");
        crd.setOnButtonTopClickListener(this);
        crd.setDownBtnText("拍照");
        crd.setOnButtonDownClickListener(this);
        crd.setCancelBtnText("取消");
        crd.show();
    }

    /**
     * Decoded from the cropped file in onActivityResult, and shown in imUserHead only after the
     * upload reports 200.
     */
    private Bitmap photoBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely. Codes 1 and 2 only hand an image to
        // cropAvg, and the upload starts only when code 3 returns, so an image is always cropped
        // before it is sent.
        if (resultCode == RESULT_OK) {
            // 1: camera capture, 2: album pick, 3: cropped image
            switch (requestCode) {
                case 1:
                    cropAvg(getImageUri());
                    break;
                case 2:
                    Uri uri = data.getData();
                    cropAvg(uri);
                    break;
                case 3:
                    if (data != null) {
                        // The cropped image is read back from getImageUri's path, the same
                        // location the camera case crops from, and ImageUploadTask uploads that
                        // same path.
                        photoBitmap = ClippingPicture.decodeBitmapSd(getImageUri().getPath());
                        path.add(getImageUri().getPath());
                        new ImageUploadTask().execute();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class ImageUploadTask extends AsyncTask<Void, Void, Void> {
        /**
         * This int shadows the activity's String result; it stays 0 if the upload throws, which
         * onPostExecute treats as failure.
         */
        int result = 0;
        /**
         * Stays "0" when path is empty; otherwise it becomes the same getImageUri path that was
         * decoded in onActivityResult.
         */
        String path1 = "0";

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (path.size() != 0) {
                    path1 = getImageUri().getPath();
                }
                // Runs on AsyncTask's background thread, which keeps the network call off the main
                // thread.
                result = HttpUtil.uploadImage(SettingActivity.this, path1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (result == 200) {
                imUserHead.setImageBitmap(photoBitmap);
                ToastUtil.show("成功");
            } else {
                ToastUtil.show("失败");

            }
        }
    }

    /**
     * Asks for confirmation; only the positive button calls logout, and the other two just close
     * the dialog.
     */
    private void exit() {
        CustomDialog.Builder builder = new CustomDialog.Builder(SettingActivity.this);
        builder.setTitle("确定要退出");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();

                        logout();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });

        builder.setDeleteButton("", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * On success it clears the stored login flag and type, finishes this screen, starts
     * LoginActivity and only then calls killProcess on Kw. Any other code leaves the user signed
     * in and shows the server's message.
     */
    private void logout() {
        HttpUtil.logout(SettingActivity.this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("退出登录"+msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    Preference.instance(SettingActivity.this).saveIsLogin("");
                    Preference.instance(SettingActivity.this).saveLoginType("");
                    finish();
                    Intent logout = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(logout);
                    Kw.getInstance().killProcess();
                } else {
                    showToast(root.getResult().getResultMessage());
                }
            }
        });
    }

}
