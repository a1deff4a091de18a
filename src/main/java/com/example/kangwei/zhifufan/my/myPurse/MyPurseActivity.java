/*
 * Wallet screen that loads figures from the server and leads to withdrawal or WeChat binding. On
 * creation it requests the balance and, depending on the stored login type, either gather or
 * spread figures. Each request goes through HttpUtil, and its reply is parsed with Gson into a
 * Root and shown only when the result code is "0". The withdraw button needs a WeChat binding
 * first: without one, a dialog starts Umeng OAuth, umAuthListener fetches the profile, um posts it
 * through wxlogin, and a code "0" reply stores the binding in Preference. With a binding, a
 * balance of at least 1 opens TixianActivity.
 */
package com.example.kangwei.zhifufan.my.myPurse;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.bean.UserInfo;
import com.example.kangwei.zhifufan.utils.Constants;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.example.kangwei.zhifufan.view.CustomDialog;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MyPurseActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.tv_taday_price)
    TextView tvTadayPrice;
    @InjectView(R.id.balance)
    TextView balance;
    @InjectView(R.id.tv_all_price)
    TextView tvAllPrice;
    @InjectView(R.id.rl2)
    RelativeLayout rl2;
    @InjectView(R.id.rl3)
    RelativeLayout rl3;
    @InjectView(R.id.rl4)
    RelativeLayout rl4;
    @InjectView(R.id.ll_function)
    LinearLayout llFunction;
    @InjectView(R.id.submit)
    TextView submit;
    /**
     * Holds the profile built from the WeChat platform data, then is replaced by the server's
     * wxlogin reply parsed as UserInfo.
     */
    private UserInfo userInfo;

    /**
     * result, root and obj are shared by all three loading callbacks, and the last reply to arrive
     * overwrites them. balanceObj stays separate from obj because the withdraw check reads it
     * later.
     */
    private String result;
    private Root root;
    private ObjBean obj, balanceObj;
    private Gson gson;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        ButterKnife.inject(this);
        setTitle("我的钱包");

        // Runs for every login type and writes only the balance view, so its reply may arrive
        // before or after the branch below without clashing.
        getBalance();

        // The literal comes first, so a null login type takes the else branch instead of throwing.
        // Type "1" hides rl3 and loads gather data, and any other type hides rl2 and loads spread
        // data.
        if ("1".equals(Preference.instance(this).getLoginType())) {
            rl3.setVisibility(View.GONE);
            getGather();
        } else {
            getSpread();
            rl2.setVisibility(View.GONE);
        }
    }

    /**
     * On code "0" it keeps the reply's obj as balanceObj and shows its pay after a label;
     * otherwise it toasts the server's message. This is the only place balanceObj is set, so until
     * it succeeds the withdraw button refuses.
     */
    private void getBalance() {
        HttpUtil.mybalance(this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("钱包余额" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    balanceObj = root.getObj();
                    balance.setText("钱包余额：" + balanceObj.getPay());
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * Used when the login type is not "1". It fills tvTadayPrice with pay and tvAllPrice with
     * pay_back from the spread reply.
     */
    private void getSpread() {
        HttpUtil.spreadpay(this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("收益数据" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    tvTadayPrice.setText(obj.getPay());
                    tvAllPrice.setText(obj.getPay_back());
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }


    /**
     * Same parsing and display as getSpread, but the data comes from HttpUtil.daypay. Used for
     * login type "1".
     */
    private void getGather() {
        HttpUtil.daypay(this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("收款数据" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    obj = root.getObj();
                    tvTadayPrice.setText(obj.getPay());
                    tvAllPrice.setText(obj.getPay_back());
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    /**
     * One handler serves all five clickable views, and the switch on getId picks the action.
     */
    @OnClick({R.id.submit, R.id.rl2, R.id.rl3, R.id.rl4, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:

                // Only the stored wechat type "1" counts as bound. Any other value shows the
                // binding dialog, and no withdrawal starts.
                if (!Preference.instance(this).getWechatType().equals("1")) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);//填写提示对话框内容
                    builder.setTitle("绑定微信才可提现");
                    builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // mShareAPI is assigned only here, and umAuthListener later uses it to
                            // fetch the profile, so the binding flow depends on starting from this
                            // dialog.
                            mShareAPI = UMShareAPI.get(MyPurseActivity.this);
                            api = WXAPIFactory.createWXAPI(MyPurseActivity.this, Constants.APP_ID, true);
                            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;

                            // Starts WeChat OAuth, and the outcome arrives in umAuthListener.
                            mShareAPI.doOauthVerify(MyPurseActivity.this, share_media, umAuthListener);
                        }
                    });
                    builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });//创建提示对话框
                    builder.create().show();
                } else {
                    // Compared as a float: "0.99" is refused, while "1" or "1.00" opens
                    // TixianActivity. A value parseFloat cannot read throws NumberFormatException.
                    // A balance that has not come (yet) is refused too.
                    if (balanceObj == null || Float.parseFloat(balanceObj.getPay()) < 1) {
                        showToast("您的余额不足1元");
                    } else {
                        Intent submit = new Intent(this, TixianActivity.class);
                        startActivity(submit);
                    }
                }

                break;
            // rl2, rl3 and rl4 all open GatheringActivity and differ only in the "type" extra,
            // which is "1", "2" and "3" respectively.
            case R.id.rl2:
                Intent rl2 = new Intent(this, GatheringActivity.class);
                rl2.putExtra("type", "1");
                startActivity(rl2);
                break;
            case R.id.rl3:
                Intent rl3 = new Intent(this, GatheringActivity.class);
                rl3.putExtra("type", "2");
                startActivity(rl3);
                break;
            case R.id.rl4:
                Intent rl4 = new Intent(this, GatheringActivity.class);
                rl4.putExtra("type", "3");
                startActivity(rl4);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    UMShareAPI mShareAPI;
    /**
     * First step of binding. On a successful WEIXIN authorization it asks for the platform
     * profile, which is delivered to um. Errors and cancellation only show a toast, and the
     * binding state stays unchanged.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.d("tag", "cation =" + i);
            System.out.print("授权成功" + map.keySet());
            if (share_media == SHARE_MEDIA.WEIXIN) {
                mShareAPI.getPlatformInfo(MyPurseActivity.this, SHARE_MEDIA.WEIXIN, um);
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
     * Second step of binding. It copies the profile map into a UserInfo, mapping screen_name to
     * nickname and profile_image_url to headimgurl, and passes all twelve fields to wxlogin. A key
     * missing from the map sets that field to null.
     */
    UMAuthListener um = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int authState, Map<String, String> data) {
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

            HttpUtil.wxlogin(MyPurseActivity.this, userInfo.getUnionid(), userInfo.getProvince(), userInfo.getGender(),
                    userInfo.getExpires_in(), userInfo.getNickname(), userInfo.getOpenid(), userInfo.getRefresh_token(),
                    userInfo.getLanguage(), userInfo.getHeadimgurl(), userInfo.getAccess_token(),
                    userInfo.getCountry(), userInfo.getCity(), new HttpUtil.KWiListener() {
                        @Override
                        public void onResult(int ret, Object msg) {
                            Log.d("tag", "msg = " + msg.toString());
                            Gson gson = new Gson();
                            String jsonString = msg.toString();
                            // The server reply replaces userInfo here, so the profile fields built
                            // above are no longer kept in it.
                            userInfo = gson.fromJson(jsonString, UserInfo.class);
                            Log.d("tag", "微信绑定" + userInfo.getResult().getResultMessage());
                            result = userInfo.getResult().getResultCode();
                            Log.d("tag", "result" + result);
                            if (result.equals("0")) {
                                ToastUtil.show("绑定成功");
                                // Once "1" is saved, the next withdraw tap skips the dialog and
                                // goes straight to the balance check.
                                Preference.instance(MyPurseActivity.this).saveWechatType("1");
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

}
