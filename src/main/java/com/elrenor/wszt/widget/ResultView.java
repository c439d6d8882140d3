/*
 * Builds the drill result panel by inflating the widget_result_view layout into this vertical
 * LinearLayout and wiring its three buttons to one listener of this class. Buttons one and two
 * hand back the action numbers stored on the panel, read at the moment of the click, so a caller
 * can change them between showings without registering again. The title, description and
 * visibility setters write straight to the inflated views.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenor.wszt.R;

/**
 * Result panel of the training drills: a title, an optional description and up to three buttons.
 * The action numbers set on button one and two are handed back to the listener when the button is
 * pressed, so one panel can serve several outcomes (see NewCircleMoveTrain.showResultView).
 */
public class ResultView extends LinearLayout {
    private TextView titleTv;
    private TextView descTv;
    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    /**
     * Both action codes stay 0 until their setter is called, so a click before that reports action
     * 0.
     */
    private int btnOneAction;
    private int btnTwoAction;
    /**
     * Null until set; while it is null, taps on the three buttons do nothing.
     */
    private OnClickListener onClickListener;

    /**
     * This nested type hides View.OnClickListener inside the class, which is why the constructor
     * spells out View.OnClickListener for the button handlers.
     */
    public interface OnClickListener {
        void onClickBtnOne(int action);

        void onClickBtnTwo(int action);

        void onClickBtnThree();
    }

    public ResultView(Context context) {
        this(context, null);
    }

    public ResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The layout must contain the five ids looked up below; a missing button id leaves a null
        // field and the setOnClickListener call on it throws.
        LayoutInflater.from(context).inflate(R.layout.widget_result_view, this, true);
        titleTv = findViewById(R.id.rv_title);
        descTv = findViewById(R.id.rv_desc);
        btnOne = findViewById(R.id.rv_btn_one);
        btnTwo = findViewById(R.id.rv_btn_two);
        btnThree = findViewById(R.id.rv_btn_three);
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The field is read here, not when the handler is built, so the latest
                    // setBtnOneAction value is the one sent.
                    onClickListener.onClickBtnOne(btnOneAction);
                }
            }
        });
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickBtnTwo(btnTwoAction);
                }
            }
        });
        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickBtnThree();
                }
            }
        });
    }

    /**
     * This overloads View.setOnClickListener with this class's listener type, so it sets only the
     * button listener and does not make the panel itself clickable.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setTitle(@StringRes int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setDesc(String desc) {
        descTv.setText(desc);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE; the button setters
     * below take the same values.
     */
    public void setDescTvVisibility(int visibility) {
        descTv.setVisibility(visibility);
    }

    public void setBtnOneVisibility(int visibility) {
        btnOne.setVisibility(visibility);
    }

    public void setBtnTwoVisibility(int visibility) {
        btnTwo.setVisibility(visibility);
    }

    public void setBtnThreeVisibility(int visibility) {
        btnThree.setVisibility(visibility);
    }

    public void setBtnOneAction(int action) {
        this.btnOneAction = action;
    }

    public void setBtnTwoAction(int action) {
        this.btnTwoAction = action;
    }
}
