/*
 * Binds the five views of the PayFirstActivity layout into that activity's fields, and sends
 * clicks on back, send_code and submit to the single handler onViewClicked, which tells them apart
 * by view id. reset clears the same five fields.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class PayFirstActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayFirstActivity target, Object source) {
    View view;
    // findRequiredView looks the id up in source. The description string names the field and
    // method, for use in the error raised when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    // The listener captures target, so the view keeps a reference to the activity while the
    // listener is set.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned, so the activity no longer holds its views. It does not
   * remove the click listeners.
   */
  public static void reset(PayFirstActivity target) {
    target.back = null;
    target.tvPhone = null;
    target.sendCode = null;
    target.etCode = null;
    target.submit = null;
  }
}
