/*
 * Shows the profile screen: phone, nickname, avatar, a small QR code and rows that open member,
 * purse, about and settings screens. On each resume it requests the head-image answer and, for
 * login type "1", the pay-logo answer. Both callbacks parse JSON into Root through the shared
 * gson, root and result fields and keep their obj in obj or objBean; one of them, chosen by login
 * type, draws a QR into myQrCode. Tapping that QR opens a popup built from obj and objBean, so it
 * appears only once those answers have arrived. A WeChat binding path runs from a dialog through
 * two UMAuthListener callbacks to a wxlogin request.
 */
package com.example.kangwei.zhifufan.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.bean.UserInfo;
import com.example.kangwei.zhifufan.my.myMember.MyMemberActivity;
import com.example.kangwei.zhifufan.my.myPurse.MyPurseActivity;
import com.example.kangwei.zhifufan.my.setting.SettingActivity;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.example.kangwei.zhifufan.view.CircleImageView;
import com.example.kangwei.zhifufan.view.CircleTransform;
import com.example.kangwei.zhifufan.view.CustomDialog;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Hashtable;
import java.util.Map;

/**
 * Fragment "我的"
 */

public class FragmentMy extends Fragment {

    /**
     * Set by the injector in onCreateView and nulled in onDestroyView; outside that span these
     * view fields must not be touched.
     */
    @InjectView(R.id.my_imageview)
    CircleImageView myImageview;
    @InjectView(R.id.my_phone)
    TextView myPhone;
    @InjectView(R.id.my_nickmane)
    TextView myNickmane;
    @InjectView(R.id.my_qr_code)
    ImageView myQrCode;
    @InjectView(R.id.rl_member)
    RelativeLayout rlMember;
    @InjectView(R.id.rl_purse)
    RelativeLayout rlPurse;
    @InjectView(R.id.rl_us)
    RelativeLayout rlUs;
    @InjectView(R.id.rl_setting)
    RelativeLayout rlSetting;
    public View contentView;
    private PopupWindow popupWindow;
    private Gson gson;
    /**
     * Overwritten by whichever network answer arrives last. Each callback reads them right after
     * assigning them, on the same thread, so it sees its own answer.
     */
    private Root root;
    /**
     * obj of the pay-logo answer, kept for the popup of login type "1"; it stays null until that
     * answer returns result code "0".
     */
    private ObjBean objBean;
    private String result;
    /**
     * obj of the head-image answer; it stays null until that answer succeeds, and setpopupWindow
     * does nothing while it is null.
     */
    private ObjBean obj;
    /**
     * Size asked of the encoder for the small QR in myQrCode; the matrix it returns can be larger,
     * and the drawing code uses the matrix size.
     */
    private int QR_WIDTH = 45;
    private int QR_HEIGHT = 45;
    /**
     * Fixed size of the popup QR; both popup builders index the matrix, the pixel array and the
     * bitmap with these two values.
     */
    private int QR_WIDTH2 = 180;
    private int QR_HEIGHT2 = 180;
    private UserInfo userInfo;
    /**
     * Starts WeChat authorisation from the getInfo dialog and fetches the profile in
     * umAuthListener.
     */
    UMShareAPI mShareAPI;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        // Binding must come before the next lines, which read myPhone and rlMember.
        ButterKnife.inject(this, view);
        myPhone.setText(Preference.instance(getActivity()).getPHONE());
        // Login type "1" has no member row. onResume hides it again as well.
        if ("1".equals(Preference.instance(getActivity()).getLoginType())){
            rlMember.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the front, so name, avatar and the QR for login
        // type "2" are fetched again every time.
        getHead();
        if ("1".equals(Preference.instance(getActivity()).getLoginType())){
            rlMember.setVisibility(View.GONE);
            getBusinessQrcode();//商家获取二维码
        }
    }

