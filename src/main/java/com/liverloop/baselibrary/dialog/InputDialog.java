/*
 * Text input dialog built on ButtonsBuilder. setContent and setHint fill the field before it is
 * shown, confirm reads the field's current text, and create() focuses the field and asks for the
 * keyboard.
 */
package com.liverloop.baselibrary.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.EditText;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;

/**
 * Input dialog: a title, one text field and confirm/cancel buttons; confirm hands back the text.
 */
public final class InputDialog {

    private InputDialog() {
    }

    public static final class Builder extends ButtonsBuilder<Builder> {

        private final EditText mInputView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.liverloop_dialog_input);
            mInputView = findViewById(R.id.ll_input);
        }

        /** Text already in the field; the cursor goes to its end. */
        public Builder setContent(String content) {
            mInputView.setText(content);
            // Setting the selection at the text length puts the cursor after the last character,
            // for example at 5 for "hello".
            mInputView.setSelection(mInputView.getText().length());
            return this;
        }

        public Builder setHint(String hint) {
            mInputView.setHint(hint);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        void onConfirm(BaseDialog dialog) {
            if (mListener != null) {
                // The text is read at click time, and an empty field gives an empty string, not
                // null.
                mListener.onConfirm(dialog, mInputView.getText().toString());
            }
        }

        @Override
        void onCancel(BaseDialog dialog) {
            if (mListener != null) {
                mListener.onCancel(dialog);
            }
        }

        @Override
        public BaseDialog create() {
            // super.create() returns the same dialog on later calls, so the focus and keyboard
            // setup below simply runs again.
            BaseDialog dialog = super.create();
            // Opens the keyboard on the field when the dialog shows.
            mInputView.requestFocus();
            // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when it gains focus,
            // which lands on the field requested above.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }
    }

    public interface OnListener {

        void onConfirm(Dialog dialog, String content);

        void onCancel(Dialog dialog);
    }
}
