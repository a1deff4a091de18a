/*
 * Binds the settings screen's layout views to the activity's fields and routes their clicks, in
 * the form of a ButterKnife injector. inject looks up each id in source through the finder, casts
 * the view to the field's type and stores it on target. Seven of the views also get a click
 * listener that forwards the clicked view to target.onViewClicked, which then switches on its id.
 * reset clears all thirteen fields so the activity no longer references the views.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.view.CircleImageView;

public class SettingActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails, quoting its description string, when the id is absent from
   * source, so every id here must exist in the layout. A cast throws ClassCastException if a
   * layout view has a different type than its field.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.kangwei.zhifufan.my.setting.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) view;
    // target is final so the anonymous listener can capture it, and passing p0 on lets one handler
    // tell the views apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_user_head, "field 'imUserHead' and method 'onViewClicked'");
    target.imUserHead = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_user_head, "field 'btnUserHead' and method 'onViewClicked'");
    target.btnUserHead = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views without a handler are cast straight from the lookup, so they need no local view
    // variable.
    target.userName = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.rl_userName, "field 'rlUserName' and method 'onViewClicked'");
    target.rlUserName = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mobilePhone = (TextView) finder.findRequiredView(source, R.id.mobile_phone, "field 'mobilePhone'");
    // weChat goes through view but gets no listener; the rl_weChat row below is what takes the
    // tap.
    view = finder.findRequiredView(source, R.id.weChat, "field 'weChat'");
    target.weChat = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_weChat, "field 'rlWeChat' and method 'onViewClicked'");
    target.rlWeChat = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.check = (RelativeLayout) finder.findRequiredView(source, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.person_safe, "field 'personSafe' and method 'onViewClicked'");
    target.personSafe = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvIdentity = (TextView) finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    // rlIdentity is looked up but gets no listener, so taps on the identity row do nothing here.
    view = finder.findRequiredView(source, R.id.rl_identity, "field 'rlIdentity'");
    target.rlIdentity = (RelativeLayout) view;
  }

  /**
   * Nulls the same fields inject set; the listeners attached to the views are left in place.
   */
  public static void reset(com.example.kangwei.zhifufan.my.setting.SettingActivity target) {
    target.back = null;
    target.imUserHead = null;
    target.btnUserHead = null;
    target.userName = null;
    target.rlUserName = null;
    target.mobilePhone = null;
    target.weChat = null;
    target.rlWeChat = null;
    target.check = null;
    target.personSafe = null;
    target.exit = null;
    target.tvIdentity = null;
    target.rlIdentity = null;
  }
}
