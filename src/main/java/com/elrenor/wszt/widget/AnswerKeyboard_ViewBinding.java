/*
 * Connects an AnswerKeyboard to the views of its layout. The constructor looks up each required
 * child by id and stores it in the keyboard's fields. It also gives each of the twelve keys a
 * click listener that forwards to onViewClicked, and keeps its own reference to each key. unbind
 * uses those references to detach the listeners, and it nulls the keyboard's fields. unbind may
 * run only once: a second call throws.
 */
package com.elrenor.wszt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrenor.wszt.R;

public class AnswerKeyboard_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    private AnswerKeyboard target;

    /**
     * Each of these twelve fields holds one key view in the order it is bound, only so that unbind
     * can remove its click listener later.
     */
    private View view2131296333;
    private View view2131296334;
    private View view2131296335;
    private View view2131296336;
    private View view2131296337;
    private View view2131296338;
    private View view2131296339;
    private View view2131296340;
    private View view2131296341;
    private View view2131296342;
    private View view2131296332;
    private View view2131296343;

    @UiThread
    public AnswerKeyboard_ViewBinding(AnswerKeyboard target) {
        // The keyboard inflates its layout into itself, so it serves as both the target and the
        // view searched.
        this(target, target);
    }

    @UiThread
    public AnswerKeyboard_ViewBinding(final AnswerKeyboard target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent or the view is of another type, and the
        // quoted text names the field in that error.
        target.answerTip = Utils.findRequiredViewAsType(source, R.id.st_qc_answer_tip, "field 'answerTip'", TextView.class);
        target.answerEt = Utils.findRequiredViewAsType(source, R.id.st_qc_answer_et, "field 'answerEt'", EditText.class);
        // The view is found once and reused, so the same instance fills the field and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_answer_key_1, "field 'btnAnswerKey1' and method 'onViewClicked'");
        target.btnAnswerKey1 = Utils.castView(view, R.id.btn_answer_key_1, "field 'btnAnswerKey1'", Button.class);
        view2131296333 = view;
        // ButterKnife's debouncing listener ignores clicks that come in quick succession, then
        // hands the view to the single shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Keys 2 to 9 repeat the same find, cast, store and listen steps, each with its own id and
        // field.
        view = Utils.findRequiredView(source, R.id.btn_answer_key_2, "field 'btnAnswerKey2' and method 'onViewClicked'");
        target.btnAnswerKey2 = Utils.castView(view, R.id.btn_answer_key_2, "field 'btnAnswerKey2'", Button.class);
        view2131296334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_key_3, "field 'btnAnswerKey3' and method 'onViewClicked'");
        target.btnAnswerKey3 = Utils.castView(view, R.id.btn_answer_key_3, "field 'btnAnswerKey3'", Button.class);
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_key_4, "field 'btnAnswerKey4' and method 'onViewClicked'");
        target.btnAnswerKey4 = Utils.castView(view, R.id.btn_answer_key_4, "field 'btnAnswerKey4'", Button.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_key_5, "field 'btnAnswerKey5' and method 'onViewClicked'");
        target.btnAnswerKey5 = Utils.castView(view, R.id.btn_answer_key_5, "field 'btnAnswerKey5'", Button.class);
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_key_6, "field 'btnAnswerKey6' and method 'onViewClicked'");
        target.btnAnswerKey6 = Utils.castView(view, R.id.btn_answer_key_6, "field 'btnAnswerKey6'", Button.class);
        view2131296338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_key_7, "field 'btnAnswerKey7' and method 'onViewClicked'");
        target.btnAnswerKey7 = Utils.castView(view, R.id.btn_answer_key_7, "field 'btnAnswerKey7'", Button.class);
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_key_8, "field 'btnAnswerKey8' and method 'onViewClicked'");
        target.btnAnswerKey8 = Utils.castView(view, R.id.btn_answer_key_8, "field 'btnAnswerKey8'", Button.class);
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_answer_key_9, "field 'btnAnswerKey9' and method 'onViewClicked'");
        target.btnAnswerKey9 = Utils.castView(view, R.id.btn_answer_key_9, "field 'btnAnswerKey9'", Button.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clear is wired to the same handler, which tells it apart from the digits by its id.
        view = Utils.findRequiredView(source, R.id.btn_answer_key_clear, "field 'btnAnswerKeyClear' and method 'onViewClicked'");
        target.btnAnswerKeyClear = Utils.castView(view, R.id.btn_answer_key_clear, "field 'btnAnswerKeyClear'", Button.class);
        view2131296342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Key 0 is stored in view2131296332, so its field sits outside the running order of the
        // others.
        view = Utils.findRequiredView(source, R.id.btn_answer_key_0, "field 'btnAnswerKey0' and method 'onViewClicked'");
        target.btnAnswerKey0 = Utils.castView(view, R.id.btn_answer_key_0, "field 'btnAnswerKey0'", Button.class);
        view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Confirm is the last key wired, and it also forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_answer_key_confirm, "field 'btnAnswerKeyConfirm' and method 'onViewClicked'");
        target.btnAnswerKeyConfirm = Utils.castView(view, R.id.btn_answer_key_confirm, "field 'btnAnswerKeyConfirm'", Button.class);
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tip layout and icon are only stored in fields and get no listener, so unbind does
        // not need references to them.
        target.imgTipLayout = Utils.findRequiredViewAsType(source, R.id.layout_flashimg_title, "field 'imgTipLayout'", LinearLayout.class);
        target.tipIcon = Utils.findRequiredViewAsType(source, R.id.targetIcon, "field 'tipIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and then clearing the field makes a second unbind see null and
        // throw, instead of running twice.
        AnswerKeyboard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any keyboard method that touches them will fail; only
        // onVisibilityChanged checks answerEt for null first.
        target.answerTip = null;
        target.answerEt = null;
        target.btnAnswerKey1 = null;
        target.btnAnswerKey2 = null;
        target.btnAnswerKey3 = null;
        target.btnAnswerKey4 = null;
        target.btnAnswerKey5 = null;
        target.btnAnswerKey6 = null;
        target.btnAnswerKey7 = null;
        target.btnAnswerKey8 = null;
        target.btnAnswerKey9 = null;
        target.btnAnswerKeyClear = null;
        target.btnAnswerKey0 = null;
        target.btnAnswerKeyConfirm = null;
        target.imgTipLayout = null;
        target.tipIcon = null;

        // Each anonymous listener holds the keyboard as target, so removing the listeners ends the
        // views' references to it.
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
        view2131296332.setOnClickListener(null);
        view2131296332 = null;
        // Confirm is detached last, which completes all twelve listeners bound in the constructor.
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
    }
}
