/*
 * Binds RecordsBean rows into a layout chosen by the caller, but convert sets nothing, so each row
 * shows only what that layout holds.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenor.wszt.bean.RecordsBean;

import java.util.List;

public class RecordsJiFenAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    public RecordsJiFenAdapter(int layoutResId, @Nullable List<RecordsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecordsBean item) {
    }
}
