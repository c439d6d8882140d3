package com.liverloop.baselibrary.dialog;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;

/**
 * What the message, input and date dialogs share: a title row and confirm/cancel buttons that
 * close the dialog (unless setAutoDismiss(false)) before they reach the listener.
 */
abstract class ButtonsBuilder<B extends ButtonsBuilder<B>> extends BaseDialogFragment.Builder<B> {

    private final TextView mTitleView;
    private final TextView mConfirmView;
    private final TextView mCancelView;
    private final View mDividerView;

    private boolean mAutoDismiss = true;

    ButtonsBuilder(FragmentActivity activity, int layoutId) {
        super(activity);
        setContentView(layoutId);
        setAnimStyle(BaseDialog.AnimStyle.SCALE);

        mTitleView = findViewById(R.id.ll_title);
        mConfirmView = findViewById(R.id.ll_confirm);
        mCancelView = findViewById(R.id.ll_cancel);
        mDividerView = findViewById(R.id.ll_divider);

        setOnClickListener(R.id.ll_confirm, new BaseDialog.OnClickListener<View>() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                if (mAutoDismiss) {
                    dialog.dismiss();
                }
                onConfirm(dialog);
            }
        });
        setOnClickListener(R.id.ll_cancel, new BaseDialog.OnClickListener<View>() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                if (mAutoDismiss) {
                    dialog.dismiss();
                }
                onCancel(dialog);
            }
        });
    }

    /** Hands the confirm click on to the dialog's listener. */
    abstract void onConfirm(BaseDialog dialog);

    /** Hands the cancel click on to the dialog's listener. */
    abstract void onCancel(BaseDialog dialog);

    /** An empty title hides the title row. */
    @SuppressWarnings("unchecked")
    public B setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setConfirm(String text) {
        mConfirmView.setText(text);
        return (B) this;
    }

    /** An empty text hides the cancel button. */
    @SuppressWarnings("unchecked")
    public B setCancel(String text) {
        mCancelView.setText(text);
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        mCancelView.setVisibility(visibility);
        mDividerView.setVisibility(visibility);
        return (B) this;
    }

    /** Whether a button click closes the dialog (default true). */
    @SuppressWarnings("unchecked")
    public B setAutoDismiss(boolean dismiss) {
        mAutoDismiss = dismiss;
        return (B) this;
    }
}
