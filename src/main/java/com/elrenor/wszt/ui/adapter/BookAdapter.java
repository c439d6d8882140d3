/*
 * Shows a list of PracticalBookBean texts, grey by default and black when textStatus is non-zero.
 * changeData moves the black highlight onto a given row and clears the row before it, while
 * changeData1 to changeData3 clear the highlight on fixed rows.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.PracticalBookBean;
import com.elrenor.wszt.helper.ResourceHelper;

import java.util.List;

public class BookAdapter extends BaseQuickAdapter<PracticalBookBean, BaseViewHolder> {

    public BookAdapter(@Nullable List<PracticalBookBean> data) {
        super(R.layout.layout_learn_practical_book,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticalBookBean item) {
        // Grey is set first on every bind because a recycled holder keeps the previous item's
        // colour.
        helper.setTextColor(R.id.tv_book, ResourceHelper.getColor(R.color.light_grey));
        if (item.textStatus != 0){
            helper.setTextColor(R.id.tv_book,ResourceHelper.getColor(R.color.black));
        }
        helper.setText(R.id.tv_book,item.bookText);
    }

    /**
     * Out-of-range positions are ignored. For example, position 3 sets item 3 to 1 and item 2 to
     * 0, and position 0 only sets item 0.
     */
    public void changeData(int position){
        if(position>=mData.size()){
            return;
        }
        if (position<0){
            return;
        }
        mData.get(position).textStatus = 1;
        notifyItemChanged(position);
        if (mData.size()>=2){
            if (position >=1){
                mData.get((position-1)).textStatus = 0;
                notifyItemChanged((position-1));
            }
        }
    }

    public void changeData1(){

        // Index 11 is the twelfth row, so the status is cleared only when the list has at least
        // that many items.
        if (mData.size()>=12){
            mData.get(11).textStatus = 0;
        }
        notifyItemChanged(11);
    }
    public void changeData2(){

        // Same as changeData1 for index 23, the twenty-fourth row.
        if (mData.size()>=24){
            mData.get(23).textStatus = 0;
        }
        notifyItemChanged(23);
    }
    public void changeData3(){

        // Same for index 35, the thirty-sixth row.
        if (mData.size()>=36){
            mData.get(35).textStatus = 0;
        }
        notifyItemChanged(35);
    }
}
