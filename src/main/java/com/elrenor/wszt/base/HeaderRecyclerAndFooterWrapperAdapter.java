/*
 * Puts a list of header rows in front of another RecyclerView adapter's rows and forwards
 * everything else to that adapter, with positions shifted by the header count. Each header is a
 * layout id plus an arbitrary data object, kept in two parallel lists. Each header also gets its
 * own view type, so onCreateViewHolder can tell which layout to inflate. Subclasses bind header
 * rows in onBindHeaderHolder, while the inner adapter still creates and binds its own rows.
 */
package com.elrenor.wszt.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给另一个适配器加上头部行的包装适配器。头部在前，内层适配器的条目在后。
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A header's view type is this value plus its index, so header 2 becomes 1000002; inner view
     * types must stay outside this range, or onCreateViewHolder treats them as headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<Integer> mHeaderLayouts = new ArrayList<>();
    private final List<Object> mHeaderDatas = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Changes announced by the inner adapter refresh the whole wrapped list.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds header number headerPos, inflated from layoutId, with the data given to addHeaderView.
     */
    protected abstract void onBindHeaderHolder(HeaderViewHolder holder, int headerPos, int layoutId, Object o);

    public void addHeaderView(int layoutId, Object data) {
        // Both lists grow together, so index i in each belongs to header i; adding a header sends
        // no notification to RecyclerView.
        mHeaderLayouts.add(layoutId);
        mHeaderDatas.add(data);
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        // Inner positions are offset by the header count: with 2 headers, wrapped position 5 is
        // inner position 3.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int headerPos = viewType - BASE_ITEM_TYPE_HEADER;
        if (headerPos >= 0 && headerPos < getHeaderViewCount()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mHeaderLayouts.get(headerPos), parent, false);
            return new HeaderViewHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // A header's wrapped position is also its index into both parallel lists.
            onBindHeaderHolder((HeaderViewHolder) holder, position, mHeaderLayouts.get(position), mHeaderDatas.get(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
