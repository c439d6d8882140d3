/*
 * Robolectric tests of three lesson drills: eye movement, visual span and the Schulte grid. Each
 * drill ends either in a pass, saved through SPUtils, or in a failure, uploaded as a study record.
 * The static helpers advance the clock with later, tap views in a step's fragment, and read the
 * drill's own log to learn the right answer. Each test follows the same order: wait out the step's
 * intro, tap start, wait out the countdown, answer rounds, then check the next step, the saved
 * flags and records(phone).
 */
package com.elrenor.wszt;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrenor.wszt.ui.study.Study5MoveFragment;
import com.elrenor.wszt.ui.study.Study6ExtendFragment;
import com.elrenor.wszt.ui.study.Study7ShuFragment;
import com.elrenor.wszt.ui.study.Study8RecessFragment;
import com.elrenor.wszt.ui.study.StudyActivity;
import com.elrenor.wszt.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LessonDrillsTest extends LessonTestBase {

    /** Waits for a round of a drill to end (at most a minute), a second at a time. */
    static void waitShown(Fragment step, int id) {
        // Checks once a second for up to 60 checks, then asserts, so a view that never shows fails
        // here instead of looping.
        for (int s = 0; s < 60 && !view(step, id).isShown(); s++) {
            later(1000);
        }
        assertTrue(view(step, id).isShown());
    }

    /** How often the drill showed the target image this round (the drill logs its count). */
    static int targetShown() {
        // Parses the last message logged under "checkAnswer" as an int. With no such log the get
        // throws, and a non-numeric message throws NumberFormatException.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("checkAnswer");
        return Integer.parseInt(logs.get(logs.size() - 1).msg);
    }

    /**
     * KEYS[n - 1] is the key for the number n.
     */
    static final int[] KEYS = {R.id.btn_answer_key_1, R.id.btn_answer_key_2, R.id.btn_answer_key_3,
            R.id.btn_answer_key_4, R.id.btn_answer_key_5, R.id.btn_answer_key_6, R.id.btn_answer_key_7,
            R.id.btn_answer_key_8, R.id.btn_answer_key_9};

    /** Counts a round of the eye-movement drill on the nine keys, rightly or wrongly. */
    static void answerMove(Fragment move, boolean right) {
        waitShown(move, R.id.test_vm_answerview);
        int shown = targetShown();
        // A wrong answer taps the next number and wraps 9 to 1: shown 3 taps key 4, and shown 9
        // taps key 1. A right answer taps the shown number. The count must be 1 to 9, or the index
        // falls out of range.
        tap(move, KEYS[(right ? shown : shown % 9 + 1) - 1]);
        // Leaves two seconds for the round's result before the next round.
        later(2000);
    }

    @Test
    public void eyeMovementDrillUploadsAFailedZAndSavesAPassedEight() throws Exception {
        String phone = loginWithLevel("1");
        StudyActivity lesson = lesson("learn", "2");
        Study5MoveFragment move = step(lesson, Study5MoveFragment.class);
        // Waits out the step's first eight seconds before tapping the Z start button.
        later(8000);
        tap(move, R.id.iv_start_train_z);
        // Eight wrong rounds fail the Z drill, which uploads one record for course "2" with its
        // flag "0".
        for (int round = 0; round < 8; round++) {
            answerMove(move, false);
        }
        waitUntil("failed Z uploaded", () -> records(phone).size() == 1);
        Map<String, String> failed = records(phone).get(0);
        assertEquals("2", failed.get("courseNo"));
        assertEquals("0", failed.get("viewpointMovemenFlag"));

        later(7000);
        // In the 8 drill, two right rounds bring the success title. Its second button leads to two
        // more right rounds, and then the lesson moves on to the visual span step.
        tap(move, R.id.iv_start_train_8);
        answerMove(move, true);
        answerMove(move, true);
        assertEquals(getString(R.string.test_success), text(move, R.id.rv_title));
        tap(move, R.id.rv_btn_two);
        answerMove(move, true);
        answerMove(move, true);

        step(lesson, Study6ExtendFragment.class);
        // The pass is saved locally for course "2" and uploads nothing: the record count stays at
        // the one from the failed Z.
        assertTrue(SPUtils.getLearnViewMove("2"));
        assertEquals(1, records(phone).size());

        // after leaving, the lesson opened again plays the drill's background music, paused for the answer
        leave(lesson);
        lesson = lesson("learn", "2");
        // a call in a state that a device refuses throws, as it does there
        music().setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        goTo(StudyActivity.FRAGMENT_LEARN_6);
        Study6ExtendFragment extend = step(lesson, Study6ExtendFragment.class);
        later(6000);
        tap(extend, R.id.iv_btn_start_learn);
        later(3000);
        waitShown(extend, R.id.learn_answer_view);
        assertEquals(ShadowMediaPlayer.State.PAUSED, music().getState());
    }

    @Test
    public void visualSpanDrillUploadsAfterEightWrongCounts() {
        String phone = loginWithLevel("1");
        StudyActivity lesson = lesson("learn", "2");
        // goTo jumps straight to the visual span step.
        goTo(StudyActivity.FRAGMENT_LEARN_6);
        Study6ExtendFragment extend = step(lesson, Study6ExtendFragment.class);
        later(6000);
        tap(extend, R.id.iv_btn_start_learn);
        later(3000);
        for (int round = 0; round < 8; round++) {
            waitShown(extend, R.id.learn_answer_view);
            // Key 1 then confirm is judged wrong in every round, as the title check shows. The
            // first button starts the next round.
            tap(extend, R.id.btn_answer_key_1);
            tap(extend, R.id.btn_answer_key_confirm);
            assertEquals(getString(R.string.test_answer_wrong), text(extend, R.id.rv_title));
            tap(extend, R.id.rv_btn_one);
        }
        // After eight wrong rounds the lesson still moves on to the Schulte step. The failure is
        // uploaded with studyStatus "1", and the saved flag stays false.
        step(lesson, Study7ShuFragment.class);
        waitUntil("failed span uploaded", () -> records(phone).size() == 1);
        assertEquals("0", records(phone).get(0).get("apparentExpansionFlag"));
        assertEquals("1", records(phone).get(0).get("studyStatus"));
        assertFalse(SPUtils.getLearnExtend("2"));
    }

    static void tapCell(Fragment shu, int number) {
        // Finds the cell by its number within the grid's list view.
        tapNumber(view(shu, R.id.train_sg_numberlist), number);
    }

    static Study7ShuFragment startSchulte(StudyActivity lesson) {
        goTo(StudyActivity.FRAGMENT_LEARN_7);
        Study7ShuFragment shu = step(lesson, Study7ShuFragment.class);
        // Waits five seconds of intro, taps start, then waits three seconds of countdown before
        // the first grid.
        later(5000);
        tap(shu, R.id.iv_btn_start_learn);
        later(3000);
        return shu;
    }

    static void solveGrid(Fragment shu) {
        // Tapping 1 to 16 in order completes the grid.
        for (int n = 1; n <= 16; n++) {
            tapCell(shu, n);
        }
    }

    /** The result's retry button, then the next grid's three-second countdown. */
    static void retry(Fragment shu) {
        tap(shu, R.id.rv_btn_one);
        later(3000);
    }

    @Test
    public void schulteGridPassesAtTheThirdSuccessAndShowsWrongTaps() throws Exception {
        String phone = loginWithLevel("0");
        StudyActivity lesson = lesson("learn", "1");
        Study7ShuFragment shu = startSchulte(lesson);

        // three wrong taps in a row: the hint names the number wanted
        tapCell(shu, 5);
        tapCell(shu, 6);
        assertEquals(View.INVISIBLE, view(shu, R.id.trail_constraint_error_hint).getVisibility());
        tapCell(shu, 7);
        assertEquals(View.VISIBLE, view(shu, R.id.trail_constraint_error_hint).getVisibility());
        assertEquals("01", text(shu, R.id.tv_trail_error_number));
        assertTrue(played(R.raw.newcuowu));

        // A grid solved after wrong taps still counts as a success.
        solveGrid(shu);
        assertEquals("挑战成功", text(shu, R.id.rv_title));
        retry(shu);
        solveGrid(shu);
        // two successes are not a pass yet
        assertEquals("挑战成功", text(shu, R.id.rv_title));
        retry(shu);
        solveGrid(shu);
        // The third success brings the pass title, and its second button continues.
        assertEquals("过关成功", text(shu, R.id.rv_title));
        tap(shu, R.id.rv_btn_two);

        step(lesson, Study8RecessFragment.class);
        // The pass and the grid's time for the break are saved locally, and no record is uploaded.
        assertTrue(SPUtils.getLearnShuerte("1"));
        assertTrue(SPUtils.getOnlineLearnTime("1") > 0);
        assertTrue(records(phone).isEmpty());
    }

    @Test
    public void schulteGridUploadsTwoSuccessesInSixTries() {
        String phone = loginWithLevel("0");
        StudyActivity lesson = lesson("learn", "1");
        Study7ShuFragment shu = startSchulte(lesson);
        solveGrid(shu);
        retry(shu);
        solveGrid(shu);
        retry(shu);
        // Each 12 s wait lets a grid time out. The first three timeouts show the timeout title and
        // retry. The fourth ends the sixth try (two successes, four timeouts) with the fail title.
        for (int timeout = 1; timeout <= 4; timeout++) {
            later(12000);
            if (timeout < 4) {
                assertEquals("已超时", text(shu, R.id.rv_title));
                retry(shu);
            }
        }
        assertEquals("过关失败", text(shu, R.id.rv_title));
        tap(shu, R.id.rv_btn_two);
        step(lesson, Study8RecessFragment.class);
        waitUntil("failed grid uploaded", () -> records(phone).size() == 1);
        // The failure is uploaded with schulteGridFlag "0", and the local flag stays false.
        assertEquals("0", records(phone).get(0).get("schulteGridFlag"));
        assertFalse(SPUtils.getLearnShuerte("1"));
    }
}
