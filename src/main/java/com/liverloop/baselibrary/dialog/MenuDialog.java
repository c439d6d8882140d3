/*
 * List dialog that sits at the bottom of the screen by default. setList fills a backing list,
 * create() shows it through an ArrayAdapter and reports each tap with its position and item, and
 * the cancel button reports a cancel. Both paths close the dialog first unless
 * setAutoDismiss(false) was called, then call the optional listener.
 */
package com.liverloop.baselibrary.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenor.wszt.R;
import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu dialog: a list of items and an optional cancel button. By default it sits at the bottom
 * of the screen; setGravity/setAnimStyle move it.
 */
public final class MenuDialog {

    private MenuDialog() {
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final ListView mListView;
        private final TextView mCancelView;

        private final List<Object> mItems = new ArrayList<>();
        private OnListener mListener;
        /**
         * Read at click time, so it can be changed until the user taps.
         */
        private boolean mAutoDismiss = true;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.liverloop_dialog_menu);
            // Gravity and animation are set before any caller setter runs, so later setGravity or
            // setAnimStyle calls override them.
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);

            mListView = findViewById(R.id.ll_list);
            mCancelView = findViewById(R.id.ll_cancel);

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

        /** Items are shown with their toString(). */
        public Builder setList(List<?> items) {
            // The items are copied into mItems, which the adapter from create() uses as its data;
            // items must not be null.
            mItems.clear();
            mItems.addAll(items);
            return this;
        }

        /** A null or empty text hides the cancel button. */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        /**
         * The wildcard lets any item type through, but it must match what setList was given.
         */
        public Builder setListener(OnListener<?> listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            final BaseDialog dialog = super.create();
            // The adapter is set in create, so items given to setList before then appear. Each row
            // shows the item's toString() in the ll_text view of the item layout.
            mListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.liverloop_item_menu, R.id.ll_text, mItems));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mAutoDismiss) {
                        dialog.dismiss();
                    }
                    if (mListener != null) {
                        // position indexes mItems in display order; for example, tapping the
                        // second of ["Camera", "Gallery"] passes 1 and "Gallery". The item is cast
                        // to the listener's T without a check.
                        mListener.onSelected(dialog, position, mItems.get(position));
                    }
                }
            });
            return dialog;
        }
    }

    public interface OnListener<T> {

        /** position is 0-based. */
        void onSelected(Dialog dialog, int position, T item);

        void onCancel(Dialog dialog);
    }
}
