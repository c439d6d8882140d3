/*
 * Shows one answer choice as an inflated row of radio button, answer text and result icon, and
 * keeps its own checked flag in step with the radio button. A click on the row or on the radio
 * button only ever checks it. Checking through setChecked reports the view id and this choice's
 * answer number to a single listener, which the group uses to clear the other choices through
 * setCheckedState. After grading, setAnswerResult switches the row to right or wrong styling.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrenor.wszt.R;
import com.elrenor.wszt.helper.ResourceHelper;

public class TrialAnserRadioButton extends LinearLayout implements Checkable{
    @BindView(R.id.question_answer_rb)
    RadioButton answerRb;
    @BindView(R.id.question_answer_text)
    TextView answerTv;
    @BindView(R.id.question_answer_result_iv)
    ImageView answerResultIv;
    /**
     * setChecked and setCheckedState set this flag together with answerRb, so the two stay in step.
     */
    private boolean isChecked = false;//是否选中，自定义新增
    private String curAnswerNo;
    private String answerRightNo;
    public OnCheckedChangeListener onCheckedChangeListener;

    public TrialAnserRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root adds the layout's views as children, and binding after
        // that fills the three fields.
        View view = View.inflate(context, R.layout.layout_question_answer_new_item, this);
        ButterKnife.bind(this, view);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        answerRb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    public TrialAnserRadioButton(Context context, int viewId) {
        this(context, (AttributeSet) null);
        // The id is what the owning group gets back and later looks up with findViewById, so each
        // choice needs its own id.
        this.setId(viewId);
    }


    public TrialAnserRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAnswer(String answerStr, String curAnswerNo ,String answerRightNo) {
        answerTv.setText(answerStr);
        this.curAnswerNo = curAnswerNo;
        this.answerRightNo = answerRightNo;
    }

    /**
     * Checking calls onCheckedChangeListener with no null check, so a listener must be set before
     * a click or setChecked(true); unchecking never notifies.
     */
    public void setChecked(boolean bool) {
        isChecked = bool;
        answerRb.setChecked(bool);
        if (bool) {
            onCheckedChangeListener.onChecked(getId(),curAnswerNo);
        }
    }

    /**
     * Makes the same state change as setChecked but without notifying, so the group can clear and
     * restore choices without looping back into its own onChecked.
     */
    public void setCheckedState(boolean state) {
        isChecked = state;
        answerRb.setChecked(state);
    }


    public boolean isChecked() {
        return isChecked;
    }


    public void toggle() {
        // A checked choice stays checked when clicked again; only another choice's selection,
        // handled by the group, unchecks it.
        if (!isChecked) {
            setChecked(true);
        }
    }


    public void setAnswerResult(boolean result) {
        // The icon is made visible for both results, and nothing in this class hides it again.
        answerResultIv.setVisibility(VISIBLE);
        if (result) {
            answerRb.setBackgroundResource(R.drawable.img_question_checked);
            answerTv.setTextColor(ResourceHelper.getColor(R.color.color_333333));
            answerResultIv.setBackgroundResource(R.drawable.img_answer_right);
        } else {
            answerRb.setBackgroundResource(R.drawable.img_question_err);
            answerTv.setTextColor(ResourceHelper.getColor(R.color.color_c3390b));
            answerResultIv.setBackgroundResource(R.drawable.img_answer_wrong);
        }
    }

    public interface OnCheckedChangeListener{
        void onChecked(int id, String curAnswerNo);
    }
}
