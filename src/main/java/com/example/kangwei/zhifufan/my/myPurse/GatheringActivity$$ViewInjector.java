/*
 * Binds the activity's back button, list, refresh layout and empty-list placeholder by resource
 * id, and routes clicks on the back view to onViewClicked. The reset method clears the same four
 * fields that inject sets.
 */
package com.example.kangwei.zhifufan.my.myPurse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.kangwei.zhifufan.R;

public class GatheringActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GatheringActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.listview = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_recyclerview_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_nothing, "field 'll_nothing'");
    target.ll_nothing = (LinearLayout) view;
  }

  /**
   * Nulls only the fields; the click listener that inject set on the back view is not removed
   * here.
   */
  public static void reset(GatheringActivity target) {
    target.back = null;
    target.listview = null;
    target.mRefreshLayout = null;
    target.ll_nothing = null;
  }
}
