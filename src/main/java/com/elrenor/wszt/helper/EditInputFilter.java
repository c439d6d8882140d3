/*
 * Rejects any edit to a text field whose resulting text would not be a plain amount, by rebuilding
 * the would-be text and checking it.
 */
package com.elrenor.wszt.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数点后最多两位
 */
public class EditInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splice the replacement into the current text to get what the field would hold; returning
        // null accepts the edit, "" drops it.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return isValidAmount(result) ? null : "";
    }

    static boolean isValidAmount(String text) {
        if (text.isEmpty()) {
            return true;
        }
        int dot = text.indexOf('.');
        if (dot != text.lastIndexOf('.')) {
            return false;
        }
        if (dot == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return false;
            }
        }
        // Example: "12.345" has its dot at 2, so 6 - 2 - 1 = 3 decimals and it is rejected; "12."
        // has 0 decimals and passes.
        return dot < 0 || text.length() - dot - 1 <= DECIMAL_DIGITS;
    }
}
