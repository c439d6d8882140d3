/*
 * Message dialog built on ButtonsBuilder; its button hooks forward confirm or cancel to an
 * optional listener.
 */
package com.liverloop.baselibrary.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;

/**
 * Message dialog: optional title, a message and confirm/cancel buttons.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static final class Builder extends ButtonsBuilder<Builder> {

        private final TextView mMessageView;
        /**
         * Optional; when it is null, clicks are not reported.
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.liverloop_dialog_message);
            mMessageView = findViewById(R.id.ll_message);
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        void onConfirm(BaseDialog dialog) {
            // Dismissal, when auto-dismiss is on, happens in ButtonsBuilder before this hook, so
            // with no listener a click just closes the dialog.
            if (mListener != null) {
                mListener.onConfirm(dialog);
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

        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
