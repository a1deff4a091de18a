package com.example.kangwei.zhifufan.adapter;

import android.content.Context;

import com.example.kangwei.zhifufan.bean.ListBean;

import java.util.List;

/**
 * Rows of the merchant's takings: name, time and amount of each payment, shown as GatherAdapter does.
 */
public class HomepageGather extends GatherAdapter {

    public HomepageGather(Context context, List<ListBean> mData) {
        super(context, mData);
    }
}
