/*
 * Binds the change-password screen's views to LoginSecondActivity. inject finds each view by id in
 * the given source and stores it in the matching field, and it routes clicks on back and submit to
 * onViewClicked. reset clears the same four fields. inject has to run before the activity reads
 * any of these fields.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class LoginSecondActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.kangwei.zhifufan.my.setting.LoginSecondActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // The cast fails if the layout gives this id a view of a different type, so the layout and the
    // field type must agree.
    target.back = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (TextView) view;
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
   * Only the view references are dropped; the click listeners set by inject stay on the views.
   */
  public static void reset(com.example.kangwei.zhifufan.my.setting.LoginSecondActivity target) {
    target.back = null;
    target.password = null;
    target.confirmPassword = null;
    target.submit = null;
  }
}
