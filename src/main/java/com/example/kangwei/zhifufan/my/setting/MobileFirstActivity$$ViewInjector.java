/*
 * Binds the first phone-change screen's views to MobileFirstActivity. inject looks up each of the
 * six views by id in the source, casts it to the field's type and stores it. It forwards clicks on
 * back, mobileSend and submit to the single onViewClicked method, which tells them apart by view
 * id. reset nulls all six fields. Each lookup is required, so a layout missing any of these ids
 * fails during inject.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class MobileFirstActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.kangwei.zhifufan.my.setting.MobileFirstActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    // mobileSend is cast to TextView, so the layout may use any TextView subclass for it, such as
    // a Button.
    view = finder.findRequiredView(source, R.id.mobile_send, "field 'mobileSend' and method 'onViewClicked'");
    target.mobileSend = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) view;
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

  /**
   * Only the references are cleared; the listeners set by inject stay attached to the views.
   */
  public static void reset(com.example.kangwei.zhifufan.my.setting.MobileFirstActivity target) {
    target.back = null;
    target.etPhone = null;
    target.etCode = null;
    target.mobileSend = null;
    target.tv_phone = null;
    target.submit = null;
  }
}
