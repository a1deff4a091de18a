/*
 * Binds DeclareActivity's back layout and its tvDeclare text from source, and wires a tap on back
 * to the no-argument onViewClicked. reset sets both fields back to null.
 */
package com.example.kangwei.zhifufan.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class DeclareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeclareActivity target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing back view fails with
    // a message that covers both bindings.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_declare, "field 'tvDeclare'");
    target.tvDeclare = (TextView) view;
  }

  public static void reset(DeclareActivity target) {
    target.back = null;
    target.tvDeclare = null;
  }
}
