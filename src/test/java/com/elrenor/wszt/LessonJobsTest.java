/*
 * Robolectric tests for the lesson flow that starts on the picker. They cover which lessons a user
 * level may start, lesson 1 from preparation through the drills, the ten-minute break, practical
 * reading, the in-lesson test and the assessment. Each test logs in with a level, opens
 * StudyActivity through the picker or the lesson helper, and advances the clock with later or
 * runUntil. It then checks the step shown, the SPUtils flags and the records uploaded for the
 * phone. Passing steps save flags locally, while failures and the lesson's end are uploaded with a
 * studyStatus.
 */
package com.elrenor.wszt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elrenor.wszt.bean.PracticalBookBean;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.DayuwenActivity;
import com.elrenor.wszt.ui.adapter.BookAdapter;
import com.elrenor.wszt.ui.study.Study1PrepareFragment;
import com.elrenor.wszt.ui.study.Study2AdmissionFragment;
import com.elrenor.wszt.ui.study.Study3JumpFragment;
import com.elrenor.wszt.ui.study.Study4SolidFragment;
import com.elrenor.wszt.ui.study.Study5MoveFragment;
import com.elrenor.wszt.ui.study.Study8RecessFragment;
import com.elrenor.wszt.ui.study.Study9ReadFragment;
import com.elrenor.wszt.ui.study.Study10TestFragment;
import com.elrenor.wszt.ui.study.Study11EndFragment;
import com.elrenor.wszt.ui.study.Study12AssesFragment;
import com.elrenor.wszt.ui.study.StudyActivity;
import com.elrenor.wszt.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonJobsTest extends LessonTestBase {

    @Test
    public void lessonOneIsFreeAndTheOthersNeedVip() {
        DayuwenActivity picker = start(DayuwenActivity.class);
        loginWithLevel("0");
        // At level "0" lesson 1 is open: start launches StudyActivity with type "learn" and tag
        // "1".
        click(picker, R.id.btn_start);
        Intent first = shadowOf(picker).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("learn", first.getStringExtra("class_type"));
        assertEquals("1", first.getStringExtra("class_tag"));

        click(picker, R.id.iv_study_5);
        click(picker, R.id.iv_study_2);
        // While lessons are picked at level "0", lesson 3's iv_tg_3 stays invisible, and starting
        // lesson 3 opens the VIP purchase screen instead.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.iv_tg_3).getVisibility());
        click(picker, R.id.iv_study_3);
        click(picker, R.id.btn_start);
        next(picker, BuyVipActivity.class);

        loginWithLevel("1");
        // At level "1" the same choice starts lesson 3.
        click(picker, R.id.iv_study_3);
        click(picker, R.id.btn_start);
        StudyActivity third = next(picker, StudyActivity.class);
        assertEquals("3", third.getIntent().getStringExtra("class_tag"));
        // lessons after the first begin with the eye-movement drill
        step(third, Study5MoveFragment.class);
    }

    @Test
    public void lessonOneRunsPreparationAdmissionAndSolidPractice() {
        String phone = loginWithLevel("0");
        DayuwenActivity picker = start(DayuwenActivity.class);
        click(picker, R.id.btn_start);
        StudyActivity lesson = next(picker, StudyActivity.class);

        // preparation: eight clips, the right arrow opens when each one has played
        Study1PrepareFragment prepare = step(lesson, Study1PrepareFragment.class);
        // At the start of each clip the arrow is disabled, and it is tapped after a second. Eight
        // taps leave preparation.
        for (int clip = 0; clip < 8; clip++) {
            assertFalse(view(prepare, R.id.iv_right).isEnabled());
            later(1000);
            tap(prepare, R.id.iv_right);
        }
        // A jump step sits between parts, and its next button continues.
        tap(step(lesson, Study3JumpFragment.class), R.id.btn_jump_next);

        // admission quiz: countdown, book from the server, read it, answer its questions
        Study2AdmissionFragment admission = step(lesson, Study2AdmissionFragment.class);
        later(3000);
        waitUntil("test book", () -> view(admission, R.id.tv_book_name).isShown());
        later(2000);
        // Turns pages on the right side until the finish icon shows. A book that never shows it
        // would keep this loop running.
        while (!view(admission, R.id.iv_finish).isShown()) {
            tap(admission, R.id.tv_book_content_right);
        }
        tap(admission, R.id.iv_finish);
        // Answers b to all five questions, three seconds apart. Two of the five count as right.
        for (int question = 0; question < 5; question++) {
            tap(admission, R.id.answer_b_rb);
            later(3000);
        }
        assertEquals("回答正确:2题", text(admission, R.id.tv_rights));
        tap(admission, R.id.iv_continue);
        tap(step(lesson, Study3JumpFragment.class), R.id.btn_jump_next);

        // solid practice: three minutes on the dot, then a question
        Study4SolidFragment solid = step(lesson, Study4SolidFragment.class);
        tap(solid, R.id.iv_start_train_z);
        // 180500 ms is three minutes plus half a second, just past the end of the practice.
        later(180500);
        tap(solid, R.id.answer_b_rb);
        // The answer view wraps a RadioButton with its own id. The nested lookup checks that the
        // button itself got checked.
        assertTrue(((RadioButton) solid.getView().findViewById(R.id.answer_b_rb).findViewById(R.id.question_answer_rb)).isChecked());
        assertEquals("专注力： 高", text(solid, R.id.tv_show_right));
        later(3000);
        step(lesson, Study5MoveFragment.class);
        // The lesson 1 steps so far upload nothing.
        assertTrue(records(phone).isEmpty());

        // leaving: the close button asks first
        lesson.findViewById(R.id.iv_close).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm).performClick();
        idle();
        assertTrue(lesson.isFinishing());
        // back on the picker, a new user is still at lesson 1 with 开始学习 on
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(picker);
        assertTrue(picker.findViewById(R.id.btn_start).isEnabled());
        assertFalse(picker.findViewById(R.id.btn_test).isEnabled());
    }

    /** Runs the clock half a second at a time until the condition holds (network answers included). */
    static void runUntil(String what, BooleanSupplier condition) {
        // Each check first advances 500 ms, so timers and network answers keep moving during the
        // wait.
        waitUntil(what, () -> {
            later(500);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void breakKeepsTheLessonWaitingTenMinutes() {
        loginWithLevel("0");
        // the Schulte grid saved its time and the user came back to lesson 1
        SPUtils.saveOnlineLearnTime("1", System.currentTimeMillis());
        // The time was saved just now, so the break has its full ten minutes to run.
        StudyActivity lesson = lesson("learn", "1");
        Study8RecessFragment recess = step(lesson, Study8RecessFragment.class);
        assertFalse(view(recess, R.id.btn_next).isEnabled());
        // Tapping the disabled button stays on the break.
        tap(recess, R.id.btn_next);
        step(lesson, Study8RecessFragment.class);
        // 599000 ms is one second short of 600000. After 1500 ms more, 600500 ms have passed, so
        // the button turns on and the countdown reads "00:00".
        later(599000);
        assertFalse(view(recess, R.id.btn_next).isEnabled());
        later(1500);
        assertTrue(view(recess, R.id.btn_next).isEnabled());
        assertEquals("00:00", text(recess, R.id.tv_count_down));
        tap(recess, R.id.btn_next);
        step(lesson, Study9ReadFragment.class);
    }

    @Test
    public void practicalReadingRunsTheBookTwiceThenTests() {
        loginWithLevel("0");
        // the served book opens with a line of dialogue in straight quotes
        JsonObject book = store().seed.getAsJsonArray("test_books").get(0).getAsJsonObject();
        String content = book.get("bookContent").getAsString();
        book.addProperty("bookContent", "他说:\"好。\"\n" + content);
        try {
            readTheBookTwice();
        } finally {
            book.addProperty("bookContent", content);
        }
    }

    private static void readTheBookTwice() {
        // 11 * 60 * 1000 = 660000 ms ago, more than the ten-minute break, so next is enabled at
        // once.
        SPUtils.saveOnlineLearnTime("1", System.currentTimeMillis() - 11 * 60 * 1000);
        StudyActivity lesson = lesson("learn", "1");
        Study8RecessFragment recess = step(lesson, Study8RecessFragment.class);
        assertTrue(view(recess, R.id.btn_next).isEnabled());
        tap(recess, R.id.btn_next);

        Study9ReadFragment read = step(lesson, Study9ReadFragment.class);
        later(1000);
        assertEquals(View.VISIBLE, view(read, R.id.layout_practical_read).getVisibility());
        RecyclerView left = view(read, R.id.recycler_view_left);
        waitUntil("the book's first page", () -> left.getAdapter().getItemCount() > 0);
        List<PracticalBookBean> lines = ((BookAdapter) left.getAdapter()).getData();
        // The first three lines together hold the added line: two full-width spaces, a full-width
        // colon, curly quotes in place of the straight ones, spaces beside 好。 and 。, and the
        // literal backslash-P at the end.
        assertEquals("　　他说：“ 好。 ”\\P", lines.get(0).bookText + lines.get(1).bookText + lines.get(2).bookText);
        RecyclerView right = view(read, R.id.recycler_view_right);
        runUntil("the right-hand lines lit in turn",
                () -> ((BookAdapter) right.getAdapter()).getData().stream().skip(1).anyMatch(line -> line.textStatus == 1));
        // The step changes to the test only after both readings.
        runUntil("two readings", () -> step(lesson) instanceof Study10TestFragment);
    }

    /** Reads one run of the in-lesson test and answers its five questions, right ones first. */
    static void testRun(Fragment test, int rightAnswers) {
        later(3000);
        runUntil("the questions", () -> view(test, R.id.layout_answer).isShown());
        for (int q = 0; q < 5; q++) {
            // The first rightAnswers questions are answered right and the rest wrong, so 3 gives
            // three right and two wrong.
            answer(test, q < rightAnswers);
            later(3000);
        }
        assertEquals(View.VISIBLE, view(test, R.id.iv_continue).getVisibility());
    }

    static Study10TestFragment startInLessonTest(StudyActivity lesson) {
        goTo(StudyActivity.FRAGMENT_LEARN_10);
        Study10TestFragment test = step(lesson, Study10TestFragment.class);
        // Waits out six seconds of the test step's intro.
        later(6000);
        return test;
    }

    @Test
    public void inLessonTestPassesWithTwoRunsAtSeventyPercent() {
        String phone = loginWithLevel("0");
        DayuwenActivity picker = start(DayuwenActivity.class);
        click(picker, R.id.btn_start);
        StudyActivity lesson = next(picker, StudyActivity.class);
        Study10TestFragment test = startInLessonTest(lesson);
        // the Schulte grid saved the break's time
        SPUtils.saveOnlineLearnTime("1", System.currentTimeMillis());
        // Three of five right is 60%. The next runs have four right (80%) and five right (100%),
        // and the lesson then ends.
        testRun(test, 3);
        assertEquals("正确率： 60.00%", text(test, R.id.tv_score));
        tap(test, R.id.iv_continue);
        testRun(test, 4);
        tap(test, R.id.iv_continue);
        testRun(test, 5);
        tap(test, R.id.iv_continue);

        Fragment end = step(lesson, Study11EndFragment.class);
        // The pass is saved locally. The end uploads status "3" for course "1" and resets the
        // saved break time to 0.
        assertTrue(SPUtils.getLearnClassTest("1"));
        waitUntil("the end uploaded", () -> records(phone).size() == 1);
        assertEquals("3", records(phone).get(0).get("studyStatus"));
        assertEquals("1", records(phone).get(0).get("courseNo"));
        assertEquals(0, SPUtils.getOnlineLearnTime("1"));
        tap(end, R.id.btn_end_finish);
        assertTrue(lesson.isFinishing());

        // back on the picker: 课时测评 opens the assessment
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(picker);
        // The picker's progress comes from the server, so the test waits for the test button.
        // Start is then off, and the test button opens the assessment.
        waitUntil("the picker's progress", () -> picker.findViewById(R.id.btn_test).isEnabled());
        assertFalse(picker.findViewById(R.id.btn_start).isEnabled());
        click(picker, R.id.btn_test);
        step(next(picker, StudyActivity.class), Study12AssesFragment.class);
    }

    @Test
    public void inLessonTestUploadsAfterFourRunsBelowSeventyPercent() {
        String phone = loginWithLevel("0");
        StudyActivity lesson = lesson("learn", "1");
        Study10TestFragment test = startInLessonTest(lesson);
        // Four runs at 3 of 5, 60% each.
        for (int run = 0; run < 4; run++) {
            testRun(test, 3);
            tap(test, R.id.iv_continue);
        }
        step(lesson, Study11EndFragment.class);
        // the failed test (status "2") and the end of the learning (status "3")
        waitUntil("failed test uploaded", () -> records(phone).size() == 2);
        // Two records arrive: one has status "2" with padbookFlag "0". The class-test flag stays
        // false.
        assertTrue(records(phone).stream().anyMatch(r -> "2".equals(r.get("studyStatus")) && "0".equals(r.get("padbookFlag"))));
        assertFalse(SPUtils.getLearnClassTest("1"));
    }

    @Test
    public void assessmentPassesAtSeventyPercentAndReportsTheLesson() {
        String phone = loginWithLevel("1");
        StudyActivity lesson = lesson("test", "3");
        Study12AssesFragment assess = step(lesson, Study12AssesFragment.class);
        // Attempt 1 has three of five right, 60%, which uploads nothing, and continue starts
        // again. Attempt 2 has all five right and passes.
        for (int attempt = 1; attempt <= 2; attempt++) {
            later(3000);
            waitUntil("test book", () -> view(assess, R.id.tv_book_name).isShown());
            later(2000);
            while (!view(assess, R.id.iv_finish).isShown()) {
                tap(assess, R.id.tv_book_content_right);
            }
            tap(assess, R.id.iv_finish);
            for (int q = 0; q < 5; q++) {
                answer(assess, attempt == 2 || q < 3);
                later(3000);
            }
            if (attempt == 1) {
                assertEquals("正确率:60.00%", text(assess, R.id.tv_score));
                assertTrue(records(phone).isEmpty());
                tap(assess, R.id.iv_continue);
            }
        }
        // The pass is uploaded with status "5" for course "3", and continue then finishes the
        // lesson.
        waitUntil("passed assessment uploaded", () -> records(phone).size() == 1);
        assertEquals("5", records(phone).get(0).get("studyStatus"));
        assertEquals("3", records(phone).get(0).get("courseNo"));
        tap(assess, R.id.iv_continue);
        assertTrue(lesson.isFinishing());
        // the picker moves on to the next lesson
        DayuwenActivity picker = start(DayuwenActivity.class);
        // A new picker moves on to lesson "4" asynchronously, and its start button is enabled.
        waitUntil("the next lesson", () -> "4".equals(picker.mMyClass));
        assertTrue(picker.findViewById(R.id.btn_start).isEnabled());
    }
}
