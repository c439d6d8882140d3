package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text of the speed-reading sweep (Study10TestFragment). Pages come from TrainUtils.getBookPageList
 * (lines joined by "\n", paragraph ends marked "\P", which is not shown). setMaxLength fixes the
 * width to exactly lineTextNum full-width characters and the height to maxLines lines, so each
 * prepared line is one line on screen and getLineHeight() times the line count is the text height.
 */
public class CustomTextView extends AppCompatTextView {
    private int lineTextNum;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param lineTextNum characters per line
     * @param maxLines    lines per page
     * @param lineSpacing line spacing multiplier (1 = single spacing)
     */
    public void setMaxLength(int lineTextNum, int maxLines, int lineSpacing) {
        this.lineTextNum = lineTextNum;
        setLineSpacing(0, lineSpacing);
        setMaxLines(maxLines);
        setWidth(getTextWidth());
    }

    /** Width in px of one full line (lineTextNum full-width characters), paddings included. */
    public int getTextWidth() {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < lineTextNum; i++) {
            line.append('\u4e2d');
        }
        return (int) Math.ceil(getPaint().measureText(line.toString()))
                + getCompoundPaddingLeft() + getCompoundPaddingRight();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : text.toString().replace(BookView.PARAGRAPH_END, ""), type);
    }
}
