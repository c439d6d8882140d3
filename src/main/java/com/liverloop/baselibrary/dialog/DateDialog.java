/*
 * Date picker dialog built on ButtonsBuilder. The confirm and cancel buttons end in this builder's
 * hooks, which pass the picked date or the cancel on to an optional listener.
 */
package com.liverloop.baselibrary.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;

/**
 * Date dialog: a date picker (today by default) and confirm/cancel buttons. The month handed to
 * the listener runs from 1 to 12.
 */
public final class DateDialog {

    private DateDialog() {
    }

    public static final class Builder extends ButtonsBuilder<Builder> {

        private final DatePicker mPicker;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.liverloop_dialog_date);
            mPicker = findViewById(R.id.ll_picker);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        void onConfirm(BaseDialog dialog) {
            // Clearing focus takes in a value still being typed into the picker's fields before
            // the date is read.
            mPicker.clearFocus();
            if (mListener != null) {
                // DatePicker months start at 0, so March comes back as 2 and is passed on as 3.
                mListener.onSelected(dialog, mPicker.getYear(), mPicker.getMonth() + 1, mPicker.getDayOfMonth());
            }
        }

        @Override
        void onCancel(BaseDialog dialog) {
            if (mListener != null) {
                mListener.onCancel(dialog);
            }
        }
    }

    public interface OnListener {

        /** month is 1-based (1 = January). */
        void onSelected(Dialog dialog, int year, int month, int day);

        void onCancel(Dialog dialog);
    }
}
