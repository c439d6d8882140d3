package com.liverloop.baselibrary.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;

/**
 * Message dialog: optional title, a message and confirm/cancel buttons.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private final View mDividerView;

        private OnListener mListener;
        private boolean mAutoDismiss = true;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.liverloop_dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            mTitleView = findViewById(R.id.ll_title);
            mMessageView = findViewById(R.id.ll_message);
            mConfirmView = findViewById(R.id.ll_confirm);
            mCancelView = findViewById(R.id.ll_cancel);
            mDividerView = findViewById(R.id.ll_divider);

            setOnClickListener(R.id.ll_confirm, new BaseDialog.OnClickListener<View>() {
                @Override
                public void onClick(BaseDialog dialog, View view) {
                    if (mAutoDismiss) {
                        dialog.dismiss();
                    }
                    if (mListener != null) {
                        mListener.onConfirm(dialog);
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

        /** An empty title hides the title row. */
        public Builder setTitle(String title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        /** An empty text hides the cancel button. */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mDividerView.setVisibility(visibility);
            return this;
        }

        /** Whether a button click closes the dialog (default true). */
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

        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
