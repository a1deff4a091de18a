/*
 * Binds the back bar, the right-hand finish text, the remaining-count label and the name field of
 * the edit screen to EditUserInfoActivity. Clicks on back, right and the name field go to
 * onViewClicked, and reset nulls those four fields. The layout must already be set on the source,
 * since findRequiredView fails when an id is absent.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class EditUserInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditUserInfoActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.tvNumber = (TextView) finder.findRequiredView(source, R.id.number, "field 'tvNumber'");
    // The name EditText also gets a click listener, but onViewClicked has no case for its id, so
    // those clicks have no effect.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the bound view references only.
   */
  public static void reset(EditUserInfoActivity target) {
    target.back = null;
    target.right = null;
    target.tvNumber = null;
    target.etName = null;
  }
}
