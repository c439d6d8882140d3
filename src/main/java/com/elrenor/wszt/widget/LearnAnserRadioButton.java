/*
 * A checkable answer row that inflates a radio button, an answer text and a result icon. Clicking
 * the row or its radio button calls toggle, which always checks the row and reports the row's id
 * and answer number to the listener. The owning group then uses setCheckedState to change the
 * visual state without triggering that report again. setAnswer and setOnCheckedChangeListener must
 * both be called before the row can be clicked.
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

public class LearnAnserRadioButton extends LinearLayout implements Checkable {
    /**
     * Filled by ButterKnife.bind in the three-argument constructor, so they are non-null once
     * construction ends.
     */
    @BindView(R.id.question_answer_rb)
    RadioButton answerRb;
    @BindView(R.id.question_answer_text)
    TextView answerTv;
    @BindView(R.id.question_answer_result_iv)
    ImageView answerResultIv;

    private boolean isChecked = false;
    private String curAnswerNo;
    private String answerRightNo;
    /**
     * setChecked(true) calls this without a null check, so it has to be set before the first
     * click.
     */
    public OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Only this constructor inflates and binds; the other two chain into it. Both the row and the
     * inner radio button route clicks to toggle, so a tap anywhere on the row selects it.
     */
    public LearnAnserRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.layout_question_answer_new_item, this);
        ButterKnife.bind(this, view);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        answerRb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * The id is what the listener receives as viewId, and the group looks the row up by it later.
     */
    public LearnAnserRadioButton(Context context, int id) {
        this(context, null);
        setId(id);
    }

    public LearnAnserRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * answerNo is the value reported to the listener when the row is checked. It is "1"–"4" or
     * "a"–"d", as chosen by the group.
     */
    public void setAnswer(String answerText, String answerNo, String answerRightNo) {
        answerTv.setText(answerText);
        curAnswerNo = answerNo;
        this.answerRightNo = answerRightNo;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only the radio button is updated here, not isChecked. The listener is told only when
        // checked is true.
        answerRb.setChecked(checked);

        if (checked) onCheckedChangeListener.onChecked(this.getId(), curAnswerNo);

    }

    /**
     * Updates the flag and the radio button but never calls the listener. This lets the group
     * clear and restore rows from inside its own callback without re-entering it.
     */
    public void setCheckedState(boolean isChecked) {
        this.isChecked = isChecked;
        answerRb.setChecked(isChecked);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        // A radio row only turns on when picked, so every toggle checks it and notifies the
        // listener.
        isChecked = true;
        setChecked(isChecked);

    }

    /**
     * Shows the result icon and restyles the radio background and text colour after the answer is
     * checked.
     */
    public void setAnswerResult(boolean isRight) {
        answerResultIv.setVisibility(VISIBLE);
        answerRb.setBackgroundResource(R.drawable.img_question_checked);
        answerTv.setTextColor(ResourceHelper.getColor(R.color.color_333333));
        answerResultIv.setBackgroundResource(R.drawable.img_answer_right);
    }

    /**
     * The second argument receives the row's answer number (curAnswerNo), not its display text.
     */
    public interface OnCheckedChangeListener {
        void onChecked(int viewId, String answerText);
    }
}
