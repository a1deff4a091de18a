/*
 * Binds TixianActivity's back, etNumber, etPassword and submit views to its fields. Clicks on back
 * and submit are passed to target.onViewClicked. reset clears the same four fields.
 */
package com.example.kangwei.zhifufan.my.myPurse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class TixianActivity$$ViewInjector {
  /**
   * etNumber and etPassword get no listener. They are only read when submit is clicked.
   */
  public static void inject(ButterKnife.Finder finder, final TixianActivity target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) view;
    // submit is cast to Button here, so the layout's submit view must be a Button on this screen
    // even though the wallet screen casts its submit to TextView.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) view;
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

  public static void reset(TixianActivity target) {
    target.back = null;
    target.etNumber = null;
    target.etPassword = null;
    target.submit = null;
  }
}
