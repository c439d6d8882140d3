/*
 * Fills four view fields of Study9ReadFragment from its root view through ButterKnife, and each
 * lookup fails if the id is missing or the view has another type. No click listeners are set, so
 * unbind only clears the fields and rejects a second call.
 */
package com.elrenor.wszt.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class Study9ReadFragment_ViewBinding implements Unbinder {
    private Study9ReadFragment target;

    @UiThread
    public Study9ReadFragment_ViewBinding(Study9ReadFragment target, View source) {
        // Kept so unbind can reach the same fragment; unbind nulls it, so a second call throws
        // IllegalStateException.
        this.target = target;

        target.mIvPracticalRead = Utils.findRequiredViewAsType(source, R.id.iv_practical_read, "field 'mIvPracticalRead'", ImageView.class);
        target.mLayoutPracticalRead = Utils.findRequiredViewAsType(source, R.id.layout_practical_read, "field 'mLayoutPracticalRead'", LinearLayout.class);
        target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'mLeftRecyclerView'", RecyclerView.class);
        target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'mRightRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Study9ReadFragment target = this.target;
        // The local copy is used for the clearing below, after the field itself has been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPracticalRead = null;
        target.mLayoutPracticalRead = null;
        target.mLeftRecyclerView = null;
        target.mRightRecyclerView = null;
    }
}
