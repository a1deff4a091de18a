/*
 * Binds the back bar, the verified-phone label, the send-code text, the code input and the next
 * button to LoginFirstActivity. Clicks on back, send_code and password_next go to onViewClicked,
 * and reset nulls the five fields. The layout must be set on the source first, since
 * findRequiredView fails for any missing id.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class LoginFirstActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginFirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    // sendCode is a clickable TextView; TimeCount later switches its clickable flag off, so during
    // the countdown taps do not reach this listener.
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.etCode = (EditText) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.password_next, "field 'passwordNext' and method 'onViewClicked'");
    target.passwordNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the five bound view references only.
   */
  public static void reset(LoginFirstActivity target) {
    target.back = null;
    target.tvPhone = null;
    target.sendCode = null;
    target.etCode = null;
    target.passwordNext = null;
  }
}
