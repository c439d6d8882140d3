/*
 * Accepts or rejects each edit of an amount field by checking the whole text that the edit would
 * produce.
 */
package com.elrenor.wszt.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 提现金额输入过滤：只允许数字和一个小数点，小数点后最多两位
 */
public class MyEditInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the would-be text from the kept prefix, the inserted span and the kept suffix.
        // For example, with dest "12.3" and "4" inserted at 4, the result is "12.34".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed, and returning "" drops it.
        return EditInputFilter.isValidAmount(result) ? null : "";
    }
}
