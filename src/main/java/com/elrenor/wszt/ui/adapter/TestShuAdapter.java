/*
 * Renders one Schulte test record per row with BaseQuickAdapter: the grid size on the left, the
 * score in seconds in the middle and the creation time on the right.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.TestBean;

import java.util.List;

public class TestShuAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public TestShuAdapter(@Nullable List<TestBean> data) {
        super(R.layout.item_test, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TestBean item) {
        // sc_type is the grid side, "4" or "5".
        helper.setText(R.id.tv_left, String.format("%sX%s", item.sc_type, item.sc_type));
        // For example, sc_type "5" and sc_score "12.35" show as "5X5" and "12.35秒".
        helper.setText(R.id.tv_center, item.sc_score + "秒");
        helper.setText(R.id.tv_right, item.create_time);
    }
}
