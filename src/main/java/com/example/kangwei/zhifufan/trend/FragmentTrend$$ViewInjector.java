/*
 * Binds FragmentTrend's four view fields to views found in a source by id, and clears them again.
 * inject casts each found view to its field's type, and reset sets every field back to null, which
 * FragmentTrend reaches through ButterKnife.reset in onDestroyView.
 */
package com.example.kangwei.zhifufan.trend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.kangwei.zhifufan.R;

public class FragmentTrend$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FragmentTrend target, Object source)
  {
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that failure.
    View view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = ((BGABanner)view);
    View view1 = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = ((ListView)view1);
    View view2 = finder.findRequiredView(source, R.id.ll_nothing, "field 'll_nothing'");
    target.ll_nothing = ((LinearLayout)view2);
    View view3 = finder.findRequiredView(source, R.id.rl_recyclerview_refresh, "field 'rl_recyclerview_refresh'");
    target.rl_recyclerview_refresh = ((BGARefreshLayout)view3);
  }

  public static void reset(FragmentTrend target)
  {
    target.banner = null;
    target.listview = null;
    target.ll_nothing = null;
    target.rl_recyclerview_refresh = null;
  }
}
