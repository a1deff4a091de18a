/*
 * Binds the views of FragmentMy's layout to its fields, sends clicks on five of them to one
 * handler, and later clears those fields again. inject looks up each id under source, casts the
 * view to the field's type and stores it. reset sets the same eight fields back to null.
 * FragmentMy calls ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView, so
 * the fields point at live views only between those two calls.
 */
package com.example.kangwei.zhifufan.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.view.CircleImageView;

public class FragmentMy$$ViewInjector {
    /**
     * target is final because the click listeners created below capture it. Every lookup uses
     * findRequiredView, so an id missing from the layout fails at bind time and the quoted text
     * names the binding. No field is left null.
     */
    public static void inject(ButterKnife.Finder finder, final FragmentMy target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_imageview, "field 'myImageview'");
        // The cast throws ClassCastException if the layout puts a different view type under this
        // id; the same holds for each cast below.
        target.myImageview = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.my_phone, "field 'myPhone'");
        target.myPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_nickmane, "field 'myNickmane'");
        target.myNickmane = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_qr_code, "field 'myQrCode' and method 'onViewClicked'");
        target.myQrCode = (ImageView) view;
        // The QR image and the four rows all forward to the same onViewClicked. That method tells
        // them apart only by the id of the view passed in, so p0 must be the clicked view itself.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_member, "field 'rlMember' and method 'onViewClicked'");
        target.rlMember = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_purse, "field 'rlPurse' and method 'onViewClicked'");
        target.rlPurse = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_us, "field 'rlUs' and method 'onViewClicked'");
        target.rlUs = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = (RelativeLayout) view;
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
     * Drops every view reference that inject stored, so the fragment holds none of a destroyed
     * layout. The listeners stay on the old views but are no longer reachable through these
     * fields.
     */
    public static void reset(FragmentMy target) {
        target.myImageview = null;
        target.myPhone = null;
        target.myNickmane = null;
        target.myQrCode = null;
        target.rlMember = null;
        target.rlPurse = null;
        target.rlUs = null;
        target.rlSetting = null;
    }
}
