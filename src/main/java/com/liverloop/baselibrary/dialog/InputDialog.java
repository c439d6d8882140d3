package com.liverloop.baselibrary.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;

/**
 * Input dialog: a title, one text field and confirm/cancel buttons; confirm hands back the text.
 */
public final class InputDialog {

    private InputDialog() {
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mTitleView;
        private final EditText mInputView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private final View mDividerView;

        private OnListener mListener;
        private boolean mAutoDismiss = true;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.liverloop_dialog_input);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            mTitleView = findViewById(R.id.ll_title);
            mInputView = findViewById(R.id.ll_input);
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
                        mListener.onConfirm(dialog, mInputView.getText().toString());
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

        /** Text already in the field; the cursor goes to its end. */
        public Builder setContent(String content) {
            mInputView.setText(content);
            mInputView.setSelection(mInputView.getText().length());
            return this;
        }

        public Builder setHint(String hint) {
            mInputView.setHint(hint);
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

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            // Opens the keyboard on the field when the dialog shows.
            mInputView.requestFocus();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }
    }

    public interface OnListener {

        void onConfirm(Dialog dialog, String content);

        void onCancel(Dialog dialog);
    }
}
