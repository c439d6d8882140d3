/*
 * Binds and releases MachineTeacgerFragment's four view fields. The constructor looks up each view
 * by id in source and casts it to the field's type, failing if a view is missing or of another
 * type. unbind sets all four fields back to null and clears target, so a second call to unbind
 * throws IllegalStateException.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenor.wszt.R;

public class MachineTeacgerFragment_ViewBinding implements Unbinder {
    private MachineTeacgerFragment target;

    @UiThread
    public MachineTeacgerFragment_ViewBinding(MachineTeacgerFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", ConstraintLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MachineTeacgerFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLayoutEmpty = null;
        target.mLayoutError = null;
    }
}
