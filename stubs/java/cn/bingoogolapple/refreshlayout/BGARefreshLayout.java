/*
 * Stand-in for the bingoogolapple refresh layout library: BGARefreshLayout on support-v4's
 * SwipeRefreshLayout, wrapping one list. Pulling down asks the delegate to refresh until
 * endRefreshing. With load-more on, a scroll of the list that comes to rest on its last row asks the
 * delegate to load more; while the delegate answers true it is not asked again until endLoadingMore.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class BGARefreshLayout extends SwipeRefreshLayout {
    private BGARefreshLayoutDelegate delegate;
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (delegate != null) {
                    delegate.onBGARefreshLayoutBeginRefreshing(BGARefreshLayout.this);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView list, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && list.getCount() > 0
                                && list.getLastVisiblePosition() == list.getCount() - 1) {
                            beginLoadingMore();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
            }
        }
    }

    private void beginLoadingMore() {
        if (loadMoreEnabled && !loadingMore && delegate != null) {
            loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        loadMoreEnabled = refreshViewHolder.loadMoreEnabled;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }
}
