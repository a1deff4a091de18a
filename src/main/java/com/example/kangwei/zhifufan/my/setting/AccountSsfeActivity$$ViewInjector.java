/*
 * Binds the four views of the account security screen to AccountSsfeActivity fields and sends
 * clicks on the back bar and the three rows to its one onViewClicked handler, while reset clears
 * the same fields. inject must run after the layout is set on the source, because each lookup uses
 * findRequiredView, which fails when an id is missing. The description string names the field and
 * method in that failure message.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;

public class AccountSsfeActivity$$ViewInjector {
  /**
   * Each clickable view is looked up once and stored in its field, then given a listener that
   * passes on the clicked view itself, so onViewClicked can tell the rows apart by id.
   */
  public static void inject(ButterKnife.Finder finder, final AccountSsfeActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.account_password, "field 'accountPassword' and method 'onViewClicked'");
    target.accountPassword = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The phone number text is bound without a listener because it is only displayed.
    target.mobliephone = (TextView) finder.findRequiredView(source, R.id.mobliephone, "field 'mobliephone'");
    view = finder.findRequiredView(source, R.id.account_mobile, "field 'accountMobile' and method 'onViewClicked'");
    target.accountMobile = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.account_pay, "field 'accountPay' and method 'onViewClicked'");
    target.accountPay = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Drops the references to the bound views; the listeners that inject attached stay on the views.
   */
  public static void reset(AccountSsfeActivity target) {
    target.back = null;
    target.accountPassword = null;
    target.mobliephone = null;
    target.accountMobile = null;
    target.accountPay = null;
  }
}
