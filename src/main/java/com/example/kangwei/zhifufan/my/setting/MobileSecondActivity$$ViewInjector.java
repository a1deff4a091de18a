/*
 * Binds the new-phone screen's views to MobileSecondActivity. inject finds back, etPhone and
 * submit by id in the source, stores each in its field after a cast, and sends clicks on back and
 * submit to onViewClicked. reset sets the three fields back to null. A missing id or a view of the
 * wrong type makes inject fail.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class MobileSecondActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.kangwei.zhifufan.my.setting.MobileSecondActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(com.example.kangwei.zhifufan.my.setting.MobileSecondActivity target) {
    target.back = null;
    target.etPhone = null;
    target.submit = null;
  }
}
