/*
 * Fills MyMemberActivity's thirteen view fields from source and attaches click listeners to seven
 * of them: back, rl_spread, ll_1, ll_2, rl_business, ll_3 and ll_4. Every listener passes the
 * tapped view to onViewClicked(View), which tells the cases apart by view id, so one method serves
 * all seven. The tv_1 to tv_4 labels and the ll_spread and ll_business containers are only stored.
 * reset sets all thirteen fields back to null.
 */
package com.example.kangwei.zhifufan.my.myMember;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class MyMemberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyMemberActivity target, Object source) {
    View view;
    // findRequiredView throws with the given description if source lacks the id, so a layout
    // missing any of these views fails during inject instead of leaving a null field to be hit
    // later.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    // Forwarding p0, the clicked view itself, is what lets the getId switch in onViewClicked pick
    // the back case.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_spread, "field 'rlSpread' and method 'onViewClicked'");
    target.rlSpread = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_business, "field 'rlBusiness' and method 'onViewClicked'");
    target.rlBusiness = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_spread gets no listener. MyMemberActivity only hides it, together with rl_spread, when
    // the login type is "1".
    view = finder.findRequiredView(source, R.id.ll_spread, "field 'll_spread'");
    target.ll_spread = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_business, "field 'll_business'");
    target.ll_business = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
    target.tv4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each field set in inject is nulled here. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(MyMemberActivity target) {
    target.back = null;
    target.rlSpread = null;
    target.tv1 = null;
    target.ll1 = null;
    target.tv2 = null;
    target.ll2 = null;
    target.rlBusiness = null;
    target.tv3 = null;
    target.ll3 = null;
    target.ll_spread = null;
    target.ll_business = null;
    target.tv4 = null;
    target.ll4 = null;
  }
}
