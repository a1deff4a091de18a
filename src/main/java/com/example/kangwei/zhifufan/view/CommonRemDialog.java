/*
 * A dialog with no title bar. Its buttons are bound once in the constructor, so the text and
 * listener setters work at any time after construction. Each listener given for a choice is
 * wrapped by choice before it is attached.
 */
package com.example.kangwei.zhifufan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.example.kangwei.zhifufan.R;

/**
 * Two choices and a cancel button. A choice closes the dialog and is handed to its listener as the
 * button view (id btnTop or btnDown); cancel only closes it.
 */
public class CommonRemDialog extends Dialog {
    private Button btnTop;
    private Button btnDown;
    private Button btnCancel;

    public CommonRemDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_rem);
        btnTop = (Button) findViewById(R.id.btnTop);
        btnDown = (Button) findViewById(R.id.btnDown);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTopBtnText(String text) {
        btnTop.setText(text);
    }

    public void setDownBtnText(String text) {
        btnDown.setText(text);
    }

    public void setCancelBtnText(String text) {
        btnCancel.setText(text);
    }

    public void setOnButtonTopClickListener(View.OnClickListener listener) {
        // Calling this again replaces the earlier listener, since a button holds only one.
        btnTop.setOnClickListener(choice(listener));
    }

    public void setOnButtonDownClickListener(View.OnClickListener listener) {
        btnDown.setOnClickListener(choice(listener));
    }

    private View.OnClickListener choice(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the listener opens a
                // screen or another dialog.
                dismiss();
                // v is the pressed button, so one listener, such as an activity's onClick, can
                // serve both choices by comparing v.getId().
                listener.onClick(v);
            }
        };
    }
}
