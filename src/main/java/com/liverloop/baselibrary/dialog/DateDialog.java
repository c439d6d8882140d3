package com.liverloop.baselibrary.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;

/**
 * Date dialog: a date picker (today by default) and confirm/cancel buttons. The month handed to
 * the listener runs from 1 to 12.
 */
public final class DateDialog {

    private DateDialog() {
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mTitleView;
        private final DatePicker mPicker;

        private OnListener mListener;
        private boolean mAutoDismiss = true;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.liverloop_dialog_date);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            mTitleView = findViewById(R.id.ll_title);
            mPicker = findViewById(R.id.ll_picker);

            setOnClickListener(R.id.ll_confirm, new BaseDialog.OnClickListener<View>() {
                @Override
                public void onClick(BaseDialog dialog, View view) {
                    mPicker.clearFocus();
                    if (mAutoDismiss) {
                        dialog.dismiss();
                    }
                    if (mListener != null) {
                        mListener.onSelected(dialog, mPicker.getYear(), mPicker.getMonth() + 1, mPicker.getDayOfMonth());
                    }
                }
            });
            setOnClickListener(R.id.ll_cancel, new BaseDialog.OnClickListener<View>() {
                @Override
                public void onClick(BaseDialog dialog, View view) {
                    if (mAutoDismiss) {
                        dialog.dismiss();
                    }
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    }
                }
            });
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /** month is 1-based (1 = January). */
        void onSelected(Dialog dialog, int year, int month, int day);

        void onCancel(Dialog dialog);
    }
}
