/*
 * Member overview screen with two groups, spread members (tv_1, tv_2) and business members (tv_3,
 * tv_4), each split into a first-tier and a second-tier count. onCreate fires two countuser
 * requests, type "2" for spread and "1" for business. Each callback parses the JSON reply into
 * Root and, on result code "0", keeps the ObjBean and writes its counts with a 人 suffix.
 * onViewClicked then opens TeamActivity with a type tag and a count, treating a non-empty label as
 * proof that the matching reply arrived. For login type "1" the spread section is hidden.
 */
package com.example.kangwei.zhifufan.my.myMember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.Preference;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

public class MyMemberActivity extends BaseActivity {

    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.rl_spread)
    RelativeLayout rlSpread;
    @InjectView(R.id.tv_1)
    TextView tv1;
    @InjectView(R.id.ll_1)
    LinearLayout ll1;
    @InjectView(R.id.tv_2)
    TextView tv2;
    @InjectView(R.id.ll_2)
    LinearLayout ll2;
    @InjectView(R.id.rl_business)
    RelativeLayout rlBusiness;
    @InjectView(R.id.tv_3)
    TextView tv3;
    @InjectView(R.id.ll_3)
    LinearLayout ll3;
    @InjectView(R.id.ll_spread)
    LinearLayout ll_spread;
    @InjectView(R.id.ll_business)
    LinearLayout ll_business;
    // 商家成员第二层
    @InjectView(R.id.tv_4)
    TextView tv4;
    @InjectView(R.id.ll_4)
    LinearLayout ll4;
    /**
     * gson, root and result are scratch fields shared by both callbacks and overwritten by
     * whichever reply comes last. Each callback reads them only right after setting them.
     */
    private Gson gson;
    private Root root;
    private String result;
    /**
     * obj holds the spread reply and objBean the business reply. They are kept apart because the
     * click handler later reads the tier counts from each.
     */
    private ObjBean obj;
    private ObjBean objBean;
    /**
     * Scratch values that the rl_spread and rl_business cases reuse to sum both tiers.
     */
    private int oneMember;
    private int twoMember;
    private int allMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member);
        ButterKnife.inject(this);
        setTitle("我的成员");
        // Both requests start before the login-type check, so the counts are fetched even when the
        // spread section ends up hidden.
        getSpreadNumber();
        getBusinessNumber();
        if("1".equals(Preference.instance(this).getLoginType())){
            //登录类型为1时隐藏推广员成员
            ll_spread.setVisibility(View.GONE);
            rlSpread.setVisibility(View.GONE);
        }
    }
    // 获取商家成员
    private void getBusinessNumber() {
        HttpUtil.countuser(this, "1", new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                // The reply object is turned into text with toString and parsed as JSON into Root.
                LogTools.logJu("商家数量"+msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                // Only result code "0" counts as success. Any other code shows the server's
                // resultMessage and leaves tv3, tv4 and objBean as they were.
                if (result.equals("0")) {
                    objBean = root.getObj();
                    tv3.setText(objBean.getOne()+"人");
                    tv4.setText(objBean.getTwo()+"人");
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }
    //获取推广员成员
    private void getSpreadNumber() {
        HttpUtil.countuser(this, "2", new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("推广员数量"+msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                // Same success rule as the business reply. On success the spread tiers go to tv1
                // and tv2, and obj is kept for the click handler.
                if (result.equals("0")) {
                    obj = root.getObj();
                    tv1.setText(obj.getOne()+"人" );
                    tv2.setText(obj.getTwo()+"人");
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_spread, R.id.ll_1, R.id.ll_2, R.id.rl_business, R.id.ll_3,R.id.ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_spread:
                // The total view is refused only while both labels are still empty; once either is
                // filled, it sums the two tiers from obj. For example, one "3" and two "5" give
                // allMember 8, which is sent as "8" under spread_number with type spread_0.
                if(TextUtils.isEmpty(tv1.getText().toString()) && TextUtils.isEmpty(tv2.getText().toString())){
                    showToast("连接异常，请重新连接");
                }else {
                    oneMember = Integer.parseInt(obj.getOne());
                    twoMember = Integer.parseInt(obj.getTwo());
                    allMember = oneMember + twoMember;
                    Intent rl_spread = new Intent(this, TeamActivity.class);
                    rl_spread.putExtra("type", "spread_0");
                    rl_spread.putExtra("spread_number", String.valueOf(allMember));
                    startActivity(rl_spread);
                }

                break;
            case R.id.ll_1:
                // Each tier view needs only its own label filled. It passes the tier count string
                // straight through without the 人 suffix, because the value comes from obj and not
                // from the label.
                if (!TextUtils.isEmpty(tv1.getText().toString())) {
                    Intent ll_1 = new Intent(this, TeamActivity.class);
                    ll_1.putExtra("type", "spread_1");
                    ll_1.putExtra("spread_number", obj.getOne());
                    startActivity(ll_1);
                } else {
                    showToast("连接异常，请重新连接");
                }
                break;
            case R.id.ll_2:
                if (!TextUtils.isEmpty(tv2.getText().toString())) {
                    Intent ll_2 = new Intent(this, TeamActivity.class);
                    ll_2.putExtra("type", "spread_2");
                    ll_2.putExtra("spread_number", obj.getTwo());
                    startActivity(ll_2);
                } else {
                    showToast("连接异常，请重新连接");
                }
                break;
            case R.id.rl_business:
                if (TextUtils.isEmpty(tv3.getText().toString()) && TextUtils.isEmpty(tv4.getText().toString())){
                    showToast("连接异常，请重新连接");
                }else {
                    // The business total mirrors rl_spread but uses objBean and type business_0.
                    // ll_3 and ll_4 below send business_1 and business_2, each with a single tier
                    // count.
                    oneMember = Integer.parseInt(objBean.getOne());
                    twoMember = Integer.parseInt(objBean.getTwo());
                    allMember = oneMember + twoMember;
                    Intent rl_business = new Intent(this, TeamActivity.class);
                    rl_business.putExtra("type", "business_0");
                    rl_business.putExtra("spread_number", String.valueOf(allMember));
                    startActivity(rl_business);
                }
                break;
            case R.id.ll_3:
                if (!TextUtils.isEmpty(tv3.getText().toString())) {
                    Intent ll_3 = new Intent(this, TeamActivity.class);
                    ll_3.putExtra("type", "business_1");
                    ll_3.putExtra("spread_number", objBean.getOne());
                    startActivity(ll_3);
                } else {
                    showToast("连接异常，请重新连接");
                }
                break;
            case R.id.ll_4:
                if (!TextUtils.isEmpty(tv4.getText().toString())) {
                    Intent ll_4 = new Intent(this, TeamActivity.class);
                    ll_4.putExtra("type", "business_2");
                    ll_4.putExtra("spread_number", objBean.getTwo());
                    startActivity(ll_4);
                } else {
                    showToast("连接异常，请重新连接");
                }
                break;

        }
    }
}
