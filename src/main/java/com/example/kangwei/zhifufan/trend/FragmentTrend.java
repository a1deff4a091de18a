/*
 * Shows the trend screen: a banner of four images and a list, both filled from server replies that
 * Gson parses into Root. onCreateView binds the views, hooks up item clicks and pull-to-refresh,
 * then starts the list and banner requests. A pull runs the list request again, and a row tap
 * opens TrendDetailsActivity with that row's data. The banner and list callbacks write the same
 * gson, root and result fields, and the list callback keeps listBean, which onItemClick indexes.
 */
package com.example.kangwei.zhifufan.trend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.adapter.Treadadapter;
import com.example.kangwei.zhifufan.application.Kw;
import com.example.kangwei.zhifufan.bean.ListBean;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FragmentTrend extends Fragment implements AdapterView.OnItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.banner)
    BGABanner banner;
    @InjectView(R.id.listview)
    ListView listview;
    private List<ImageView> mAccordionViews;
    private Kw mApp=Kw.getInstance();
    private Gson gson;
    private String result;
    private Root root;
    /**
     * Rows of the last successful list reply; the current adapter is built from this same list.
     */
    private List<ListBean> listBean;
    private Treadadapter treadadapter;
    private  ObjBean obj;
    private List<ListBean> bannerlist;
    @InjectView(R.id.rl_recyclerview_refresh)
    BGARefreshLayout rl_recyclerview_refresh;
    @InjectView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trend, null);
        // Must run before any view field is used; until then banner, listview and the others are
        // null.
        ButterKnife.inject(this, view);
        listview.setOnItemClickListener(this);

        // With this delegate set, a pull down calls onBGARefreshLayoutBeginRefreshing.
        rl_recyclerview_refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        rl_recyclerview_refresh.setDelegate(this);
        // Both requests start before the view is returned; their callbacks write into the injected
        // views while there still is a view.
        getData();
        getBanner();
        return view;
    }

    private void getBanner() {
        /**广告轮播*/
        banner.setTransitionEffect(BGABanner.TransitionEffect.Default);
        banner.setPageChangeDuration(1000);
        // The four image views are made and handed to the banner before the request, so the banner
        // has pages while it waits; the reply only loads pictures into them.
        mAccordionViews=getViews(4);
        banner.setViews(mAccordionViews);

        HttpUtil.advertisement(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("轮播图" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result= root.getResult().getResultCode();

                if (result.equals("0")) {
                   bannerlist = root.getList();

                    // Stops at the shorter of the two lists: a reply with 6 entries fills views 0
                    // to 3 and drops the rest, while a reply with 2 leaves views 2 and 3 without a
                    // loaded picture.
                    for (int i=0;i<bannerlist.size() && i<mAccordionViews.size();i++) {
                        Picasso.with(mApp).load(bannerlist.get(i).getImg())
                                .into(mAccordionViews.get(i));
                    }
                } else {
                    // Any result code other than "0" shows the server's message and leaves the
                    // banner as it was.
                    ToastUtil.show(root.getResult().getResultMessage());
                }

            }
        });
    }

    private List<ImageView> getViews(int count){
        List<ImageView> views = new ArrayList<>();
        for (int i=0;i<count;i++){
            // Each view comes from its own inflation of view_image, so every banner page is a
            // separate ImageView; the cast needs that layout's root to be an ImageView.
            views.add((ImageView) LayoutInflater.from(mApp).inflate(R.layout.view_image,null));
        }
        return views;
    }
    private void getData() {

        HttpUtil.newList(getActivity(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                // The view is gone once the user has left this screen; there is nothing to fill.
                if (getView() == null) {
                    return;
                }
                // Runs before parsing, so the refresh indicator stops whatever the reply holds.
                rl_recyclerview_refresh.endRefreshing();
                gson = new Gson();
                LogTools.logJu("动态列表" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result= root.getResult().getResultCode();
                if (result.equals("0")) {
                  listBean = root.getList();

                    // Builds a new adapter on every load, an empty one too, so the rows shown are
                    // always listBean's, and passes "first" where MoreTrendActivity passes "more".
                    treadadapter = new Treadadapter(getActivity(), listBean,"first");
                    listview.setAdapter(treadadapter);
                    // An empty list shows ll_nothing.
                    if(listBean.size()==0){
                        ll_nothing.setVisibility(View.VISIBLE);
                    }else {
                        ll_nothing.setVisibility(View.GONE);
                    }
                } else {
                    // On a failed code the old adapter and the ll_nothing state stay as they were.
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four view fields; the getView() check in getData keeps a late list reply from
        // touching them.
        ButterKnife.reset(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), TrendDetailsActivity.class);
        // Position i is used as an index into listBean, the list the current adapter was built
        // from; TrendDetailsActivity reads these two extras back under the same keys.
        intent.putExtra("type_name",listBean.get(i).getType_name());
        intent.putExtra("id",listBean.get(i).getId());
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // endRefreshing runs from onResult, once the list has come.
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout that no load-more is under way, so pulling up starts no
        // request.
        return false;
    }
}
