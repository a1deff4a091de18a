/*
 * Looks up the six row views of an item_tread layout by id and stores them in a
 * Treadadapter.ViewHolder, and clears those same fields again in reset. It is reached through the
 * ButterKnife.inject call in the ViewHolder constructor.
 */
package com.example.kangwei.zhifufan.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class Treadadapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Treadadapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when source lacks the
    // id, so every holder field is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_type, "field 'titleType'");
    target.titleType = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = (TextView) view;
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more'");
    target.rl_more = (RelativeLayout) view;
  }

  public static void reset(Treadadapter.ViewHolder target) {
    target.type = null;
    target.titleType = null;
    target.title = null;
    target.details = null;
    target.more = null;
    target.rl_more = null;
  }
}
