/*
 * Binds LoginActivity's six layout views to its fields and hooks up its click handling. inject
 * fetches each view by id through findRequiredView, casts it to the field's declared type and
 * assigns it. The forget, login, register and back views also get a listener whose onClick passes
 * the clicked view to target.onViewClicked, where the id decides the action. reset sets all six
 * fields back to null.
 */
package com.example.kangwei.zhifufan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
    /**
     * target is final so the anonymous listeners can capture it. Each listener keeps a reference
     * to the activity for as long as its view holds the listener.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        // The two text fields get no listener; their text is read only when a login is attempted.
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = (EditText) view;
        // The description names both the field and the method because this view serves both. It is
        // the text reported if the id is not found.
        view = finder.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
        target.forget = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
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
    }

    /**
     * Only the fields are cleared; the listeners set in inject stay on the views.
     */
    public static void reset(LoginActivity target) {
        target.etUsername = null;
        target.etPassword = null;
        target.forget = null;
        target.login = null;
        target.register = null;
        target.back = null;
    }
}
