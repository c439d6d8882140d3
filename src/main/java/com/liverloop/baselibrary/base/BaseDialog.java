/*
 * Extends the support-library dialog so that show, cancel and dismiss can each reach any number of
 * listeners instead of one. Both constructors register the dialog as its own single platform
 * listener. Each platform callback then walks a copy of the matching list and hands every listener
 * this dialog as a BaseDialog. Listeners come in through the add methods, which drop null, and
 * stay for the dialog's lifetime because nothing removes them.
 */
package com.liverloop.baselibrary.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog built by {@link BaseDialogFragment.Builder}. Its show, cancel and dismiss listeners
 * receive the dialog itself, and any number of each can be added.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Listeners run in the order they were added; the same listener added twice is called twice.
     */
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        initListeners();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initListeners();
    }

    /**
     * Calling the platform setters on this dialog later would replace it as the receiver, and the
     * added listeners would then stop firing.
     */
    private void initListeners() {
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        if (listener != null) {
            mShowListeners.add(listener);
        }
    }

    public void addOnCancelListener(OnCancelListener listener) {
        if (listener != null) {
            mCancelListeners.add(listener);
        }
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null) {
            mDismissListeners.add(listener);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterating over a copy lets a listener add another during the callback without a
        // ConcurrentModificationException; the new one first runs on the next show.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            // Passes this rather than the argument so that listeners get the BaseDialog type.
            listener.onShow(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * Window animations for {@link BaseDialogFragment.Builder#setAnimStyle(int)}.
     */
    public static final class AnimStyle {

        /** The theme's own window animation. */
        public static final int DEFAULT = 0;
        /** Grows from the centre when shown and shrinks when dismissed. */
        public static final int SCALE = android.R.style.Animation_Dialog;
        /** Slides in from the bottom edge. */
        public static final int BOTTOM = android.R.style.Animation_InputMethod;

        private AnimStyle() {
        }
    }

    /**
     * Click on a view of the dialog's layout.
     */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }
}
