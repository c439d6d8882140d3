/*
 * Drives a Schulte grid in which the player taps numbers from 1 up to count squared in order. Each
 * cell shows its two-digit number and sizes its height from the screen height. Its click handler
 * checks the tap against the shared targetNum. Right taps advance the target and report completion
 * once every number is found; wrong taps count up and report an error on the third miss in a row.
 * The listener must be set before any cell is clicked.
 */
package com.elrenor.wszt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.BaseViewHolder;
import com.elrenor.wszt.base.SingleBaseAdapter;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.util.SoundPoolUtil;
import com.elrenor.wszt.util.Utility;
import com.elrenor.wszt.widget.CustomCheckedTextView;

import java.util.List;

/**
 * 舒尔特方格的网格数据适配器
 */
public class TSchulteGridItemAdapter extends SingleBaseAdapter<Integer> {
    /**
     * The grid's side length; the board holds count * count numbers.
     */
    private int count;

    /**
     * The next number the player must tap; shared by every cell's click handler.
     */
    private int targetNum = 1;
    /**
     * The view from the most recent findView call, which bindData then fills; one field serves
     * every holder in turn.
     */
    private CustomCheckedTextView numberTv;
    private OnFindAllListener onFindAllListener;
    private boolean isTest = false;
    private boolean pass;//是否及格
    private boolean adjustTopForAscent = false;
    /**
     * Consecutive wrong taps since the last right one, capped at 3.
     */
    private int errorCount = 0;


    public TSchulteGridItemAdapter(Context context, int id) {
        super(context, id);
    }

    public TSchulteGridItemAdapter(Context context, int id, List<Integer> list, int count, boolean adjustTopForAscent, boolean isTest, boolean pass) {
        super(context, id, list);
        this.count = count;
        this.adjustTopForAscent = adjustTopForAscent;
        this.isTest = isTest;
        this.pass = pass;
    }

    public void setOnFindAllListener(OnFindAllListener listener) {
        this.onFindAllListener = listener;
    }

    public interface OnFindAllListener {
        void onFindAll();

        void onShowError(int targetNum);

        void onHideError();
    }

    @Override
    protected void findView(BaseViewHolder holder) {
        numberTv = holder.getView(R.id.sg_number_tv);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, int position, Integer item) {
        // Each bind resets progress, so rebinding any cell restarts the search at 1 with no
        // errors.
        targetNum = 1;
        errorCount = 0;
        // Single digits get a leading zero, so 7 shows "07"; the click handler's parseInt turns
        // "07" back into 7.
        numberTv.setText(item < 10 ? ("0" + item) : (item + ""));
        numberTv.setChecked(false);

        // In test mode the cell has no background, and the click handler below also leaves it
        // unchecked.
        if (!isTest) {
            numberTv.setBackgroundResource(R.drawable.selector_sg_text_bg);
        } else {
            numberTv.setBackground(null);
        }

        ViewGroup.LayoutParams layoutParams = numberTv.getLayoutParams();
        // The screen height minus count + 1 gaps of dp_20, split evenly: a 1920 px screen, a 40 px
        // gap and count 5 give (1920 - 240) / 5 = 336 px.
        layoutParams.height = (Utility.getScreenHeight() - (ResourceHelper.getDimension(R.dimen.dp_20) * (count + 1))) / count;
        numberTv.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                CheckedTextView ctv = holder.getView(R.id.sg_number_tv);
                // The handler reads the number back from the tapped cell's own text, not from
                // item.
                if (targetNum == Integer.parseInt(ctv.getText().toString())) {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.newRightId);
                    // A right tap after misses clears the count and tells the listener to hide the
                    // error.
                    if (errorCount != 0) {
                        errorCount = 0;
                        onFindAllListener.onHideError();
                    }
                    ctv.setChecked(!isTest);

                    targetNum++;

                    // After the last number, count * count, the target passes it: with count 5,
                    // tapping 25 makes targetNum 26.
                    if (targetNum == (count * count) + 1) {
                        onFindAllListener.onFindAll();
                        if (pass) {
                            SoundPoolUtil.getInstance().play(SoundPoolUtil.passId);

                        }
                    }

                } else {
                    SoundPoolUtil.getInstance().play(SoundPoolUtil.newErrorId);
                    // The listener hears only the third miss in a row, with the number still
                    // wanted. Further misses stay at 3 and report nothing until a right tap resets
                    // the count.
                    if (errorCount == 0) {
                        errorCount = 1;
                    } else if (errorCount == 1) {
                        errorCount = 2;
                    } else if (errorCount == 2) {
                        errorCount = 3;
                        onFindAllListener.onShowError(targetNum);
                    }


                }


            }
        });
    }

}
