/*
 * RecyclerView adapter for items that all share one layout; for each position, subclasses look up
 * views in findView and fill them in bindData.
 */
package com.elrenor.wszt.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器
 */
public abstract class SingleBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    private final int mLayoutId;
    protected List<T> mData;

    public SingleBaseAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public SingleBaseAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty one, here and in setData, so the item count starts at zero
        // instead of failing.
        mData = data != null ? data : new ArrayList<T>();
    }

    protected abstract void findView(BaseViewHolder holder);

    protected abstract void bindData(BaseViewHolder holder, int position, T item);

    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live list, not a copy; after changing it, call a notify method before
        // RecyclerView shows the change.
        return mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with mContext rather than the parent's context, and attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Subclasses keep the views findView looks up in fields and bindData fills them, so findView runs
     * for the holder being bound, right before bindData.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        findView(holder);
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
