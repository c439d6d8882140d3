package com.elrenor.wszt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.DayuwenActivity;
import com.elrenor.wszt.ui.study.Study1PrepareFragment;
import com.elrenor.wszt.ui.study.Study2AdmissionFragment;
import com.elrenor.wszt.ui.study.Study3JumpFragment;
import com.elrenor.wszt.ui.study.Study4SolidFragment;
import com.elrenor.wszt.ui.study.Study5MoveFragment;
import com.elrenor.wszt.ui.study.StudyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonJobsTest extends LessonTestBase {

    @Test
    public void lessonOneIsFreeAndTheOthersNeedVip() {
        loginWithLevel("0");
        DayuwenActivity picker = start(DayuwenActivity.class);
        click(picker, R.id.btn_start);
        Intent first = shadowOf(picker).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("learn", first.getStringExtra("class_type"));
        assertEquals("1", first.getStringExtra("class_tag"));

        click(picker, R.id.iv_study_3);
        click(picker, R.id.btn_start);
        next(picker, BuyVipActivity.class);

        loginWithLevel("1");
        click(picker, R.id.iv_study_3);
        click(picker, R.id.btn_start);
        Intent third = shadowOf(picker).getNextStartedActivity();
        assertEquals("3", third.getStringExtra("class_tag"));
        // lessons after the first begin with the eye-movement drill
        step(opened(third), Study5MoveFragment.class);
    }

    @Test
    public void lessonOneRunsPreparationAdmissionAndSolidPractice() {
        String phone = loginWithLevel("0");
        StudyActivity lesson = lesson("learn", "1");

        // preparation: eight clips, the right arrow opens when each one has played
        Study1PrepareFragment prepare = step(lesson, Study1PrepareFragment.class);
        for (int clip = 0; clip < 8; clip++) {
            assertTrue(!view(prepare, R.id.iv_right).isEnabled());
            later(1000);
            tap(prepare, R.id.iv_right);
        }
        tap(step(lesson, Study3JumpFragment.class), R.id.btn_jump_next);

        // admission quiz: countdown, book from the server, read it, answer its questions
        Study2AdmissionFragment admission = step(lesson, Study2AdmissionFragment.class);
        later(3000);
        waitUntil("test book", () -> view(admission, R.id.tv_book_name).getVisibility() == View.VISIBLE);
        later(2000);
        while (view(admission, R.id.iv_finish).getVisibility() != View.VISIBLE) {
            tap(admission, R.id.tv_book_content_right);
        }
        tap(admission, R.id.iv_finish);
        for (int question = 0; question < 5; question++) {
            tap(admission, R.id.answer_b_rb);
            later(3000);
        }
        assertEquals(View.VISIBLE, view(admission, R.id.layout_result).getVisibility());
        tap(admission, R.id.iv_continue);
        tap(step(lesson, Study3JumpFragment.class), R.id.btn_jump_next);

        // solid practice: three minutes on the dot, then a question
        Study4SolidFragment solid = step(lesson, Study4SolidFragment.class);
        tap(solid, R.id.iv_start_train_z);
        later(180500);
        tap(solid, R.id.answer_b_rb);
        assertEquals("专注力： 高", ((android.widget.TextView) view(solid, R.id.tv_show_right)).getText().toString());
        later(3000);
        step(lesson, Study5MoveFragment.class);
    }
}
