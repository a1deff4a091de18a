/*
 * Shows the same ListBean list as GatherAdapter but binds each row to item_member with name,
 * mobile and create_time. It reuses the parent's count, item and id methods.
 */
package com.example.kangwei.zhifufan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kangwei.zhifufan.R;
import com.example.kangwei.zhifufan.bean.ListBean;

import java.util.List;

/**
 * Rows of members: name, mobile number and registration time.
 */
public class MemberAdapter extends GatherAdapter {

    public MemberAdapter(Context context, List<ListBean> mData) {
        super(context, mData);
    }

    /**
     * A view handed back for reuse was inflated by this method, so its tag holds this class's
     * ViewHolder, which hides the parent's holder of the same name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ListBean listBean = mData.get(position);
        viewHolder.name.setText(listBean.getName());
        // Only this adapter shows mobile; price is left out.
        viewHolder.mobile.setText(listBean.getMobile());
        viewHolder.time.setText(listBean.getCreate_time());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView mobile;
        TextView time;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_name);
            mobile = (TextView) view.findViewById(R.id.item_mobile);
            time = (TextView) view.findViewById(R.id.item_time);
        }
    }
}
