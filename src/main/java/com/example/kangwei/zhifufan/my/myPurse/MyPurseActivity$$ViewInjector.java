/*
 * Binds the views of MyPurseActivity's layout to its fields and sends clicks to a single handler.
 * inject looks up each id in source through the finder, casts the view to the field's type and
 * stores it in target. For back, rl2, rl3, rl4 and submit it also attaches a listener that passes
 * the clicked view to target.onViewClicked, which tells the views apart by id. reset clears the
 * same nine fields.
 */
package com.example.kangwei.zhifufan.my.myPurse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class MyPurseActivity$$ViewInjector {
  /**
   * Each cast must match the view type in the layout. A mismatch throws ClassCastException inside
   * inject, and the fields after that point stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final MyPurseActivity target, Object source) {
    View view;
    // The description names the field and method that need this view, and it is reported if the id
    // is not found in source.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_taday_price, "field 'tvTadayPrice'");
    target.tvTadayPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = (TextView) view;
    // The rl2, rl3 and rl4 rows share one handler with back and submit, so adding a row here also
    // needs a matching case in onViewClicked.
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_function, "field 'llFunction'");
    target.llFunction = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Fields are nulled in the same order inject set them. Click listeners already attached to the
   * views are left in place.
   */
  public static void reset(MyPurseActivity target) {
    target.back = null;
    target.tvTadayPrice = null;
    target.balance = null;
    target.tvAllPrice = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.llFunction = null;
    target.submit = null;
  }
}
