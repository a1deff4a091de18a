/*
 * Shows one of two home screens, chosen by the stored login type. Type "1" loads today's takings,
 * a payments list and a payment QR code; any other value loads today's promotion earnings and
 * their list. Every request answers through an HttpUtil.KWiListener, whose reply is parsed with
 * Gson into Root and applied only when its result code is "0"; otherwise the server's message is
 * toasted, except for the QR request's unbound-account case. Pull-to-refresh reloads page 1, and
 * load-more fetches pageSize + 1, appending it to the list that the first page's adapter was built
 * from. That unbound case offers a dialog that starts WEIXIN OAuth through UMShareAPI, and its two
 * listeners fetch the profile and post it to HttpUtil.wxlogin.
 */
package com.example.kangwei.zhifufan.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.adapter.GatherAdapter;
import com.example.kangwei.zhifufan.adapter.HomepageGather;
import com.example.kangwei.zhifufan.bean.ListBean;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.bean.UserInfo;
import com.example.kangwei.zhifufan.my.myMember.MyMemberActivity;
import com.example.kangwei.zhifufan.my.myPurse.GatheringActivity;
import com.example.kangwei.zhifufan.utils.Constants;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.NetworkUtils;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.example.kangwei.zhifufan.view.CustomDialog;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class FragmentHomepage extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_now)
    TextView tv_now;
    @InjectView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @InjectView(R.id.rl1)
    RelativeLayout rl1;
    @InjectView(R.id.rl2)
    RelativeLayout rl2;
    @InjectView(R.id.rl3)
    RelativeLayout rl3;
    @InjectView(R.id.rl4)
    RelativeLayout rl4;
    @InjectView(R.id.ll_function)
    LinearLayout llFunction;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @InjectView(R.id.iv_qr)
    ImageView iv_qr;
    private IWXAPI api;
    @InjectView(R.id.pay_type)
    TextView pay_type;

    private int REQUEST_CODE = 1;
    /**
     * onActivityResult compares resultCode with this field, which hides Activity.RESULT_OK inside
     * this class.
     */
    private int RESULT_OK = 0xA1;
    /**
     * Width and height in raw pixels asked of the encoder; the bitmap takes the matrix's own size.
     */
    private int QR_WIDTH = 45;
    private int QR_HEIGHT = 45;
    /**
     * Holds the last page number loaded: it is 1 after a refresh and rises to number after each
     * successful load-more.
     */
    private int pageSize = 1;
    private BGARefreshLayout mRefreshLayout;
    private Gson gson;
    /**
     * root and result are shared by every callback, and each reply overwrites them before reading
     * them, so they only ever hold the latest reply.
     */
    private Root root;
    private GatherAdapter gatherAdapter;
    /**
     * Load-more appends promotion pages to this list and then notifies gatherAdapter, which was
     * built from it.
     */
    private List<ListBean> listBean;
    /**
     * Load-more appends merchant pages to this list and then notifies homepageGather, which was
     * built from it.
     */
    private List<ListBean> listBeanbis;
    private HomepageGather homepageGather;
    /**
     * obj takes the earnings replies, which supply tvPrice; objBean takes the QR reply.
     */
    private ObjBean obj;
    private ObjBean objBean;
    /**
     * spreadlist and businesslist each receive one page fetched by load-more before it is
     * appended.
     */
    private List<ListBean> spreadlist;
    private List<ListBean> businesslist;
    /**
     * First filled from the OAuth profile, then replaced by the wxlogin reply parsed as UserInfo.
     */
    private UserInfo userInfo;
    private String result;
    private static final int CAMERA_OK = 0x05;
    /**
     * Page number asked for by the load-more in flight. It is copied into pageSize only on
     * success, so a failed page is requested again on the next pull.
     */
    private int number;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, null);
        // Binding has to come before the branch below, which touches rl2, tv_now, llQrCode and
        // pay_type.
        ButterKnife.inject(this, view);
        // The refresh layout is not an injected field, so it is looked up by hand.
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        // The fragment itself receives the refresh and load-more calls.
        mRefreshLayout.setDelegate(this);
        // mShareAPI has to be set before the QR reply arrives, because that reply's bind dialog
        // calls it.
        mShareAPI = UMShareAPI.get(getActivity());
        api = WXAPIFactory.createWXAPI(getActivity(), Constants.APP_ID, true);
        // The check only warns; the requests below are sent either way.
        if (!NetworkUtils.isConnect(getActivity())) {
            ToastUtil.show(Constants.ERROR);
        }
        // Only "1" selects the merchant view. Any other value, null included, selects the
        // promotion view, since the literal sits on the left.
        if ("1".equals(Preference.instance(getActivity()).getLoginType())) {
            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            getData();
            getGather();
            getPayQrcode();
        } else {
            // The promotion view has no payment QR code, and its price label reads as earnings.
            getSpreadGather();
            getSpread();
            tv_now.setVisibility(View.GONE);
            llQrCode.setVisibility(View.GONE);
            pay_type.setText("今日收益");
        }
        return view;
    }

    // 推广收益列表
    private void getSpreadGather() {
        listBean = new ArrayList<>();
        // Always asks for page "1"; later pages come from onBGARefreshLayoutBeginLoadingMore.
        HttpUtil.reapprofit(getActivity(), "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                // The view is gone once the user has left this screen; there is nothing to fill.
                if (getView() == null) {
                    return;
                }
                // This list reply closes a running pull-to-refresh whatever its result code.
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("推广收益列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    // Replaces listBean with the reply's list, so the empty list made at the top
                    // of this method is dropped.
                    listBean = root.getList();
                    // An empty page gets its adapter too, so load-more has one to notify, and
                    // shows ll_nothing.
                    gatherAdapter = new GatherAdapter(getActivity(), listBean);
                    listview.setAdapter(gatherAdapter);
                    if (listBean.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    // 收款二维码
    private void getPayQrcode() {
        // No refresh spinner is ended here; only the two list requests end it.
        HttpUtil.getpaylogo(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                if (getView() == null) {
                    return;
                }
                gson = new Gson();
                LogTools.logJu("获取收款的二维码地址" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    objBean = root.getObj();
                    // Draws the code into iv_qr. A null or empty qr_code leaves the image as it
                    // was.
                    createQRImage(objBean.getQr_code());
                } else if ("暂未绑定微信，无法使用收款码功能！".equals(root.getResult().getResultMessage())) {
                    // All three buttons dismiss the dialog, and only the positive one goes on to
                    // authorise.
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setTitle("绑定微信");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                            // umAuthListener receives the outcome of this OAuth request.
                            mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setDeleteButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    // 今日推广收益
    private void getSpread() {
        // Writes to the same tvPrice as getGather, and only one of the two runs for a given login
        // type.
        HttpUtil.spreadpay(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                if (getView() == null) {
                    return;
                }
                gson = new Gson();
                LogTools.logJu("收益数据" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    tvPrice.setText(obj.getPay());
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    // 商家今日收益
    private void getGather() {
        HttpUtil.daypay(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                if (getView() == null) {
                    return;
                }
                gson = new Gson();
                LogTools.logJu("商家收款数据" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    tvPrice.setText(obj.getPay());
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected fields are null and getView() returns null, so the callbacks'
        // getView() check keeps a late reply from reaching them.
        ButterKnife.reset(this);
    }

    // 收款列表
    private void getData() {
        // Always asks for page "1", as getSpreadGather does for the promotion list.
        HttpUtil.homepageList(getActivity(), "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                if (getView() == null) {
                    return;
                }
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("商家首页收支列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    listBeanbis = root.getList();
                    // A first page gets a new adapter, and load-more then appends to listBeanbis
                    // and notifies this same adapter.
                    homepageGather = new HomepageGather(getActivity(), listBeanbis);
                    listview.setAdapter(homepageGather);
                    // An empty first page shows ll_nothing in place of rows.
                    if (listBeanbis.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     */
    public void createQRImage(String url) {
        try {
            // Null or empty text returns at once, leaving iv_qr unchanged.
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Sets the character set used to turn the text into bytes before encoding.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // A long url needs a larger matrix than asked for; all of it is drawn.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Row-major, one int per pixel. For example, x=3, y=2 lands at 2*width+3.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set modules are drawn opaque black and unset ones opaque white, as ARGB
                        // ints.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_8888 stores one int per pixel, matching the array filled above.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride of width means the rows are packed with no padding between them.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            iv_qr.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives clicks from the five views that were given listeners at binding.
     */
    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.ll_qr_code})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl1:
                // rl1 opens no screen; it only sends the broadcast action "com.kw.zhifufan.trend"
                // to any receiver registered for it.
                intent = new Intent("com.kw.zhifufan.trend");
                getActivity().sendBroadcast(intent);
                break;
            case R.id.rl2:
                // rl2 and rl4 open the same GatheringActivity and are told apart by the type
                // extra, "2" or "3". The merchant view hides rl2.
                intent = new Intent(getActivity(), GatheringActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.rl3:
                intent = new Intent(getActivity(), MyMemberActivity.class);
                startActivity(intent);
                break;
            case R.id.rl4:
                intent = new Intent(getActivity(), GatheringActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.ll_qr_code:
                // ll_qr_code is hidden in the promotion view, so only merchants reach
                // ZhifufanActivity from here.
                intent = new Intent(getActivity(), ZhifufanActivity.class);
                startActivity(intent);
                break;
        }
    }

    // 扫码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; any request whose result equals RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            // The scanned text is read from the qr_scan_result extra and only logged.
            String scanResult = data.getExtras().getString("qr_scan_result");
            LogTools.logJu(scanResult);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The data reloads from page 1; the spinner closes when the list's reply arrives.
        pageSize = 1;
        // Each branch re-runs the two requests that onCreateView started for its login type, but
        // not the QR code, which is not reloaded.
        if ("1".equals(Preference.instance(getActivity()).getLoginType())) {
            getGather();
            getData();
        } else {
            getSpread();
            getSpreadGather();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if ("1".equals(Preference.instance(getActivity()).getLoginType())) {
            // Until a first page has come there is no list to add to.
            if (homepageGather == null) {
                // Returning false means no load-more starts, so there is no endLoadingMore to wait
                // for.
                return false;
            }
            // For example, after the first page pageSize is 1, so page 2 is requested. On success
            // pageSize becomes 2, and the next pull asks for 3.
            number = pageSize + 1;
            HttpUtil.homepageList(getActivity(), String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("商家首页收支列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        businesslist = root.getList();
                        listBeanbis.addAll(businesslist);
                        homepageGather.notifyDataSetChanged();
                        // Both branches end the load-more footer, but only success advances
                        // pageSize.
                        mRefreshLayout.endLoadingMore();
                        pageSize = number;
                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        } else {
            if (gatherAdapter == null) {
                return false;
            }
            // The promotion list pages the same way, from pageSize + 1 into listBean.
            number = pageSize + 1;
            spreadlist = new ArrayList<ListBean>();
            HttpUtil.reapprofit(getActivity(), String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("推广收益列表" + msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")) {
                        spreadlist = root.getList();
                        listBean.addAll(spreadlist);
                        gatherAdapter.notifyDataSetChanged();
                        mRefreshLayout.endLoadingMore();
                        pageSize = number;
                    } else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        }
        // Reports to the layout that a load has begun; the reply's endLoadingMore closes it.
        return true;
    }

    /**
     * Set in onCreateView and used both by the bind dialog and by umAuthListener.
     */
    UMShareAPI mShareAPI;
    /**
     * After OAuth completes for WEIXIN, it asks for the profile and hands the result to um; other
     * platforms stop here. Errors and cancels only toast.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d("tag", "cation =" + action);
            System.out.print("授权成功" + data.keySet());
            if (platform == SHARE_MEDIA.WEIXIN) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, um);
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

    //获取userInfo
    UMAuthListener um = new UMAuthListener() {
        // Copies the profile map into a new UserInfo, taking nickname from screen_name and
        // headimgurl from profile_image_url, then posts each field to HttpUtil.wxlogin. A key
        // missing from the map leaves its field null.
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
            Log.d("tag", "Openid= " + userInfo.getOpenid());
            HttpUtil.wxlogin(getActivity(), userInfo.getUnionid(), userInfo.getProvince(), userInfo.getGender(), userInfo.getExpires_in(), userInfo.getNickname(), userInfo.getOpenid(), userInfo.getRefresh_token(), userInfo.getLanguage(), userInfo.getHeadimgurl(), userInfo.getAccess_token(), userInfo.getCountry(), userInfo.getCity(), new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    Log.d("tag", "msg = " + msg.toString());
                    Gson gson = new Gson();
                    String jsonString = msg.toString();
                    // The reply overwrites userInfo, so the profile built above is not kept.
                    userInfo = gson.fromJson(jsonString, UserInfo.class);
                    Log.d("tag", "微信绑定" + userInfo.getResult().getResultMessage());
                    result = userInfo.getResult().getResultCode();
                    Log.d("tag", "result" + result);
                    if (result.equals("0")) {
                        ToastUtil.show("绑定成功");
                        // The account is recorded as bound, with "1" saved through saveWechatType,
                        // only on a "0" result.
                        Preference.instance(getActivity()).saveWechatType("1");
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

}
