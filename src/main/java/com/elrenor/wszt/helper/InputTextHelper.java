/*
 * Enables the given view only while every registered EditText holds text: each field reports edits
 * through this shared watcher, and each report rechecks all fields.
 */
package com.elrenor.wszt.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框联动：所有输入框都有内容时才启用主视图（如提交按钮）
 */
public final class InputTextHelper implements TextWatcher {

    private final View mView;
    private final List<EditText> mViewSet = new ArrayList<>();

    public InputTextHelper(View view) {
        mView = view;
    }

    public void addViews(EditText... views) {
        for (EditText view : views) {
            view.addTextChangedListener(this);
            mViewSet.add(view);
        }
        // Sets the initial state right away, before any typing happens.
        notifyChanged();
    }

    public void notifyChanged() {
        for (EditText view : mViewSet) {
            // Spaces count as content, since only an empty string disables; with no fields
            // registered the loop is skipped and the view is enabled.
            if (view.getText().toString().isEmpty()) {
                mView.setEnabled(false);
                return;
            }
        }
        mView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