    /**
     * Fetches the pay-logo answer. On result code "0" it keeps obj in objBean for the popup and
     * draws its qr_code small in myQrCode; on any other code it toasts the server's message.
     */
    private void getBusinessQrcode() {
        HttpUtil.getpaylogo(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                // The view is gone once the user has left this screen; there is nothing to fill.
                if (getView() == null) {
                    return;
                }
                gson = new Gson();
                LogTools.logJu("获取收款的二维码地址" + msg.toString());
                // msg.toString() is parsed as JSON. root and result are shared with getHead's
                // callback, which writes them too.
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                   objBean = root.getObj();
                    String qr_code = objBean.getQr_code();
                    createBusinessQrcode(qr_code);
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }

            }
        });
    }
    /**
     * Encodes qr_code as a QR bitmap, asking for 45 by 45, and shows it in myQrCode. Null or empty
     * text returns early and leaves the current image in place.
     */
    private void createBusinessQrcode(String qr_code) {
        try {
            if (qr_code == null || "".equals(qr_code) || qr_code.length() < 1) {
                return;
            }
            // 配置参数
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // Makes the encoder turn the text into UTF-8 bytes, so non-ASCII characters survive.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(qr_code,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            // A long text needs a larger matrix than asked for; all of it is drawn.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二位矩阵变为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index into the flat array. For example, x = 3 and y = 2 give 2
                        // * width + 3. Set cells become opaque black and clear cells opaque
                        // white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_8888 keeps each int colour from the array as it is, one per pixel.
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width because each row of pixels is exactly width entries long.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            myQrCode.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示头像
     */
    private void getHead() {
        // Fetches the head-image answer. On result code "0" it keeps obj, fills the nickname and
        // avatar, and for login type "2" draws obj's share_url as the small QR; otherwise it
        // toasts the server's message.
        HttpUtil.setheadimg(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                if (getView() == null) {
                    return;
                }
                gson = new Gson();
                LogTools.logJu("显示头像" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    // An empty name falls back to a label chosen by login type: "1" shows 商家, any
                    // other type shows 推广员.
                    if (TextUtils.isEmpty(obj.getName())){
                        if ("1".equals(Preference.instance(getActivity()).getLoginType())){
                            myNickmane.setText("商家");
                        }else {
                            myNickmane.setText("推广员");
                        }
                    }else {
                        myNickmane.setText(obj.getName());
                    }
                    // Only a non-empty URL goes to Picasso, which rejects an empty path. Otherwise
                    // the avatar keeps whatever it showed before.
                    if (!TextUtils.isEmpty(root.getObj().getHead_img())){
                        Picasso.with(getActivity())
                                .load(root.getObj().getHead_img())
                                .transform(new CircleTransform())
                                .into(myImageview);
                    }

                    // Only type "2" draws the share URL here. Type "1" gets its small QR from
                    // getBusinessQrcode, and other types draw none.
                    if ("2".equals(Preference.instance(getActivity()).getLoginType())){
                        createQRImage(obj.getShare_url());
                    }

                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });

    }


    /**
     * Calls the same pay-logo request as getBusinessQrcode but acts only on failure. The exact
     * "WeChat not bound" message opens a dialog offering to bind, any other failure is toasted,
     * and success does nothing.
     */
    private void getInfo() {
        HttpUtil.getpaylogo(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("获取用户信息" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (!result.equals("0")) {
                    // The server's message text is matched exactly, so any change in its wording
                    // sends the failure to the toast branch instead.
                    if ("暂未绑定微信，无法使用收款码功能！".equals(root.getResult().getResultMessage())) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setTitle("绑定微信");
                        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                                // Confirming starts WeChat authorisation, and its outcome arrives
                                // in umAuthListener.
                                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                            }
                        });

                        builder.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        // The third button has empty text and, like cancel, only closes the
                        // dialog.
                        builder.setDeleteButton("", new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                        builder.create().show();
                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                    }
                }
            }
        });
    }

    /**
     * Receives the outcome of WeChat authorisation. On success for WEIXIN it asks for the platform
     * profile, which is delivered to um; an error or cancel only shows a toast.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            Log.d("tag", "cation =" + i);
            // only the keys are printed, the values hold the access tokens
            System.out.print("授权成功" + map.keySet());
            if (platform == SHARE_MEDIA.WEIXIN) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, um);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.show("error");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.show("cancle");
        }
    };
    /**
     * Copies the WeChat profile fields from the map into a new UserInfo and sends them to wxlogin.
     * An answer with code "0" saves WeChat type "0" in preferences; any other shows the server's
     * message.
     */
    UMAuthListener um = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // only the keys are logged, the values hold the access tokens
            Log.d("tag", "data" + (map == null ? null : map.keySet()));
            Log.d("tag", "userinfo" + map.get("unionid"));
            userInfo = new UserInfo();
            userInfo.setUnionid(map.get("unionid"));
            userInfo.setProvince(map.get("province"));
            userInfo.setGender(map.get("gender"));
            userInfo.setExpires_in(map.get("expires_in"));
            // Not every map key matches a field name: screen_name fills the nickname and
            // profile_image_url the head image URL.
            userInfo.setNickname(map.get("screen_name"));
            userInfo.setOpenid(map.get("openid"));
            userInfo.setRefresh_token(map.get("refresh_token"));
            userInfo.setLanguage(map.get("language"));
            userInfo.setHeadimgurl(map.get("profile_image_url"));
            userInfo.setAccess_token(map.get("access_token"));
            userInfo.setCountry(map.get("country"));
            userInfo.setCity(map.get("city"));
            Log.d("tag", "Openid= " + userInfo.getOpenid());
            HttpUtil.wxlogin(getActivity(), userInfo.getUnionid(), userInfo.getProvince(),
                    userInfo.getGender(), userInfo.getExpires_in(), userInfo.getNickname(),
                    userInfo.getOpenid(), userInfo.getRefresh_token(), userInfo.getLanguage(), userInfo.getHeadimgurl()
                    , userInfo.getAccess_token(), userInfo.getCountry(), userInfo.getCity(), new HttpUtil.KWiListener() {
                        @Override
                        public void onResult(int ret, Object msg) {
                            Log.d("tag", "msg = " + msg.toString());
                            Gson gson = new Gson();
                            String jsonString = msg.toString();
                            // userInfo is replaced by the parsed server answer, so from here on it
                            // holds the result and no longer the profile that was sent.
                            userInfo = gson.fromJson(jsonString, UserInfo.class);
                            Log.d("tag", "微信绑定" + userInfo.getResult().getResultMessage());
                            result = userInfo.getResult().getResultCode();
                            Log.d("tag", "result" + result);
                            if (result.equals("0")) {
                                ToastUtil.show("绑定成功");
                                Preference.instance(getActivity()).saveWechatType("0");
                            } else {
                                ToastUtil.show(userInfo.getResult().getResultMessage());
                            }
                        }

                    });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.show("error");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.show("cancle");

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView() returns null, so network callbacks that arrive later take their
        // early return instead of writing to cleared fields.
        ButterKnife.reset(this);

    }


    /**
     * Does the same drawing as createBusinessQrcode; here it is used for the share URL of login
     * type "2".
     */
    public void createQRImage(String url) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            // 配置参数
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            // A long text needs a larger matrix than asked for; all of it is drawn.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二位矩阵变为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            myQrCode.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * The QR image opens the popup, and each row starts its own activity. The ids match those the
     * injector wires to this method.
     */
    @OnClick({R.id.my_qr_code, R.id.rl_member, R.id.rl_purse, R.id.rl_us, R.id.rl_setting})
    public void onViewClicked(View view) {
        // An id not listed falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.my_qr_code:
                setpopupWindow(view);
                break;
            case R.id.rl_member:
                Intent member = new Intent(getActivity(), MyMemberActivity.class);
                startActivity(member);
                break;
            case R.id.rl_purse:
                Intent purse = new Intent(getActivity(), MyPurseActivity.class);
                startActivity(purse);
                break;
            case R.id.rl_us:
                Intent us = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(us);
                break;
            case R.id.rl_setting:
                Intent setting = new Intent(getActivity(), SettingActivity.class);
                startActivity(setting);
                break;
        }
    }

    /**
     * Builds a focusable popup three quarters of the screen wide, fills it according to login
     * type, centres it under the avatar, and dims the activity window until it is dismissed.
     */
    private void setpopupWindow(View v) {
        // The popup shows the head-image answer, and for a merchant the pay-logo answer too; until
        // they have come, there is nothing to show.
        if (obj == null || objBean == null && "1".equals(Preference.instance(getActivity()).getLoginType())) {
            return;
        }
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_qrcode, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        // Three quarters of the screen's width.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives 1080 * 3 / 4 = 810. The multiplication comes
        // first, so integer division does not drop the fraction early.
        popupWindow.setWidth(screenWidth * 3/4);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        if ("1".equals(Preference.instance(getActivity()).getLoginType())){
            initPopBusinessData(contentView);
        }else {
            initPopData(contentView);
        }
        // The background drawable, together with outside touch, lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.touming));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        /**
         * 让popupWindow显示在控件的中央：根据偏移值来自行计算
         */
        int xoff = popupWindow.getWidth() / 2 - myImageview.getWidth() / 2;
        popupWindow.update();
        popupWindow.showAsDropDown(myImageview,-xoff,0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        //当弹出Popupwindow时，背景变半透明
        params.alpha = 0.8f;
        getActivity().getWindow().setAttributes(params);
        // Restores full opacity on every dismissal, whether by an outside tap, back or code.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

    }
    /**
     * Fills the popup for login type "1": avatar from the head-image answer, phone from
     * preferences, name from the pay-logo answer, and its qr_code as a 180 by 180 QR. It relies on
     * setpopupWindow having checked that obj and objBean are not null.
     */
    private void initPopBusinessData(View contentView) {
        ImageView iv_QRCode = (ImageView) contentView.findViewById(R.id.iv_QRCode);
        ImageView img = (ImageView) contentView.findViewById(R.id.img);
        TextView mobile = (TextView) contentView.findViewById(R.id.mobile);
        TextView name = (TextView) contentView.findViewById(R.id.name);
        // The bundled head image shows while loading and again if the URL fails to load.
        Picasso.with(getActivity())
                .load(obj.getHead_img())
                .placeholder(R.mipmap.head22)
                .error(R.mipmap.head22)
                .transform(new CircleTransform())
                .into(img);
        mobile.setText(Preference.instance(getActivity()).getPHONE());
        name.setText(objBean.getName());
        try {
            // Without a qr_code the popup still shows avatar, phone and name, just no QR.
            if (objBean.getQr_code() == null || "".equals(objBean.getQr_code()) || objBean.getQr_code().length() < 1) {
                return;
            }
            // 配置参数
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(objBean.getQr_code(),
                    BarcodeFormat.QR_CODE, QR_WIDTH2, QR_HEIGHT2, hst);
            // 二位矩阵变为一维像素数组,也就是一直横着排了
            int[] pixels = new int[QR_WIDTH2 * QR_HEIGHT2];
            // The pixel grid has the fixed 180 by 180 size, so row y starts at y * 180. For
            // example, cell (3, 2) is pixel 2 * 180 + 3 = 363.
            for (int y = 0; y < QR_HEIGHT2; y++) {
                for (int x = 0; x < QR_WIDTH2; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH2 + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH2 + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH2, QR_HEIGHT2,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH2, 0, 0, QR_WIDTH2, QR_HEIGHT2);
            iv_QRCode.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the popup for any type other than "1". Avatar, name and the 180 by 180 QR of share_url
     * all come from the head-image answer in obj.
     */
    private void initPopData(View contentView) {
        ImageView iv_QRCode = (ImageView) contentView.findViewById(R.id.iv_QRCode);
        ImageView img = (ImageView) contentView.findViewById(R.id.img);
        TextView mobile = (TextView) contentView.findViewById(R.id.mobile);
        TextView name = (TextView) contentView.findViewById(R.id.name);
        Picasso.with(getActivity())
                .load(obj.getHead_img())
                .placeholder(R.mipmap.head22)
                .error(R.mipmap.head22)
                .transform(new CircleTransform())
                .into(img);
        mobile.setText(Preference.instance(getActivity()).getPHONE());
        name.setText(obj.getName());
        try {
            // Without a share URL the popup still shows avatar, phone and name, just no QR.
            if (obj.getShare_url() == null || "".equals(obj.getShare_url()) || obj.getShare_url().length() < 1) {
                return;
            }
            // 配置参数
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(obj.getShare_url(),
                    BarcodeFormat.QR_CODE, QR_WIDTH2, QR_HEIGHT2, hst);
            // 二位矩阵变为一维像素数组,也就是一直横着排了
            int[] pixels = new int[QR_WIDTH2 * QR_HEIGHT2];
            for (int y = 0; y < QR_HEIGHT2; y++) {
                for (int x = 0; x < QR_WIDTH2; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH2 + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH2 + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH2, QR_HEIGHT2,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH2, 0, 0, QR_WIDTH2, QR_HEIGHT2);
            iv_QRCode.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
