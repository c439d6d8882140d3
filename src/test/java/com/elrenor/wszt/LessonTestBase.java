package com.elrenor.wszt;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.ui.study.StudyActivity;
import com.elrenor.wszt.util.SoundPoolUtil;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Lessons under Robolectric: the media are registered with ShadowMediaPlayer, the clock is advanced by hand. */
abstract class LessonTestBase extends AppTestBase {

    /**
     * The lessons' media: spoken clips last a second. The solid-practice tone and the drills' background
     * music, which the app loops, outlast the steps that play them (a looping ShadowMediaPlayer posts more
     * events each lap).
     */
    @Before
    public void registerMedia() throws IOException {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String clip : new String[]{"P1", "P2", "P3", "P4", "cuo1", "cuo2", "cuo3", "cuo4", "learn_start_practical_read"}) {
            media(asset(clip + ".mp3"), 1000);
        }
        media(asset("learn1.mp3"), 200000);
        media(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.qing), 3600000);
    }

    private static DataSource asset(String name) throws IOException {
        AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(name);
        return DataSource.toDataSource("asset@" + fd.getStartOffset());
    }

    private static void media(DataSource source, int ms) {
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** Logs a new user in with the given VIP level and returns the phone. */
    static String loginWithLevel(String level) {
        String phone = loginNewUser();
        user(phone).level = level;
        LoginUserBean bean = LoginUserBean.getInstance();
        bean.setUserInfo(RetrofitHelper.apiService().getUserInfo(bean.getLoginInfo().getData().getId()).blockingFirst());
        bean.save();
        return phone;
    }

    /** Starts StudyActivity as DayuwenActivity does. */
    static StudyActivity lesson(String type, String number) {
        Intent intent = new Intent();
        intent.putExtra("class_type", type);
        intent.putExtra("class_tag", number);
        return start(StudyActivity.class, intent);
    }

    /** Runs the main looper as if ms milliseconds had passed. */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The step on screen. */
    static Fragment step(StudyActivity lesson) {
        Fragment shown = null;
        for (Fragment f : lesson.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) shown = f;
        }
        assertNotNull("no step shown", shown);
        return shown;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T step(StudyActivity lesson, Class<T> expected) {
        Fragment shown = step(lesson);
        if (!expected.isInstance(shown)) {
            throw new AssertionError("step " + shown.getClass().getSimpleName() + ", expected " + expected.getSimpleName());
        }
        return (T) shown;
    }

    static <T extends View> T view(Fragment step, int id) {
        T view = step.getView().findViewById(id);
        assertNotNull("no view " + id, view);
        return view;
    }

    static void tap(Fragment step, int id) {
        view(step, id).performClick();
        idle();
    }

    /** Moves the lesson on as the step before posts it. */
    static void goTo(String step) {
        EventBus.getDefault().post(new EventBusMessage.updateStudyMessage(step));
        idle();
    }

    static String text(Fragment step, int id) {
        return ((TextView) view(step, id)).getText().toString();
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Picks the answer the served test book marks right (or a wrong one) for the question on screen. */
    static void answer(Fragment step, boolean right) {
        String title = text(step, R.id.question_title_tv);
        for (JsonElement book : store().seed.getAsJsonArray("test_books")) {
            for (JsonElement question : book.getAsJsonObject().getAsJsonArray("readBookTests")) {
                if (title.equals(question.getAsJsonObject().get("title").getAsString())) {
                    int key = Integer.parseInt(question.getAsJsonObject().get("answerRight").getAsString());
                    int[] rows = {R.id.answer_a_rb, R.id.answer_b_rb, R.id.answer_c_rb, R.id.answer_d_rb};
                    tap(step, rows[right ? key - 1 : key % 4]);
                    return;
                }
            }
        }
        throw new AssertionError("unknown question " + title);
    }

    /** Whether the lesson's sound pool played the raw sound. */
    static boolean played(int rawId) throws ReflectiveOperationException {
        Field pool = SoundPoolUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(SoundPoolUtil.getInstance())).wasResourcePlayed(rawId);
    }

    /** The lessons' background music player. */
    static ShadowMediaPlayer music() throws ReflectiveOperationException {
        Field player = SoundPoolUtil.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return shadowOf((MediaPlayer) player.get(SoundPoolUtil.getInstance()));
    }

    /** The progress records the server stored for a user. */
    static List<Map<String, String>> records(String phone) {
        return user(phone).studyRecords;
    }
}
