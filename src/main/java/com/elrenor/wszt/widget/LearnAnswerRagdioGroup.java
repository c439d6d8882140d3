/*
 * Builds up to four answer rows from one test item and acts as their shared listener to keep a
 * single selection. It records the chosen answer number and row id, then compares them with the
 * right answer on checkAnswer. Control flows from setAnswerItem, to a row's toggle, to onChecked
 * here (which resets all rows, re-checks the chosen one and notifies the outer listener), and
 * finally to checkAnswer, which marks the chosen row.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.QuickReadTestBean;

public class LearnAnswerRagdioGroup extends LinearLayout implements LearnAnserRadioButton.OnCheckedChangeListener {
    /**
     * Set only when the right answer is a digit from "1" to "4"; letter answers leave it
     * unchanged.
     */
    private int rightAnswerId;
    /**
     * An empty string means nothing is chosen yet. Reset by setAnswerItem and filled by onChecked.
     */
    private String yourAnswerNo;
    private String rightAnswerNo;
    private int answerViewId;
    private boolean isChecked = false;
    public OnCheckedListener onCheckedListener;
    /**
     * Row references that onChecked uses to clear every row; each stays null until its row is
     * first built.
     */
    private LearnAnserRadioButton answerARb;
    private LearnAnserRadioButton answerBRb;
    private LearnAnserRadioButton answerCRb;
    private LearnAnserRadioButton answerDRb;

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    public LearnAnswerRagdioGroup(Context context) {
        this(context, null);
    }

    public LearnAnswerRagdioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnswerItem(QuickReadTestBean.DataBean.ReadBookTestsBean data) {
        // Clears the previous item's rows and selection so a new question starts unanswered.
        removeAllViews();
        yourAnswerNo = "";
        answerViewId = 0;
        isChecked = false;
        // The right answer must be non-empty, because charAt(0) below is read from it.
        rightAnswerNo = data.getAnswerRight();
        if (!TextUtils.isEmpty(data.getAnswerA())) {
            answerARb = new LearnAnserRadioButton(getContext(), R.id.answer_a_rb);
            // If the right answer starts with a digit, rows report "1"–"4"; otherwise they report
            // "a"–"d". This keeps the chosen number in the same form as rightAnswerNo. Example:
            // right answer "b" means picking row B reports "b", which matches; right answer "2"
            // means row B reports "2".
            answerARb.setAnswer("A." + data.getAnswerA(), Character.isDigit(rightAnswerNo.charAt(0)) ? "1" : "a", data.getAnswerRight());
            answerARb.setOnCheckedChangeListener(this);
            addView(answerARb);
            if (rightAnswerNo.equals("1")) rightAnswerId = R.id.answer_a_rb;
        }

        if (!TextUtils.isEmpty(data.getAnswerB())) {
            answerBRb = new LearnAnserRadioButton(getContext(), R.id.answer_b_rb);
            answerBRb.setAnswer("B." + data.getAnswerB(), Character.isDigit(rightAnswerNo.charAt(0)) ? "2" : "b", data.getAnswerRight());
            answerBRb.setOnCheckedChangeListener(this);
            addView(answerBRb);
            if (rightAnswerNo.equals("2")) rightAnswerId = R.id.answer_b_rb;
        }

        if (!TextUtils.isEmpty(data.getAnswerC())) {
            answerCRb = new LearnAnserRadioButton(getContext(), R.id.answer_c_rb);
            answerCRb.setAnswer("C." + data.getAnswerC(), Character.isDigit(rightAnswerNo.charAt(0)) ? "3" : "c", data.getAnswerRight());
            answerCRb.setOnCheckedChangeListener(this);
            addView(answerCRb);
            if (rightAnswerNo.equals("3")) rightAnswerId = R.id.answer_c_rb;
        }

        if (!TextUtils.isEmpty(data.getAnswerD())) {
            answerDRb = new LearnAnserRadioButton(getContext(), R.id.answer_d_rb);
            answerDRb.setAnswer("D." + data.getAnswerD(), Character.isDigit(rightAnswerNo.charAt(0)) ? "4" : "d", data.getAnswerRight());
            answerDRb.setOnCheckedChangeListener(this);
            addView(answerDRb);
            if (rightAnswerNo.equals("4")) rightAnswerId = R.id.answer_d_rb;
        }
    }

    /**
     * Marks that the answer has been checked, readable through getIsChecked. With no choice,
     * yourAnswerNo is "" and the result is false.
     */
    public boolean checkAnswer() {
        boolean isRight = yourAnswerNo.equals(rightAnswerNo);
        // The null check skips marking when no row carries answerViewId, as with the reset value
        // 0.
        if (findView(answerViewId) != null)
            findView(answerViewId).setAnswerResult(isRight);
        isChecked = true;
        return isRight;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public boolean hasAnswered() {
        if (yourAnswerNo != null && yourAnswerNo.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Rows carry the ids given in their constructors, so this finds the row among this group's
     * children.
     */
    private LearnAnserRadioButton findView(int viewId) {
        LearnAnserRadioButton view = findViewById(viewId);
        return view;
    }

    @Override
    public void onChecked(int answerViewId, String yourAnswerNo) {
        this.answerViewId = answerViewId;
        this.yourAnswerNo = yourAnswerNo;
        if (answerARb != null)
            answerARb.setCheckedState(false);
        if (answerBRb != null)
            answerBRb.setCheckedState(false);
        if (answerCRb != null)
            answerCRb.setCheckedState(false);
        if (answerDRb != null)
            answerDRb.setCheckedState(false);
        // yourAnswerNo was just stored, so this re-check runs only when the row's number is non-empty.
        if (hasAnswered())
            findView(answerViewId).setCheckedState(true);
        // The outer listener is optional; it gets no arguments and reads the choice through
        // getAnswer or hasAnswered.
        if (onCheckedListener != null) {
            onCheckedListener.onChecked();
        }
    }

    /**
     * Returns "0" when nothing is chosen, and otherwise the chosen row's number, such as "2" or
     * "b".
     */
    public String getAnswer() {
        if (!TextUtils.isEmpty(yourAnswerNo))
            return yourAnswerNo;
        else
            return "0";
    }

    public interface OnCheckedListener {
        void onChecked();
    }
}
