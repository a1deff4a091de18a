/*
 * Binds the back bar, the title and content EditTexts and the submit button to FeedbackActivity,
 * and wires back and submit clicks to onViewClicked; reset nulls the four fields. The lookups use
 * findRequiredView, so a layout containing all four ids must be set first.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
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
    // Both text inputs are bound without listeners; FeedbackActivity reads their contents only
    // when submit is pressed.
    target.etTitle = (EditText) finder.findRequiredView(source, R.id.tv_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Releases the four view references; the listeners stay attached to the views.
   */
  public static void reset(FeedbackActivity target) {
    target.back = null;
    target.etTitle = null;
    target.etContent = null;
    target.btSubmit = null;
  }
}
