/*
 * Drives the reading-test screens end to end against the stub server, by starting activities,
 * tapping views and advancing Robolectric's main-looper clock by set amounts. Timed screens are
 * stepped with idleFor, so the expected times and speeds follow from how long each test idles.
 * Each upload is checked by polling the stub server's per-user test rows until one appears, and
 * the history screen is then read back through its pager fragments. upload seeds rows directly for
 * the history test, and shownRow lets a test wait until a list shows a real data row.
 */
package com.elrenor.wszt;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.MyTestsActivity;
import com.elrenor.wszt.ui.activity.QuickReadTestActivity;
import com.elrenor.wszt.ui.activity.ReadTestActivity;
import com.elrenor.wszt.ui.activity.ShuActivity;
import com.elrenor.wszt.ui.activity.ShuTestActivity;
import com.elrenor.wszt.ui.adapter.PagerAdapter;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.tablayout.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test menu, the Schulte-grid test, the quick reading test, my test history. */
public class ReadingTestJobsTest extends AppTestBase {

    /** Home page 阅读测试 opens the menu; its buttons open the grid rules and the reading test. */
    @Test
    public void homePageOpensTheTestMenu() {
        loginNewUser();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_yuedu_test);
        ReadTestActivity menu = next(main, ReadTestActivity.class);

        click(menu, R.id.tv_test_5);
        ShuActivity rules = next(menu, ShuActivity.class);
        assertEquals(rules.getString(R.string.trail_schulte_grid_5), text(rules, R.id.tv_info));

        click(menu, R.id.tv_read_6);
        Intent read = shadowOf(menu).getNextStartedActivity();
        assertEquals(QuickReadTestActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("6", read.getStringExtra("test_read_grade"));
    }

    /** Three wrong taps show the number sought; a full 4X4 run shows, uploads and lists the time. */
    @Test
    public void schulteGridTestWithAWrongTapThenAFullRun() {
        String phone = loginNewUser();
        ShuActivity rules = start(ShuActivity.class, new Intent().putExtra("test_shu_type", "4"));
        click(rules, R.id.btn_start);
        ShuTestActivity test = next(rules, ShuTestActivity.class);
        View content = test.findViewById(R.id.train_sg_ll_content);
        // The grid stays hidden during a countdown, so the clock is stepped 10 ms at a time until
        // the content shows, giving up after 4000 ms.
        for (int ms = 0; ms < 4000 && content.getVisibility() != View.VISIBLE; ms += 10) idleFor(10);
        RecyclerView grid = test.findViewById(R.id.train_sg_numberlist);
        assertEquals(16, grid.getAdapter().getItemCount());

        // Only number 1 is sought at this point, so tapping 2 three times counts as wrong taps,
        // and the hint then names 01 as the number sought.
        for (int i = 0; i < 3; i++) tapNumber(grid, 2);
        assertEquals(View.VISIBLE, test.findViewById(R.id.trail_constraint_error_hint).getVisibility());
        assertEquals("01", text(test, R.id.tv_trail_error_number));

        // These 1200 ms become the run's time, because all sixteen taps follow at once, which
        // gives the 1.2x seconds matched below.
        idleFor(1200);
        for (int n = 1; n <= 16; n++) tapNumber(grid, n);
        assertEquals(View.INVISIBLE, test.findViewById(R.id.trail_constraint_error_hint).getVisibility());
        // the time runs from the end of the countdown (taps also move Robolectric's clock a little)
        assertTrue(text(test, R.id.tv_score), text(test, R.id.tv_score).matches("用时:1\\.2\\d秒"));
        // Spreading 1.2x seconds over 16 numbers comes to about 0.07 seconds each, so only the
        // second decimal place is left open.
        assertTrue(text(test, R.id.tv_ping_jun).matches("平均每个数字:0\\.0\\d秒"));
        assertEquals("完成4X4方格:16个数字", text(test, R.id.tv_right));
        // The upload is asynchronous, so the test polls the stub server's rows for this user
        // instead of reading them at once.
        waitUntil("the upload", () -> !user(phone).tests.isEmpty());
        Map<String, String> row = user(phone).tests.get(0);
        assertEquals("1", row.get("type"));
        assertEquals("4", row.get("sc_type"));
        // The figure on screen and the uploaded sc_score have to agree exactly, with the label and
        // unit wrapped around the number.
        assertEquals(text(test, R.id.tv_score), "用时:" + row.get("sc_score") + "秒");

        MyTestsActivity history = start(MyTestsActivity.class);
        RecyclerView list = page(history, 0).findViewById(R.id.recycler_view);
        waitUntil("the grid list", () -> shownRow(list, 0) != null);
        assertEquals("4X4", text(shownRow(list, 0), R.id.tv_left));
        assertEquals(row.get("sc_score") + "秒", text(shownRow(list, 0), R.id.tv_center));
    }

