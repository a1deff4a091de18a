/*
 * Shows one of three record lists chosen by the "type" extra: "1" collection records, "2"
 * promotion earnings, "3" withdrawal records. onCreate sets up the pull-to-refresh layout, then
 * settitle sets the title and sends the matching first-page request. Each response is parsed with
 * Gson into a Root; result code "0" puts its list into a new adapter, and any other code toasts
 * the server message. Pull-down refresh repeats the first-page request, while pull-up fetches the
 * next page for types "1" and "2" and appends it to listBean. All callbacks share the gson, root,
 * result and listBean fields.
 */
package com.example.kangwei.zhifufan.my.myPurse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.adapter.GatherAdapter;
import com.example.kangwei.zhifufan.adapter.HomepageGather;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ListBean;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.Constants;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * 收款明细、推广收益、提现记录
 */

public class GatheringActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{


    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.listview)
    ListView listview;
    //顶部刷新
    @InjectView(R.id.rl_recyclerview_refresh)
    BGARefreshLayout mRefreshLayout;
    @InjectView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    /**
     * Read once from the launching Intent; a value other than "1", "2" or "3" sets no title and
     * sends no request on create or refresh.
     */
    private String type;
    /**
     * Used by types "2" and "3"; it stays null until their first successful response, and the type
     * "2" load-more guard relies on that.
     */
    private GatherAdapter gatherAdapter;
    private HomepageGather homepageGather;
    /**
     * Rows currently shown: each first-page response replaces it, and each load-more page is
     * appended to it.
     */
    private List<ListBean> listBean;
    private String result;
    private Gson gson;
    private Root root;
    //页数
    private int pageSize = 1;
    private List<ListBean> businesslist;
    /**
     * Page being requested; pageSize takes this value only after that page succeeds, so a failed
     * page is asked for again on the next pull.
     */
    private int number;
    private List<ListBean> spreadlist;
    private ObjBean obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering);
        ButterKnife.inject(this);
        type = getIntent().getStringExtra("type");
        // Looks up the same id that ButterKnife.inject has already bound to this field.
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Routes the pull-down and pull-up gestures to the two callbacks at the end of this class.
        mRefreshLayout.setDelegate(this);

        settitle();

    }

    /**
     * Picks the first-page request by type; onBGARefreshLayoutBeginRefreshing repeats the same
     * branches.
     */
    private void settitle(){
        if("1".equals(type)){
            setTitle("收款明细");
            getData();
        }else if("2".equals(type)){
            setTitle("推广收益");
            getSpread();

        }else if("3".equals(type)){
            setTitle("提现记录");
            getCash();
        }


    }

    /**
     * 提现记录
     */
    private void getCash() {
        // This request takes no page number, so the list arrives as a single batch.
        HttpUtil.withdrawalslist(this, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                mRefreshLayout.endRefreshing();
                // Also closes the footer of a load-more, which reloads the whole list.
                mRefreshLayout.endLoadingMore();
                gson = new Gson();
                LogTools.logJu("提现列表"+msg.toString());
                // Assumes msg.toString() is JSON shaped like Root; root and result are shared
                // fields that every other callback also overwrites.
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                // Only result code "0" counts as success; any other code leaves the current
                // adapter and rows in place.
                if (result.equals("0")){
                    listBean = root.getList();
                    // An empty first page gets its adapter too, so no earlier rows stay, and shows
                    // the ll_nothing placeholder.
                    gatherAdapter = new GatherAdapter(GatheringActivity.this, listBean);
                    listview.setAdapter(gatherAdapter);
                    if (listBean.size()==0){
                        ll_nothing.setVisibility(View.VISIBLE);
                    }else {
                        ll_nothing.setVisibility(View.GONE);
                    }

                }else {

                    ToastUtil.show(root.getResult().getResultMessage());
                }

            }
        });

    }

    /**
     * 推广收益
     */
    private void getSpread() {
        // Asks for page "1" with Constants.PAGESIZE rows; later pages come only from the load-more
        // callback.
        HttpUtil.reapprofit(this, "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {

                // Only the header is ended here, because a type "2" load-more ends its own footer
                // in its own callback.
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("推广收益列表"+msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")){
                    listBean = root.getList();
                    // A new adapter over the fresh list drops any pages appended earlier, which
                    // matches pageSize being reset to 1 on refresh.
                    gatherAdapter = new GatherAdapter(GatheringActivity.this, listBean);
                    listview.setAdapter(gatherAdapter);

                    if (listBean.size()==0){
                        ll_nothing.setVisibility(View.VISIBLE);
                    }else {
                        ll_nothing.setVisibility(View.GONE);
                    }

                }else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }

            }
        });




    }

    /**
     * 收款明细
     */
    private void getData() {

        // Type "1" shows its rows through HomepageGather rather than GatherAdapter, so its
        // load-more checks and notifies homepageGather.
        HttpUtil.homepageList(this, "1", Constants.PAGESIZE, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                mRefreshLayout.endRefreshing();
                gson = new Gson();
                LogTools.logJu("商家首页收支列表"+msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")){
                    listBean = root.getList();
                    homepageGather = new HomepageGather(GatheringActivity.this, listBean);
                    listview.setAdapter(homepageGather);
                    //交易列表
                    if (listBean.size()==0){
                        ll_nothing.setVisibility(View.VISIBLE);
                    }else {
                        ll_nothing.setVisibility(View.GONE);
                    }

                }else {

                    ToastUtil.show(root.getResult().getResultMessage());
                }


            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets the page counter, so the first pull-up after a refresh asks for page 2 again.
        pageSize = 1;

        if("1".equals(type)){
            setTitle("收款明细");
            getData();
        }else if("2".equals(type)){
            setTitle("推广收益");
            getSpread();

        }else if("3".equals(type)){
            setTitle("提现记录");
            getCash();
        }
        // The refresh animation ends when the list's response arrives.
    }

    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if("1".equals(type)){
            setTitle("收款明细");
            // Until a first page has come there is no list to add to.
            if (homepageGather == null) {
                return false;
            }
            // Example: after the first page pageSize is 1, so page "2" is requested; on success
            // pageSize becomes 2 and the next pull asks for "3".
            number = pageSize+1;

            HttpUtil.homepageList(this, String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {
                    gson = new Gson();
                    LogTools.logJu("商家首页收支列表"+msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")){
                        businesslist = root.getList();
                        // Appends to listBean, the list that was handed to homepageGather, and
                        // then notifies that adapter to redraw.
                        listBean.addAll(businesslist);

                        homepageGather.notifyDataSetChanged();

                        // The footer is ended on both the success and the failure branch, so the
                        // loading state never outlives the response.
                        mRefreshLayout.endLoadingMore();

                        pageSize = number;
                    }else {

                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }

                }
            });
        }else if("2".equals(type)){
            // Type "2" checks its own first-page adapter, gatherAdapter, instead of
            // homepageGather.
            if (gatherAdapter == null) {
                return false;
            }

            // Page numbers advance exactly as in the type "1" branch: page 2 comes after page 1,
            // and pageSize moves on only after a "0" result.
            number = pageSize+1;

            HttpUtil.reapprofit(this, String.valueOf(number), Constants.PAGESIZE, new HttpUtil.KWiListener() {
                @Override
                public void onResult(int ret, Object msg) {

                    gson = new Gson();
                    LogTools.logJu("推广收益列表"+msg.toString());
                    root = gson.fromJson(msg.toString(), Root.class);
                    result = root.getResult().getResultCode();
                    if (result.equals("0")){
                        spreadlist = root.getList();
                        listBean.addAll(spreadlist );

                        gatherAdapter.notifyDataSetChanged();

                        mRefreshLayout.endLoadingMore();

                        pageSize = number;

                    }else {
                        ToastUtil.show(root.getResult().getResultMessage());
                        mRefreshLayout.endLoadingMore();
                    }

                }
            });



        }else if("3".equals(type)){
            // No page counter is used here; the request started by getCash replaces the adapter
            // and rows.
            setTitle("提现记录");
            getCash();
        }


        // Returning true keeps the load-more footer showing until a callback calls endLoadingMore;
        // the earlier false returns skip loading when no first page exists yet.
        return true;

    }
}
