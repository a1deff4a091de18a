/*
 * Binds MainActivity's views. inject looks up each required id in source, casts it to the field's
 * type and stores it on target. For the three tab buttons it also installs a click listener that
 * forwards the clicked view to target.onViewClicked. reset clears the same five fields back to
 * null, undoing every assignment inject makes.
 */
package com.example.kangwei.zhifufan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // The description string names the field and method involved, and is used in the error raised
    // when rb_home is absent from source.
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_trend, "field 'rbTrend' and method 'onViewClicked'");
    target.rbTrend = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onViewClicked'");
    target.rbMy = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The radio group and the fragment container get no listener; only their fields are set.
    view = finder.findRequiredView(source, R.id.rg_top_back, "field 'rgTopBack'");
    target.rgTopBack = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vpPager'");
    target.vpPager = (FrameLayout) view;
  }

  public static void reset(MainActivity target) {
    target.rbHome = null;
    target.rbTrend = null;
    target.rbMy = null;
    target.rgTopBack = null;
    target.vpPager = null;
  }
}
