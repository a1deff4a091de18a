/*
 * Edit screen for the user name: the user types a name of up to 20 characters and taps the
 * right-hand text to send it through HttpUtil.setshopname. Acting as its own TextWatcher, the
 * activity updates the remaining-count label after each edit and trims input that goes past the
 * limit. The server reply is parsed as Root JSON; result code "0" closes the screen and any other
 * code shows the server message.
 */
package com.example.kangwei.zhifufan.my.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.google.gson.Gson;

public class EditUserInfoActivity extends BaseActivity implements TextWatcher {


    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.right)
    TextView right;
    @InjectView(R.id.number)
    TextView tvNumber;
    @InjectView(R.id.et_name)
    EditText etName;

    /**
     * Character limit shared by the counter label and the trimming check.
     */
    private int num = 20;
    private String type;
    private Root root;
    private String result;
    private Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.inject(this);
        type = getIntent().getStringExtra("type");
        // Called after inject because it configures the injected right and etName views.
        setTitle();
    }

    /**
     * The one-argument setTitle call inside this method is the inherited title setter, not a
     * recursive call.
     */
    private void setTitle() {
        right.setVisibility(View.VISIBLE);
        right.setText("完成");
        etName.setHint("请输入用户名");
        etName.addTextChangedListener(this);
        // The title is set only when the intent extra type is "username"; any other value, or no
        // extra, keeps the default title.
        if ("username".equals(type)) {
            setTitle("用户名");
        }
    }

    @OnClick({R.id.back, R.id.right, R.id.et_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                setName();
               break;

        }
    }

    private void setName() {
        // Sends the current field text exactly as typed; this method makes no empty check.
        HttpUtil.setshopname(this, etName.getText().toString(), new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("设置名称" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();
                if (result.equals("0")) {
                    finish();
                } else {
                    showToast(root.getResult().getResultMessage());
                }

            }
        });
    }

    private CharSequence wordNum;
    private int selectionStart;
    private int selectionEnd;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the full current text so afterTextChanged can compare its length with num.
        wordNum = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with 18 characters typed, the label shows 20 - 18 = 2.
        int number = num - s.length();
        tvNumber.setText("还可输入" + number + "个字");
        selectionStart = etName.getSelectionStart();
        selectionEnd = etName.getSelectionEnd();
        // Over the limit: remove the character before the cursor
        if (wordNum.length() > num) {
            s.delete(selectionStart - 1, selectionEnd);
            // setText resets the cursor, so the end position is saved first and restored
            // afterwards; setText also fires this watcher again with the shorter text, which
            // refreshes the label.
            int tempSelection = selectionEnd;
            etName.setText(s);
            etName.setSelection(tempSelection);
        }
    }
}
