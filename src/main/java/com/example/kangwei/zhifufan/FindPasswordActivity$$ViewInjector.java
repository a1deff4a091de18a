/*
 * Binds the views of FindPasswordActivity's layout to its fields and sends their clicks to it.
 * inject looks up each id with findRequiredView, casts the view to the field's type and stores it
 * on the target. The back, send_code and submit views also get a listener that forwards every
 * click to target.onViewClicked, which then switches on the view id. reset sets the same seven
 * fields back to null.
 */
package com.example.kangwei.zhifufan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.view.CleanableEditText;

public class FindPasswordActivity$$ViewInjector {
    /**
     * source is the object searched for views. The text passed with each id is the description
     * findRequiredView reports if that view is not found.
     */
    public static void inject(ButterKnife.Finder finder, final FindPasswordActivity target, Object source) {
        View view;
        // view is reused for each lookup that needs more than a cast, here to attach a click
        // listener after the field is assigned.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // tvPhone and tvPassword are cast and assigned in one step because they need no listener.
        target.tvPhone = (CleanableEditText) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = (CleanableEditText) view;
        view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvPassword = (CleanableEditText) finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
        view = finder.findRequiredView(source, R.id.tv_password2, "field 'tvPassword2'");
        target.tvPassword2 = (CleanableEditText) view;
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Undoes inject for the fields only; the listeners set on the views are left in place.
     */
    public static void reset(FindPasswordActivity target) {
        target.back = null;
        target.tvPhone = null;
        target.tvCode = null;
        target.sendCode = null;
        target.tvPassword = null;
        target.tvPassword2 = null;
        target.submit = null;
    }
}
