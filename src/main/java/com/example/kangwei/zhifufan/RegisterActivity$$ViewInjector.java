/*
 * Binds RegisterActivity's ten views: inject finds each required id in source, casts it to the
 * matching field type and stores it on target. Four of them (back, send_code, btn_submit and
 * tv_look) also receive a click listener that passes the clicked view to target.onViewClicked,
 * which tells them apart by id. reset nulls the same ten fields, matching everything inject
 * assigned.
 */
package com.example.kangwei.zhifufan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.view.CleanableEditText;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    // Each description string names the field, plus the method for clickable views, and is used in
    // the error raised when that id is absent from source.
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
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    // The five text inputs are stored as CleanableEditText and get no listener; the activity reads
    // their text only when a button is clicked.
    target.tvPhone = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_password2, "field 'tvPassword2'");
    target.tvPassword2 = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The checkbox is only read, through isChecked during submit, so it needs no listener here.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = (TextView) view;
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

  public static void reset(RegisterActivity target) {
    target.back = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.sendCode = null;
    target.tvPassword = null;
    target.tvPassword2 = null;
    target.tvInvite = null;
    target.btnSubmit = null;
    target.checkbox = null;
    target.tvLook = null;
  }
}
