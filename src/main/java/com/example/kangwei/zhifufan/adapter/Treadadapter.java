/*
 * Feeds a list of ListBean items to an AdapterView as item_tread rows, each showing the item's
 * type name, title and content. Rows are recycled: getView inflates a row and tags it with a new
 * ViewHolder only when no convertView is given, and otherwise reuses the holder from the tag. The
 * type string passed to the constructor picks the mode. In "first" mode each row shows its more
 * label, and a tap on rl_more opens MoreTrendActivity for that row's category.
 */
package com.example.kangwei.zhifufan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.bean.ListBean;
import com.example.kangwei.zhifufan.trend.MoreTrendActivity;

import java.util.List;

public class Treadadapter extends BaseAdapter {
    private Context context;
    private List<ListBean> mData;
    /**
     * Only the exact value "first" turns on the more link; null or any other value hides it.
     */
    private String type;

    public Treadadapter(Context context, List<ListBean> mData,String type) {
        this.context = context;
        this.mData = mData;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tread, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ListBean listBean = mData.get(position);
        if ("first".equals(type)) {
            viewHolder.more.setVisibility(View.VISIBLE);
            // The listener is set on every bind rather than once at inflation, because a recycled
            // row may now show a different ListBean. Capturing the final listBean makes the intent
            // carry this row's type_name and type.
            viewHolder.rl_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent more = new Intent(context, MoreTrendActivity.class);
                    more.putExtra("type_name", listBean.getType_name());
                    more.putExtra("type", listBean.getType());
                    context.startActivity(more);
                }
            });
        } else {
            viewHolder.more.setVisibility(View.GONE);
        }
        viewHolder.type.setText(listBean.getType_name());
        viewHolder.title.setText(listBean.getTitle());
        viewHolder.details.setText(listBean.getContent());
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.title_type)
        TextView titleType;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.details)
        TextView details;
        @InjectView(R.id.more)
        TextView more;
        @InjectView(R.id.rl_more)
        RelativeLayout rl_more;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
