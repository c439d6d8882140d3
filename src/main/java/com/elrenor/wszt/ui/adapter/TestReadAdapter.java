/*
 * Binds reading-test results into item_test, one row each, with speed, score and time across the
 * left, center and right text views.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.TestBean;

import java.util.List;

public class TestReadAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public TestReadAdapter(@Nullable List<TestBean> data) {
        super(R.layout.item_test, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TestBean item) {
        // The speed goes through Integer.valueOf, so it must be integer-valued; 250 shows as
        // "250字/分钟".
        helper.setText(R.id.tv_left, String.format("%s字/分钟", String.valueOf(Integer.valueOf(item.read_speed))));
        // The score gets a percent sign appended, so 85 shows as "85%".
        helper.setText(R.id.tv_center, item.read_score + "%");
        helper.setText(R.id.tv_right, item.create_time);
    }
}
