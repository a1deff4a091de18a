/*
 * Binds MoreTrendActivity's four view fields by id and routes taps on the back view to
 * onViewClicked; reset nulls the same four fields.
 */
package com.example.kangwei.zhifufan.trend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.kangwei.zhifufan.R;

public class MoreTrendActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MoreTrendActivity target, Object source)
  {
    // The quoted text names both uses of this view, the field and the click method, for the
    // failure findRequiredView raises when the id is missing.
    View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        // Passes the tapped view on, so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.listview = ((ListView)finder.findRequiredView(source, R.id.listview, "field 'listview'"));
    View view1 = finder.findRequiredView(source, R.id.ll_nothing, "field 'll_nothing'");
    target.ll_nothing = ((LinearLayout)view1);
    View view2 = finder.findRequiredView(source, R.id.rl_recyclerview_refresh, "field 'rlRecyclerviewRefresh'");
    target.rlRecyclerviewRefresh = ((BGARefreshLayout)view2);
  }

  public static void reset(MoreTrendActivity target)
  {
    target.back = null;
    target.listview = null;
    target.ll_nothing = null;
    target.rlRecyclerviewRefresh = null;
  }
}
