/*
 * Lists the trends of one type: the type and the title come from the launching Intent, and the
 * list comes from HttpUtil.typelist, parsed with Gson into Root and shown through a Treadadapter.
 * onCreate binds the views and the refresh delegate before the first request. A pull repeats the
 * request, and the back view closes the screen.
 */
package com.example.kangwei.zhifufan.trend;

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
import com.example.kangwei.zhifufan.adapter.Treadadapter;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ListBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

public class MoreTrendActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private String type_name;
    private String type;
    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @InjectView(R.id.rl_recyclerview_refresh)
    BGARefreshLayout rlRecyclerviewRefresh;
    private Gson gson;
    private String result;
    private Root root;
    private List<ListBean> listBean;
    private Treadadapter treadadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_trend);
        // Needs setContentView first, since it looks the views up in the content just set.
        ButterKnife.inject(this);
        type_name = getIntent().getStringExtra("type_name");
        // type selects the list in the request and type_name becomes the title; either is null
        // when the Intent lacks that extra.
        type = getIntent().getStringExtra("type");

        // With the delegate set, a pull down calls onBGARefreshLayoutBeginRefreshing.
        rlRecyclerviewRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        rlRecyclerviewRefresh.setDelegate(this);

        setTitle(type_name);

        getTrend();
    }

    private void getTrend() {
        HttpUtil.typelist(this, type, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                // Stops the refresh indicator on every reply, before the code is checked.
                rlRecyclerviewRefresh.endRefreshing();
                gson = new Gson();
                LogTools.logJu("更多动态列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();

                if (result.equals("0")) {
                    listBean = root.getList();
                    // Passes "more" where FragmentTrend passes "first". An empty list gets its
                    // adapter too, so no earlier rows stay, and ll_nothing shows.
                    treadadapter = new Treadadapter(MoreTrendActivity.this, listBean, "more");
                    listview.setAdapter(treadadapter);
                    if (listBean.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                    }

                } else {
                    // A result code other than "0" only shows the server's message; the list and
                    // ll_nothing keep their last state.
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only R.id.back is bound to this method, so the single case finishes the activity on back
        // taps.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // The refresh indicator ends from onResult, once the list has come.
        getTrend();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means no load-more starts, so only pull-down refreshing fetches data.
        return false;
    }
}
