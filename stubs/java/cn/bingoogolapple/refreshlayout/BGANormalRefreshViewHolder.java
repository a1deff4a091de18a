/*
 * Stand-in for the bingoogolapple refresh layout library: the view holder handed to
 * BGARefreshLayout.setRefreshViewHolder; here it only carries whether load-more is on (the pull-down
 * look is SwipeRefreshLayout's own).
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder {
    final boolean loadMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }
}
