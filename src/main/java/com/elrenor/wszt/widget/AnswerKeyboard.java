/*
 * A numeric answer pad that inflates its own layout, binds its child views, and sends every key
 * tap through one click handler. In the full mode, digits go into the text field at the cursor,
 * and confirm passes the non-empty text to a confirm listener. In the nine-key mode, the text
 * field and the 0, clear and confirm keys are hidden, and digits 1–9 go to a key-down listener
 * instead. The mode comes from XML attributes at construction and can be changed later. Hiding the
 * view empties the field and puts keys 1–9 back to their default background and digit text.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.helper.ResourceHelper;

/**
 * 答题区
 */

public class AnswerKeyboard extends ConstraintLayout {
    @BindView(R.id.st_qc_answer_tip)
    TextView answerTip;
    @BindView(R.id.st_qc_answer_et)
    EditText answerEt;
    @BindView(R.id.btn_answer_key_1)
    Button btnAnswerKey1;
    @BindView(R.id.btn_answer_key_2)
    Button btnAnswerKey2;
    @BindView(R.id.btn_answer_key_3)
    Button btnAnswerKey3;
    @BindView(R.id.btn_answer_key_4)
    Button btnAnswerKey4;
    @BindView(R.id.btn_answer_key_5)
    Button btnAnswerKey5;
    @BindView(R.id.btn_answer_key_6)
    Button btnAnswerKey6;
    @BindView(R.id.btn_answer_key_7)
    Button btnAnswerKey7;
    @BindView(R.id.btn_answer_key_8)
    Button btnAnswerKey8;
    @BindView(R.id.btn_answer_key_9)
    Button btnAnswerKey9;
    @BindView(R.id.btn_answer_key_clear)
    Button btnAnswerKeyClear;
    @BindView(R.id.btn_answer_key_0)
    Button btnAnswerKey0;
    @BindView(R.id.btn_answer_key_confirm)
    Button btnAnswerKeyConfirm;

    @BindView(R.id.layout_flashimg_title)
    LinearLayout imgTipLayout;
    @BindView(R.id.targetIcon)
    ImageView tipIcon;

    /**
     * Initial tip text from the XML attribute, replaced by an empty string when absent; it is only
     * applied once, in initView.
     */
    private String title;
    private OnConfirmListener onConfirmListener;

    private View rootView;

    public final static int MODE_ALL = 1;
    public final static int MODE_KEY9 = 2;
    /**
     * Only MODE_ALL is tested for, so any other value behaves as the nine-key mode in both
     * onViewClicked and setKeyboardMode.
     */
    private int keyboardMode = MODE_ALL;

    public AnswerKeyboard(Context context) {
        this(context, null);
    }

    public AnswerKeyboard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by raw index into the styleable array, so indices 0 and 1 must match
        // the order in which the attributes are declared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnswerKeyboard);
        keyboardMode = typedArray.getInt(1, MODE_ALL);
        title = typedArray.getString(0);
        if (title == null) title = "";
        typedArray.recycle();

