/*
 * Shows one status icon per quick-read test question. SingleBaseAdapter calls findView to capture
 * the holder's icon view, then bindData to pick its drawable from the question's answerStatus.
 */
package com.elrenor.wszt.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.BaseViewHolder;
import com.elrenor.wszt.base.SingleBaseAdapter;
import com.elrenor.wszt.bean.QuickReadTestBean;
import com.elrenor.wszt.helper.ResourceHelper;

public class NewQuestionAnswerAdapter extends SingleBaseAdapter<QuickReadTestBean.DataBean.ReadBookTestsBean>{


    /**
     * Set in findView and read in bindData, so bindData draws into the icon of whichever holder
     * findView handled last.
     */
    private ImageView mIv;
    public NewQuestionAnswerAdapter(Context context) {
        super(context, R.layout.item_quick_read_question_index);
    }

    @Override
    protected void findView(BaseViewHolder holder) {
        mIv = holder.getView(R.id.iv_index);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, QuickReadTestBean.DataBean.ReadBookTestsBean t) {
        // answerStatus must be non-null. Each of "0", "1" and "2" selects its own drawable, and
        // any other value leaves the icon as it was.
        if (t.answerStatus.equals("0")){
            mIv.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_bg_trail_un_done));
        }else if(t.answerStatus.equals("1")){
            mIv.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_right));
        }else if(t.answerStatus.equals("2")){
            mIv.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_trail_error));
        }
    }
}
