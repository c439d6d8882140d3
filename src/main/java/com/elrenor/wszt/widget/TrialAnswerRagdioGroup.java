/*
 * Builds a single-choice question from a test item, adding one TrialAnserRadioButton for each
 * non-empty answer A to D, and keeps only one of them checked. Each button reports its selection
 * through onChecked, which records the chosen id and answer number, unchecks every button without
 * notifying, and rechecks the chosen one before notifying the outer listener. checkAnswer then
 * compares the chosen number with the right one as strings and marks the chosen and right buttons.
 * setAnswerItem must run first, since it sets the right answer and resets the earlier selection.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.QuickReadTestBean;

public class TrialAnswerRagdioGroup extends LinearLayout implements TrialAnserRadioButton.OnCheckedChangeListener {
    /**
     * Stays View.NO_ID unless the right answer is "1" to "4"; with letter answers the right button
     * is marked only if it was the one chosen.
     */
    private int rightAnswerId;
    private String rightAnswerNo;
    private String yourAnswerNo;
    /**
     * Id of the last chosen button; it is 0 until a choice is made.
     */
    private int answerViewId;
    public OnCheckedListener onCheckedListener;
    private TrialAnserRadioButton answerARb;
    private TrialAnserRadioButton answerBRb;
    private TrialAnserRadioButton answerCRb;
    private TrialAnserRadioButton answerDRb;

    public void setOnCheckedListener(OnCheckedListener mOnCheckedListener) {
        this.onCheckedListener = mOnCheckedListener;
    }

    public TrialAnswerRagdioGroup(Context context) {
        this(context, null);
    }

    public TrialAnswerRagdioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnswerItem(QuickReadTestBean.DataBean.ReadBookTestsBean readBookTestsBean) {
        removeAllViews();
        yourAnswerNo = "";
        rightAnswerId = View.NO_ID;
        rightAnswerNo = readBookTestsBean.getAnswerRight();
        if (!TextUtils.isEmpty(readBookTestsBean.getAnswerA())) {
            answerARb = new TrialAnserRadioButton(getContext(), R.id.answer_a_rb);
            // Numbering follows the form of the right answer: if its first character is a digit
            // the choices are "1" to "4", otherwise "a" to "d". Example: right answer "c" gives C
            // the number "c", so choosing C matches, but rightAnswerId stays NO_ID. An empty right
            // answer throws at charAt(0).
            String America = Character.isDigit(rightAnswerNo.charAt(0)) ? "1" : "a";
            answerARb.setAnswer("A." + readBookTestsBean.getAnswerA(),America,readBookTestsBean.getAnswerRight());
            answerARb.setOnCheckedChangeListener(this);
            addView(answerARb);

            if (rightAnswerNo.equals("1")) {
                rightAnswerId = R.id.answer_a_rb;
            }
        }
        if (!TextUtils.isEmpty(readBookTestsBean.getAnswerB())) {
            answerBRb = new TrialAnserRadioButton(getContext(), R.id.answer_b_rb);
            String America = Character.isDigit(rightAnswerNo.charAt(0)) ? "2" : "b";
            answerBRb.setAnswer("B." + readBookTestsBean.getAnswerB(),America,readBookTestsBean.getAnswerRight());
            answerBRb.setOnCheckedChangeListener(this);
            addView(answerBRb);

            if (rightAnswerNo.equals("2")) {
                rightAnswerId = R.id.answer_b_rb;
            }
        }
        if (!TextUtils.isEmpty(readBookTestsBean.getAnswerC())) {
            answerCRb = new TrialAnserRadioButton(getContext(), R.id.answer_c_rb);
            String America = Character.isDigit(rightAnswerNo.charAt(0)) ? "3":"c";
            answerCRb.setAnswer("C." + readBookTestsBean.getAnswerC(),America,readBookTestsBean.getAnswerRight());
            answerCRb.setOnCheckedChangeListener(this);
            addView(answerCRb);

            if (rightAnswerNo.equals("3")) {
                rightAnswerId = R.id.answer_c_rb;
            }
        }
        if (!TextUtils.isEmpty(readBookTestsBean.getAnswerD())) {
            answerDRb = new TrialAnserRadioButton(getContext(), R.id.answer_d_rb);
            String America = Character.isDigit(rightAnswerNo.charAt(0)) ? "4" : "d";
            answerDRb.setAnswer("D." + readBookTestsBean.getAnswerD(),America,readBookTestsBean.getAnswerRight());
            answerDRb.setOnCheckedChangeListener(this);
            addView(answerDRb);

            if (rightAnswerNo.equals("4")) {
                rightAnswerId = R.id.answer_d_rb;
            }
        }
    }

    public boolean checkAnswer() {
        // Exact, case-sensitive string match, so "C" against "c" counts as wrong.
        boolean result = yourAnswerNo.equals(rightAnswerNo);
        // findViewById returns null for View.NO_ID, so an unset right id skips its marking; when
        // the chosen button is also the right one, it is marked true twice.
        if (findView(answerViewId) != null) {
            findView(answerViewId).setAnswerResult(result);
        }
        if (findView(rightAnswerId) != null) {
            findView(rightAnswerId).setAnswerResult(true);
        }
        return result;
    }

    public boolean hasAnswered() {
        // setAnswerItem resets this to empty, so each new item starts unanswered.
        return yourAnswerNo != null && yourAnswerNo.length() > 0;
    }

    private TrialAnserRadioButton findView(int id) {
        return (TrialAnserRadioButton) findViewById(id);

    }

    @Override
    public void onChecked(int id, String curAnswerNo) {
        answerViewId = id;
        yourAnswerNo = curAnswerNo;
        // Clearing all four and then rechecking only the button with this id keeps exactly one
        // choice checked, including the one its own setChecked has just checked.
        if (answerARb != null) {
            answerARb.setCheckedState(false);
        }
        if (answerBRb != null) {
            answerBRb.setCheckedState(false);
        }
        if (answerCRb != null) {
            answerCRb.setCheckedState(false);
        }
        if (answerDRb != null) {
            answerDRb.setCheckedState(false);
        }

        // 只保留当前选中项的选中状态
        if (hasAnswered() && findView(id) != null) {
            findView(id).setCheckedState(true);
        }
        if (onCheckedListener != null) {
            onCheckedListener.onChecked();
        }

    }

    public String getAnswer() {
        // Returns "0" when nothing has been chosen since the last setAnswerItem.
        if (!TextUtils.isEmpty(yourAnswerNo)) {
            return yourAnswerNo;
        } else {
            return "0";
        }
    }

    public interface OnCheckedListener{
        void onChecked();
    }
}
