/*
 * Wraps an Android Dialog whose content view a subclass supplies through getView, which the
 * constructor calls once before the Dialog exists; show then sizes the window to getWidth by
 * wrap-content height.
 */
package com.elrenor.wszt.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框基类：构造时就创建内容 View，子类可在 show() 之前填充数据
 */
public abstract class BaseDialog {

    protected Context context;
    private final Dialog mDialog;

    public BaseDialog(Context context) {
        this.context = context;
        // getView runs inside the superclass constructor, so subclass fields set in their own
        // declarations or constructor are not yet assigned when it is called.
        View view = getView();
        mDialog = new Dialog(context, getDialogStyleId());
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    protected abstract View getView();

    protected int getDialogStyleId() {
        return 0;
    }

    /**
     * Dialog window width in px; WRAP_CONTENT by default.
     */
    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
