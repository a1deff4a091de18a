/*
 * Shows one trend in detail. The id and title arrive as Intent extras, such as those
 * FragmentTrend.onItemClick puts. The id goes to HttpUtil.trendDetails, and the object in a
 * successful reply fills the name, content and time views.
 */
package com.example.kangwei.zhifufan.trend;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.base.BaseActivity;
import com.example.kangwei.zhifufan.bean.ObjBean;
import com.example.kangwei.zhifufan.bean.Root;
import com.example.kangwei.zhifufan.utils.HttpUtil;
import com.example.kangwei.zhifufan.utils.LogTools;
import com.example.kangwei.zhifufan.utils.ToastUtil;
import com.google.gson.Gson;

public class TrendDetailsActivity extends BaseActivity {
    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.time)
    TextView time;
    private String type_name;
    private String id;
    private Gson gson;
    private String result;
    private Root root;
    private ObjBean obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_details);

        ButterKnife.inject(this);
        type_name = getIntent().getStringExtra("type_name");
        // Read under the same keys FragmentTrend puts them; a missing extra leaves the field null,
        // and the request is still made with it.
        id = getIntent().getStringExtra("id");
        setTitle(type_name);

        getTrend();
    }

    private void getTrend() {
        HttpUtil.trendDetails(this, id, new HttpUtil.KWiListener() {
            @Override
            public void onResult(int ret, Object msg) {
                gson = new Gson();
                LogTools.logJu("动态详情" + msg.toString());
                root = gson.fromJson(msg.toString(), Root.class);
                result = root.getResult().getResultCode();

                if (result.equals("0")) {
                    // Only a result code of "0" reads obj; its title, content and create time go
                    // to name, content and time, while other codes show the server's message
                    // instead.
                    obj = root.getObj();
                  name.setText(obj.getTitle());
                    content.setText(obj.getContent());
                    time.setText(obj.getCreate_time());
                } else {
                    ToastUtil.show(root.getResult().getResultMessage());
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Ends the activity on a tap of the back view.
        finish();
    }
}
