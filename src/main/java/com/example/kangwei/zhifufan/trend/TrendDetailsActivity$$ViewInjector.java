/*
 * Binds TrendDetailsActivity's back view and three text views by id, calling onViewClicked with no
 * arguments on back taps; reset nulls all four fields.
 */
package com.example.kangwei.zhifufan.trend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class TrendDetailsActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final TrendDetailsActivity target, Object source)
  {
    // findRequiredView fails when the id is missing, and the quoted text names the field and the
    // click method in that failure.
    View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onViewClicked();
      }
    });
    target.name = ((TextView)finder.findRequiredView(source, R.id.name, "field 'name'"));
    View view1 = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = ((TextView)view1);
    View view2 = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = ((TextView)view2);
  }

  public static void reset(TrendDetailsActivity target)
  {
    target.back = null;
    target.name = null;
    target.content = null;
    target.time = null;
  }
}
