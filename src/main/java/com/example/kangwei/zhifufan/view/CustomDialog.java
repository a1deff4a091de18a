/*
 * Builder stores texts and listeners until create. create requests no title, sets dialog_custom,
 * and binds the title, both buttons and the close control in one pass. Clicks only call the
 * listeners and none dismisses the dialog, so each listener closes it through the dialog it
 * receives. Each call to create builds a separate dialog from the same stored values.
 */
package com.example.kangwei.zhifufan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.kangwei.zhifufan.R;

/**
 * Dialog with a title, a positive and a negative button and a close control, built with Builder.
 * Each button calls its listener with the dialog and DialogInterface's BUTTON_POSITIVE,
 * BUTTON_NEGATIVE or (close control) BUTTON_NEUTRAL; the close control shows only when set.
 */
public class CustomDialog extends Dialog {

    /**
     * Only Builder.create gives it content; built on its own it stays empty.
     */
    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private String deleteText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener deleteListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * An empty text keeps the layout's "×".
         */
        public Builder setDeleteButton(String text, DialogInterface.OnClickListener listener) {
            this.deleteText = text;
            this.deleteListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Final so the click listeners below can pass this same dialog to the builder's
            // listeners.
            final CustomDialog dialog = new CustomDialog(context);
            // Window features must be requested before content is set, so this call precedes
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            Button positive = (Button) dialog.findViewById(R.id.dialog_positive);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open unless positiveListener dismisses it.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            Button negative = (Button) dialog.findViewById(R.id.dialog_negative);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            TextView delete = (TextView) dialog.findViewById(R.id.dialog_delete);
            // Whether the close control shows depends only on its listener, not on deleteText.
            if (deleteListener == null) {
                delete.setVisibility(View.GONE);
            } else {
                // TextUtils.isEmpty treats null the same as empty here.
                if (!TextUtils.isEmpty(deleteText)) {
                    delete.setText(deleteText);
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BUTTON_NEUTRAL lets one listener tell the close control apart from the
                        // other buttons.
                        deleteListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }
            return dialog;
        }
    }
}
