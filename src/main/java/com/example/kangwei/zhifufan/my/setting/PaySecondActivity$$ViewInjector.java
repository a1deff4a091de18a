/*
 * Binds the four views of the PaySecondActivity layout into that activity's fields. It routes
 * clicks on back and submit to onViewClicked, while the two password fields get no listener. reset
 * nulls all four fields.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class PaySecondActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaySecondActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The password fields are only looked up and cast to EditText, with no click binding.
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = (EditText) view;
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
   * Clears the four references set by inject. The click listeners on back and submit stay
   * attached.
   */
  public static void reset(PaySecondActivity target) {
    target.back = null;
    target.password = null;
    target.confirmPassword = null;
    target.submit = null;
  }
}
