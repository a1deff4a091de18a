/*
 * Binds a list of ListBean rows to a list view, one item_gather row each, showing name,
 * create_time and price as received. Rows are recycled: a view is inflated only when none is
 * offered, and its ViewHolder is kept in the view's tag so later binds skip the findViewById
 * lookups. MemberAdapter and HomepageGather build on it and reach context and mData directly.
 */
package com.example.kangwei.zhifufan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.bean.ListBean;

import java.util.List;

/**
 * Rows of a promoter's income or of withdrawals: name, time and amount.
 */
public class GatherAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds the caller's list reference, so edits to that list appear after notifyDataSetChanged;
     * getCount reads its size on every call.
     */
    List<ListBean> mData;

    public GatherAdapter(Context context, List<ListBean> mData) {
        this.context = context;
        this.mData = mData;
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
        // The position serves as the row id; ListBean's own string id is not used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gather, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ListBean listBean = mData.get(position);
        viewHolder.name.setText(listBean.getName());
        viewHolder.time.setText(listBean.getCreate_time());
        viewHolder.price.setText(listBean.getPrice());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView price;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_name);
            time = (TextView) view.findViewById(R.id.item_time);
            price = (TextView) view.findViewById(R.id.item_price);
        }
    }
}
