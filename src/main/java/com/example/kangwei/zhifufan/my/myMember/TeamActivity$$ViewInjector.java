/*
 * Binds TeamActivity's annotated view fields by resource id and sends clicks on the back,
 * start_time, end_time and search views to its onViewClicked, so one handler switches on the
 * clicked view's id. inject must run after the layout exists, since every lookup is made in
 * source, and reset nulls the same nine fields.
 */
package com.example.kangwei.zhifufan.my.myMember;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class TeamActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is not found in
   * source. A layout that drops one of these ids therefore stops binding at that view instead of
   * leaving a null field.
   */
  public static void inject(final ButterKnife.Finder finder, final TeamActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (android.widget.LinearLayout) view;
    // All four listeners pass the clicked view itself to onViewClicked, which is how it tells them
    // apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.myCompanyEnd = (android.widget.TextView) finder.findRequiredView(source, R.id.my_company_end, "field 'myCompanyEnd'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.listview = (android.widget.ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_recyclerview_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_nothing, "field 'll_nothing'");
    target.ll_nothing = (android.widget.LinearLayout) view;
  }

  /**
   * Clears every reference that inject set, including the four clickable views; the listeners stay
   * attached to the views themselves.
   */
  public static void reset(TeamActivity target) {
    target.back = null;
    target.tvName = null;
    target.startTime = null;
    target.myCompanyEnd = null;
    target.endTime = null;
    target.search = null;
    target.listview = null;
    target.mRefreshLayout = null;
    target.ll_nothing = null;
  }
}
