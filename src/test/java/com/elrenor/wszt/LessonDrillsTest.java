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

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LessonDrillsTest extends LessonTestBase {

    /** Waits for a round of a drill to end (at most a minute), a second at a time. */
    static void waitShown(Fragment step, int id) {
        for (int s = 0; s < 60 && view(step, id).getVisibility() != View.VISIBLE; s++) {
            later(1000);
        }
        assertEquals(View.VISIBLE, view(step, id).getVisibility());
    }

    static void tapIn(Fragment step, int parent, int id) {
        view(step, parent).findViewById(id).performClick();
        idle();
    }

    /** How often the drill showed the target image this round (the drill logs its count). */
    static int targetShown() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("checkAnswer");
        return Integer.parseInt(logs.get(logs.size() - 1).msg);
    }

    static void answerMove(Fragment move, boolean right) {
        waitShown(move, R.id.test_vm_answerview);
        int shown = targetShown();
        int key = right ? shown : shown % 9 + 1;
        tapIn(move, R.id.test_vm_answerview, move.getResources().getIdentifier("btn_answer_key_" + key, "id", move.getContext().getPackageName()));
        later(2000);
    }

    @Test
    public void eyeMovementDrillUploadsAFailedZAndSavesAPassedEight() {
        String phone = loginWithLevel("1");
        StudyActivity lesson = lesson("learn", "2");
        Study5MoveFragment move = step(lesson, Study5MoveFragment.class);
        later(8000);
        tap(move, R.id.iv_start_train_z);
        for (int round = 0; round < 8; round++) {
            answerMove(move, false);
        }
        waitUntil("failed Z uploaded", () -> records(phone).size() == 1);
        Map<String, String> failed = records(phone).get(0);
        assertEquals("2", failed.get("courseNo"));
        assertEquals("0", failed.get("viewpointMovemenFlag"));

        later(7000);
        tap(move, R.id.iv_start_train_8);
        answerMove(move, true);
        answerMove(move, true);
        assertEquals(getString(R.string.test_success), text(move, R.id.rv_title));
        tapIn(move, R.id.test_vm_ll_finish, R.id.rv_btn_two);
        answerMove(move, true);
        answerMove(move, true);

        step(lesson, Study6ExtendFragment.class);
        assertTrue(SPUtils.getLearnViewMove("2"));
        assertEquals(1, records(phone).size());
    }

    @Test
    public void visualSpanDrillUploadsAfterEightWrongCounts() {
        String phone = loginWithLevel("1");
        StudyActivity lesson = lesson("learn", "2");
        goTo(StudyActivity.FRAGMENT_LEARN_6);
        Study6ExtendFragment extend = step(lesson, Study6ExtendFragment.class);
        later(6000);
        tap(extend, R.id.iv_btn_start_learn);
        later(3000);
        for (int round = 0; round < 8; round++) {
            waitShown(extend, R.id.learn_answer_view);
            tap(extend, R.id.btn_answer_key_1);
            tap(extend, R.id.btn_answer_key_confirm);
            assertEquals(getString(R.string.test_answer_wrong), text(extend, R.id.rv_title));
            tap(extend, R.id.rv_btn_one);
        }
        step(lesson, Study7ShuFragment.class);
        waitUntil("failed span uploaded", () -> records(phone).size() == 1);
        assertEquals("0", records(phone).get(0).get("apparentExpansionFlag"));
        assertFalse(SPUtils.getLearnExtend("2"));
    }
}
