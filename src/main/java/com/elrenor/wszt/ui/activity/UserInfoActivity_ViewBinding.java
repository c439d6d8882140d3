/*
 * Connects UserInfoActivity to its layout: the constructor looks up each required view in the
 * source view, assigns the six fields and puts a debouncing click listener that forwards to
 * target.onClick on six rows. The view7f090166-style fields keep those clicked views so unbind can
 * detach their listeners. unbind clears the target's fields and works only once.
 */
package com.elrenor.wszt.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.SettingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses it as the marker that binding is
     * still live.
     */
    private UserInfoActivity target;

    private View view7f090166;
    private View view7f090164;
    private View view7f090167;
    private View view7f090169;
    private View view7f090162;
    private View view7f090168;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // With no source given, views are looked up from the activity's window decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The avatar is found and cast in one step and gets no click listener.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mHeader'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.sb_name, "field 'mSbName' and method 'onClick'");
        target.mSbName = Utils.castView(view, R.id.sb_name, "field 'mSbName'", SettingBar.class);
        view7f090166 = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap opens one dialog
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_grade, "field 'mSbGrade' and method 'onClick'");
        target.mSbGrade = Utils.castView(view, R.id.sb_grade, "field 'mSbGrade'", SettingBar.class);
        view7f090164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_sex, "field 'mSbSex' and method 'onClick'");
        target.mSbSex = Utils.castView(view, R.id.sb_sex, "field 'mSbSex'", SettingBar.class);
        view7f090167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_birthday, "field 'mSbBirthDay' and method 'onClick'");
        target.mSbBirthDay = Utils.castView(view, R.id.sb_birthday, "field 'mSbBirthDay'", SettingBar.class);
        view7f090169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account, "field 'mSbAccount' and method 'onClick'");
        target.mSbAccount = Utils.castView(view, R.id.sb_account, "field 'mSbAccount'", SettingBar.class);
        view7f090162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // sb_head has no field on the target; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.sb_head, "method 'onClick'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // target is nulled on the next line, so a second unbind throws instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;
        target.mSbName = null;
        target.mSbGrade = null;
        target.mSbSex = null;
        target.mSbBirthDay = null;
        target.mSbAccount = null;

        // Each listener captures the target activity, so clearing it drops that reference from the
        // views.
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
        view7f090164.setOnClickListener(null);
        view7f090164 = null;
        view7f090167.setOnClickListener(null);
        view7f090167 = null;
        view7f090169.setOnClickListener(null);
        view7f090169 = null;
        view7f090162.setOnClickListener(null);
        view7f090162 = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
    }
}