    /** Read grade 3's text to the end, answer eight questions, see and upload speed and accuracy. */
    @Test
    public void quickReadingTestThroughItsQuestionsToTheResult() {
        String phone = loginNewUser();
        QuickReadTestActivity test = start(QuickReadTestActivity.class, new Intent().putExtra("test_read_grade", "3"));
        assertEquals("小河边的菜园", text(test, R.id.tv_book_name));
        // The first 2000 ms pass before the text is shown, and the opening of the grade 3 passage
        // is checked right after.
        idleFor(2000);
        assertEquals(View.VISIBLE, test.findViewById(R.id.cs_book_content).getVisibility());
        assertTrue(text(test, R.id.tv_book_content_left).startsWith("　　外婆家门前有一条小河"));

        // Idling 10000 ms here fixes the reading time that the result screen reports as 0分10秒.
        idleFor(10000);
        int turns = 0;
        // Pages are turned until the finish button shows, with a cap of 50 clicks so that a button
        // that never appears fails the test instead of looping forever.
        while (test.findViewById(R.id.iv_finish).getVisibility() != View.VISIBLE && turns++ < 50) {
            click(test, R.id.tv_book_content_right);
        }
        click(test, R.id.iv_finish);
        assertEquals(View.VISIBLE, test.findViewById(R.id.layout_answer).getVisibility());

        // gradesan.json's right answers (A=0 .. D=3); the first six are answered right, the last two wrong
        int[] right = {2, 1, 1, 3, 2, 0, 1, 2};
        ViewGroup answers = test.findViewById(R.id.question_answer_list);
        for (int q = 0; q < 8; q++) {
            assertEquals((q + 1) + "/8", text(test, R.id.tv_serial));
            // Questions 1 to 6 tap the right option, and questions 7 and 8 tap the next option
            // round. For example, right[7] is 2, so option 3 is tapped while the correct answer
            // shown is C.
            answers.getChildAt(q < 6 ? right[q] : (right[q] + 1) % 4).performClick();
            if (q == 7) {
                assertEquals("很遗憾，回答错误\n 正确答案:C.王爷爷", text(test, R.id.tv_show_error));
            }
            // Each answer is shown for a while before the next question appears, so 3100 ms are
            // idled after every tap.
            idleFor(3100);
        }
        assertEquals(View.VISIBLE, test.findViewById(R.id.layout_result).getVisibility());
        assertEquals("回答正确:6题", text(test, R.id.tv_rights));
        assertEquals("回答错误:2题", text(test, R.id.tv_errors));
        // Six right out of eight gives 6/8, which is 75.00% to two decimal places.
        assertEquals("正确率:75.00%", text(test, R.id.tv_score));
        assertEquals("阅读时间:0分10秒", text(test, R.id.tv_time));
        assertEquals("阅读速度:4020字/分钟", text(test, R.id.tv_speed));

        waitUntil("the upload", () -> !user(phone).tests.isEmpty());
        Map<String, String> row = user(phone).tests.get(0);
        assertEquals("2", row.get("type"));
        // The uploaded speed and accuracy are plain numbers, while the on-screen labels add the
        // units.
        assertEquals("4020", row.get("read_speed"));
        assertEquals("75.00", row.get("read_score"));
    }

    /** Each tab of my tests lists only its own kind of result. */
    @Test
    public void myTestHistoryListsEachKindOnItsOwnTab() {
        loginNewUser();
        // These are seeded straight through the API, one row of each kind (type 1 for the grid,
        // type 2 for reading), so that each tab has exactly one row to show.
        upload("1", "sc_type", "5", "sc_score", "31.25");
        upload("2", "read_speed", "420", "read_score", "87.50");

        MainActivity main = MeJobsTest.openMe();
        click(main, R.id.tv_study_record);
        MyTestsActivity history = next(main, MyTestsActivity.class);
        RecyclerView shu = page(history, 0).findViewById(R.id.recycler_view);
        waitUntil("the grid list", () -> shownRow(shu, 0) != null);
        assertEquals("5X5", text(shownRow(shu, 0), R.id.tv_left));
        assertEquals("31.25秒", text(shownRow(shu, 0), R.id.tv_center));
        // The third column holds a timestamp, so only its yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(text(shownRow(shu, 0), R.id.tv_right).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A null second row shows that the reading result was not listed on the grid tab.
        assertNull(shownRow(shu, 1));

        TabLayout.Tab readTab = ((TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(1);
        assertEquals("快速阅读", readTab.getText().toString());
        // The second page's list is read only after its tab is selected.
        readTab.select();
        RecyclerView read = page(history, 1).findViewById(R.id.recycler_view);
        waitUntil("the reading list", () -> shownRow(read, 0) != null);
        assertEquals("420字/分钟", text(shownRow(read, 0), R.id.tv_left));
        assertEquals("87.50%", text(shownRow(read, 0), R.id.tv_center));
        assertNull(shownRow(read, 1));
    }

    /** Uploads a result as the two test screens do. */
    private static void upload(String type, String... fields) {
        // The body has the same shape as the screens' uploads: studentId and type, plus the given
        // key/value pairs.
        JsonObject params = new JsonObject();
        params.addProperty("studentId", SPUtils.getUserId());
        params.addProperty("type", type);
        // fields holds alternating keys and values, so an odd count would overrun the array on its
        // last key.
        for (int i = 0; i < fields.length; i += 2) params.addProperty(fields[i], fields[i + 1]);
        // blockingFirst waits for the server's answer, so the row exists before any screen loads
        // the history.
        RetrofitHelper.apiService().uploadReadTestInfo(params).blockingFirst();
    }

    private static void idleFor(long millis) {
        // The main looper is driven by hand here, so this runs every task that falls due within
        // the given time and advances the clock by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View page(MyTestsActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The page's view is taken from the fragment the adapter holds at that index, which is
        // null until the fragment has been laid out.
        return ((PagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View shownRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while no holder is bound at that position, or while the bound view has no
        // tv_left, as with a placeholder row. Tests can therefore wait for a real row and assert
        // that no further row exists.
        return holder == null || holder.itemView.findViewById(R.id.tv_left) == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