        // Must run after title and keyboardMode are filled in, because initView applies both.
        initView(context);
    }

    private OnKeyDownListener onKeyDownListener;

    private void initView(Context context) {
        // Passing this as the parent attaches the layout's children to this view, so the returned
        // root is the keyboard itself.
        rootView = inflate(context, R.layout.layout_stagetest_qc_answer, this);
        // Every bound field is null until this call, so nothing may touch the views before it.
        ButterKnife.bind(this, rootView);

        answerTip.setText(title);
        setKeyboardMode(keyboardMode);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    public void setTitle(String title) {
        answerTip.setVisibility(VISIBLE);
        imgTipLayout.setVisibility(GONE);
        answerTip.setText(Html.fromHtml(title));
    }

    /**
     * Shows an icon to the left of the HTML-parsed tip text.
     */
    public void setTitle(int iconRes, String title) {
        Drawable drawable = ResourceHelper.getDrawable(iconRes);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to a
        // dp_43 by dp_43 square first.
        drawable.setBounds(0, 0, ResourceHelper.getDimension(R.dimen.dp_43), ResourceHelper.getDimension(R.dimen.dp_43));
        answerTip.setCompoundDrawables(drawable, null, null, null);
        answerTip.setText(Html.fromHtml(title));
        answerTip.setVisibility(VISIBLE);
        imgTipLayout.setVisibility(GONE);
    }

    /**
     * Switches the tip from the text view to the icon layout and shows iconRes there.
     */
    public void setTitleIcon(String title, int iconRes, int iconNum) {
        answerTip.setVisibility(GONE);
        imgTipLayout.setVisibility(VISIBLE);
        tipIcon.setImageResource(iconRes);
    }

    /**
     * Takes a string resource id, so the text is shown as is, without HTML parsing.
     */
    public void setTitle(int title) {
        answerTip.setVisibility(VISIBLE);
        imgTipLayout.setVisibility(GONE);
        answerTip.setText(title);
    }

    @OnClick({R.id.btn_answer_key_1, R.id.btn_answer_key_2, R.id.btn_answer_key_3, R.id.btn_answer_key_4, R.id.btn_answer_key_5,
            R.id.btn_answer_key_6, R.id.btn_answer_key_7, R.id.btn_answer_key_8, R.id.btn_answer_key_9,
            R.id.btn_answer_key_0, R.id.btn_answer_key_clear, R.id.btn_answer_key_confirm})
    public void onViewClicked(View view) {
        // Digits 1–9 depend on the mode; 0 and clear always edit the field. For example, with "12"
        // and the cursor at the end, tapping 5 in MODE_ALL gives "125", while in nine-key mode it
        // calls onKeyDown(button, 5) and leaves the field alone. A key-down listener must be set
        // before a digit is tapped in nine-key mode, since it is called without a null check.
        switch (view.getId()) {
            case R.id.btn_answer_key_1:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "1");
                else
                    onKeyDownListener.onKeyDown((Button) view, 1);
                break;
            case R.id.btn_answer_key_2:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "2");
                else
                    onKeyDownListener.onKeyDown((Button) view, 2);
                break;
            case R.id.btn_answer_key_3:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "3");
                else
                    onKeyDownListener.onKeyDown((Button) view, 3);
                break;
            case R.id.btn_answer_key_4:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "4");
                else
                    onKeyDownListener.onKeyDown((Button) view, 4);
                break;
            case R.id.btn_answer_key_5:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "5");
                else
                    onKeyDownListener.onKeyDown((Button) view, 5);
                break;
            case R.id.btn_answer_key_6:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "6");
                else
                    onKeyDownListener.onKeyDown((Button) view, 6);
                break;
            case R.id.btn_answer_key_7:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "7");
                else
                    onKeyDownListener.onKeyDown((Button) view, 7);
                break;
            case R.id.btn_answer_key_8:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "8");
                else
                    onKeyDownListener.onKeyDown((Button) view, 8);
                break;
            case R.id.btn_answer_key_9:
                if (keyboardMode == MODE_ALL)
                    addChar(answerEt, "9");
                else
                    onKeyDownListener.onKeyDown((Button) view, 9);
                break;
            case R.id.btn_answer_key_clear:
                deleteChar(answerEt);
                break;
            case R.id.btn_answer_key_0:
                addChar(answerEt, "0");
                break;
            case R.id.btn_answer_key_confirm:
                if (onConfirmListener != null) {
                    // An empty answer is swallowed, and no callback fires.
                    if (TextUtils.isEmpty(getAnswer())) return;
                    onConfirmListener.onConfirm(getAnswer());
                }
                break;
        }
    }

    /**
     * Returns the raw field text, which may be empty; it is not trimmed or checked.
     */
    public String getAnswer() {
        return answerEt.getText().toString();
    }

    public interface OnConfirmListener {
        void onConfirm(String answer);
    }

    /**
     * digit is the key's number, 1 to 9, and view is the tapped button, so a listener can restyle
     * it through setAnswerkeyBg.
     */
    public interface OnKeyDownListener {
        void onKeyDown(Button view, int digit);
    }

    /**
     * 设置键盘模式
     */
    public void setKeyboardMode(int mode) {
        // The stored mode also decides how later digit taps are routed, not only which views are
        // shown.
        this.keyboardMode = mode;
        answerEt.setVisibility(mode == MODE_ALL ? VISIBLE : GONE);
        btnAnswerKeyClear.setVisibility(mode == MODE_ALL ? VISIBLE : GONE);
        btnAnswerKey0.setVisibility(mode == MODE_ALL ? VISIBLE : GONE);
        btnAnswerKeyConfirm.setVisibility(mode == MODE_ALL ? View.VISIBLE : View.GONE);
    }

    public void setAnswerkeyBg(int num, int backGroundID, String text) {
        // The key is looked up by resource name, so num 3 finds btn_answer_key_3. The id is
        // resolved in package com.elrenor.wszt, and num must match an existing key id.
        String answerKeyID = "btn_answer_key_" + num;
        int id = getResources().getIdentifier(answerKeyID, "id", "com.elrenor.wszt");
        // Because rootView is this view, the lookup searches only the keyboard's own children.
        Button viewById = rootView.findViewById(id);
        viewById.setBackgroundResource(backGroundID);
        viewById.setText(text);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE resets the pad; INVISIBLE keeps the typed text and key styling. The null check
        // covers the time before binding, when the field is not yet set.
        if (visibility == View.GONE) {
            if (answerEt != null) {
                answerEt.setText("");
                initAnswerkey();
            }
        }
    }

    /**
     * 初始化答案键盘
     */
    private void initAnswerkey() {
        // Covers keys 1 to 9 only, setting their text back to "1" to "9"; key 0 keeps whatever it
        // has.
        for (int i = 1; i < 10; i++) {
            setAnswerkeyBg(i, R.drawable.selector_btn_bg_answer_key, i + "");
        }
    }

    /**
     * 在光标处插入字符
     */
    private void addChar(EditText editText, String addStr) {
        // The cursor position decides where the digit lands, so typing into the middle of "129"
        // after the 2 gives "1259".
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(index, addStr);
    }

    /**
     * 删除光标前的字符
     */
    private void deleteChar(EditText editText) {
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        // Index 0 means the cursor is at the very start, so there is nothing before it to delete.
        // With "125" and the cursor at 3, the range 2 to 3 is removed, leaving "12".
        if (index >= 1) {
            editable.delete(index - 1, index);
        }
    }

}
