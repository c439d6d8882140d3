/*
 * Bottom dialog for typing a comment whose text lives in the host activity. On creation it fills
 * the edit box from getCommentText(). The send button writes the box back through setCommentText()
 * and then closes the dialog. A host that does not implement DialogFragmentDataCallback gets an
 * empty box, and the text is lost on send. onStart pins the dialog window to the bottom of the
 * screen at full width.
 */
package com.elrenor.wszt.other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.elrenor.wszt.R;

/**
 * 评论输入弹窗：宿主 Activity 实现 DialogFragmentDataCallback，发送时通过 setCommentText 取回输入内容
 */
public class CommentDialogFragment extends DialogFragment {

    private EditText mCommentEdit;

    public interface DialogFragmentDataCallback {
        String getCommentText();

        void setCommentText(String commentText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_comment, container, false);
        mCommentEdit = view.findViewById(R.id.comment_edit);
        if (getActivity() instanceof DialogFragmentDataCallback) {
            mCommentEdit.setText(((DialogFragmentDataCallback) getActivity()).getCommentText());
        }
        view.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof DialogFragmentDataCallback) {
                    ((DialogFragmentDataCallback) getActivity()).setCommentText(mCommentEdit.getText().toString());
                }
                // Dismisses even when no host took the text.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部全宽显示
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
