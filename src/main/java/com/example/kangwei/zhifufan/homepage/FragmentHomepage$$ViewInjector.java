/*
 * Binds the views of FragmentHomepage's layout to the fragment's fields by resource id, looking
 * each one up in source through the ButterKnife Finder. It also routes clicks on the QR-code row
 * and the tiles rl1 to rl4 to the fragment's onViewClicked. inject must run after the layout is
 * inflated and before any of these fields is read. reset undoes it by nulling the same twelve
 * fields.
 */
package com.example.kangwei.zhifufan.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class FragmentHomepage$$ViewInjector {
  /**
   * Every lookup is required, so findRequiredView fails when an id is absent from source. The
   * quoted text names the field, and the method where there is one, for that failure.
   */
  public static void inject(ButterKnife.Finder finder, final FragmentHomepage target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    // The cast trusts the view type the layout declares for each id, so a mismatch surfaces here
    // as a ClassCastException rather than at first use.
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_now, "field 'tv_now'");
    target.tv_now = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'onViewClicked'");
    target.llQrCode = (LinearLayout) view;
    // All five listeners forward to the same onViewClicked, which tells the views apart by id, so
    // the listeners carry no per-view logic.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views are only stored in fields and get no click handling.
    view = finder.findRequiredView(source, R.id.ll_function, "field 'llFunction'");
    target.llFunction = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_nothing, "field 'll_nothing'");
    target.ll_nothing = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'iv_qr'");
    target.iv_qr = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pay_type, "field 'pay_type'");
    target.pay_type = (TextView) view;
  }

  /**
   * Reached through ButterKnife.reset(this) in the fragment's onDestroyView. After it, each of the
   * twelve fields reads null until inject runs again.
   */
  public static void reset(FragmentHomepage target) {
    target.tvPrice = null;
    target.tv_now = null;
    target.llQrCode = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.llFunction = null;
    target.listview = null;
    target.ll_nothing = null;
    target.iv_qr = null;
    target.pay_type = null;
  }
}
