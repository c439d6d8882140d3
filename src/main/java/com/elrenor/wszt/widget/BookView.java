package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * One page of the reading book. Pages come from TrainUtils.getBookPageList: lines joined by "\n",
 * the last line of a paragraph marked with a literal "\P", which is not shown.
 * setMaxLength(charsPerLine, lineSpacing) sizes the text so that charsPerLine (CJK, full-width)
 * characters fill the width of the page, so no prepared line is wrapped again.
 */
public class BookView extends AppCompatTextView {
    /** Paragraph-end marker appended by TrainUtils.getSectionLines. */
    static final String PARAGRAPH_END = "\\P";

    private int maxLength;

    public BookView(Context context) {
        super(context);
    }

    public BookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param maxLength   characters one line holds; the text size follows the view's width
     * @param lineSpacing line spacing multiplier (1 = single spacing)
     */
    public void setMaxLength(int maxLength, int lineSpacing) {
        this.maxLength = maxLength;
        setLineSpacing(0, lineSpacing);
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : text.toString().replace(PARAGRAPH_END, ""), type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxLength > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // A full-width character is about one text size wide; the floor keeps 20 of them inside.
            float size = (float) Math.floor((float) available / maxLength);
            if (size > 0 && size != getTextSize()) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
