/*
 * Assembles a BaseDialog from a content view and window settings held in a fluent builder.
 * Settings and listeners given before create() are stored in fields and applied when create()
 * builds the dialog. Once the dialog exists, the setters that touch it apply their change to it
 * straight away as well. The content view is inflated up front, so its views can be filled in and
 * looked up early, and create() must come after setContentView.
 */
package com.liverloop.baselibrary.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrenor.wszt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of the generic dialog {@link Builder}: it inflates a layout, wires click listeners to
 * views of it and creates a {@link BaseDialog} with the chosen gravity, size and animation.
 */
public final class BaseDialogFragment {

    private BaseDialogFragment() {
    }

    /**
     * B is the concrete builder type, and each setter returns this cast to B; that holds as long
     * as a subclass names itself as B, as MenuDialog.Builder does.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;

        private BaseDialog mDialog;
        private View mContentView;

        /**
         * Every dialog from this builder uses this theme, and there is no setter for it.
         */
        private final int mThemeId = R.style.liverloop_dialog_theme;
        private int mAnimStyle = BaseDialog.AnimStyle.DEFAULT;
        private int mGravity = Gravity.CENTER;
        /**
         * WRAP_CONTENT doubles as "not set" for setContentView, which fills width and height from
         * the layout's root params.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;

        private final SparseArray<BaseDialog.OnClickListener> mClickArray = new SparseArray<>();
        private final List<BaseDialog.OnShowListener> mShowListeners = new ArrayList<>();
        private final List<BaseDialog.OnCancelListener> mCancelListeners = new ArrayList<>();
        private final List<BaseDialog.OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(FragmentActivity activity) {
            mContext = activity;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout without attaching gives the root view
            // FrameLayout params built from its layout_width and layout_height. With no parent,
            // getLayoutParams() would be null and the size step would be skipped.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
        }

        /**
         * The view's own layout_width/layout_height become the window size unless
         * setWidth/setHeight were called.
         */
        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // For example, a root with layout_width match_parent and layout_height
                // wrap_content sets mWidth to MATCH_PARENT (-1) and leaves mHeight at
                // WRAP_CONTENT. A width already set to WRAP_CONTENT counts as unset and is
                // overwritten too.
                if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mWidth = params.width;
                }
                if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mHeight = params.height;
                }
            }
            return (B) this;
        }

        /** One of {@link BaseDialog.AnimStyle} or any window animation style. */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            if (mDialog != null) {
                // After create, the value goes straight to the window, DEFAULT included.
                mDialog.getWindow().setWindowAnimations(animStyle);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null) {
                mDialog.getWindow().setGravity(gravity);
            }
            return (B) this;
        }

        public B setWidth(int width) {
            // Only create() reads this, so a width set afterwards does not change an existing
            // dialog's window.
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setText(int viewId, CharSequence text) {
            ((TextView) findViewById(viewId)).setText(text);
            return (B) this;
        }

        /**
         * Clicks on the view with this id (in the content layout) are handed to the listener
         * together with the dialog.
         */
        public <V extends View> B setOnClickListener(int viewId, BaseDialog.OnClickListener<V> listener) {
            // One listener per id: a second call with the same id replaces the first, and create()
            // binds whatever is stored at that time.
            mClickArray.put(viewId, listener);
            if (mDialog != null) {
                // Once the dialog exists, create() will not run its binding loop again, so the
                // view is bound here.
                bindClick(viewId, listener);
            }
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            // Kept so create() can pass it on; a null listener is stored here, but BaseDialog's
            // add method drops it.
            mShowListeners.add(listener);
            if (mDialog != null) {
                mDialog.addOnShowListener(listener);
            }
            return (B) this;
        }

        public B addOnCancelListener(BaseDialog.OnCancelListener listener) {
            mCancelListeners.add(listener);
            if (mDialog != null) {
                mDialog.addOnCancelListener(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.OnDismissListener listener) {
            mDismissListeners.add(listener);
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            }
            return (B) this;
        }

        /**
         * Creates the dialog (once); its views can be looked up with findViewById straight away.
         */
        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called before create");
            }
            // Later calls return the same instance, so the stored settings are applied only on the
            // first call.
            if (mDialog != null) {
                return mDialog;
            }
            mDialog = new BaseDialog(mContext, mThemeId);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            // Cancelable also decides whether a touch outside the window cancels the dialog.
            mDialog.setCanceledOnTouchOutside(mCancelable);

            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                // DEFAULT is 0; skipping it leaves the theme's windowAnimations in place instead
                // of clearing them.
                if (mAnimStyle != BaseDialog.AnimStyle.DEFAULT) {
                    params.windowAnimations = mAnimStyle;
                }
                window.setAttributes(params);
            }

            // Listeners stored before create() are bound and added now, in the order they were
            // given.
            for (int i = 0; i < mClickArray.size(); i++) {
                bindClick(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }
            for (BaseDialog.OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (BaseDialog.OnCancelListener listener : mCancelListeners) {
                mDialog.addOnCancelListener(listener);
            }
            for (BaseDialog.OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            return mDialog;
        }

        private void bindClick(int viewId, final BaseDialog.OnClickListener listener) {
            // The view is looked up in the content view, so an id outside the layout is skipped
            // without error and that listener never fires.
            View view = mContentView.findViewById(viewId);
            if (view == null) {
                return;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mDialog is read at click time, and create() has set it by then.
                    listener.onClick(mDialog, v);
                }
            });
        }

        /**
         * Creates the dialog if needed and shows it.
         */
        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Before create() there is no dialog, and this does nothing.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public Context getContext() {
            return mContext;
        }

        /** Looks the view up in the content layout, before or after create(). */
        public <V extends View> V findViewById(int id) {
            // Requires setContentView to have run first, because mContentView is null until then.
            return mContentView.findViewById(id);
        }
    }
}
