/*
 * Starts the app through LauncherActivity and checks tab switching, the fetch of a logged-in user,
 * logout through RxBus, and the back-press exit rule. The exit rule needs a second back press
 * within an interval, after which the app calls System.exit. The test catches that call by putting
 * in a SecurityManager for a while, then puts back the previous one in a finally block so later
 * tests are unaffected.
 */
package com.elrenor.wszt;

import android.support.v4.view.ViewPager;

import com.elrenor.wszt.base.RxBus;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.event.LoginoutEvent;
import com.elrenor.wszt.ui.activity.LauncherActivity;
import com.elrenor.wszt.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Start the app, switch its four pages, exit. */
public class StartJobsTest extends AppTestBase {

    /**
     * The order matches the pager's page indexes, so TABS[i] selects page i.
     */
    private static final int[] TABS = {R.id.tab_index, R.id.tab_learn, R.id.tab_video, R.id.tab_me};

    @Test
    public void launcherOpensTheHomeScreenAndTheTabsSwitchPages() {
        LauncherActivity launcher = start(LauncherActivity.class);
        MainActivity main = next(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertSelected(main, 0);
        // Each click in this order moves away from the page shown before it, so every click has to
        // change the current item.
        for (int page : new int[]{3, 1, 2, 0}) {
            click(main, TABS[page]);
            assertEquals(page, pager.getCurrentItem());
            assertSelected(main, page);
        }
    }

    @Test
    public void aLoggedInStartFetchesTheUserAndLogoutClosesHome() {
        String phone = loginNewUser();
        // The stub user's level is set before launch, so waiting for "1" shows that the start
        // fetched fresh user info.
        user(phone).level = "1";
        MainActivity main = next(start(LauncherActivity.class), MainActivity.class);
        waitUntil("the user info", () -> "1".equals(LoginUserBean.getInstance().getUserInfo().data.level));

        RxBus.getDefault().post(new LoginoutEvent());
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyASecondBackWithinTheIntervalExits() throws Exception {
        LauncherActivity launcher = start(LauncherActivity.class);
        MainActivity main = next(launcher, MainActivity.class);
        String hint = main.getString(R.string.home_exit_hint);

        main.onBackPressed();
        assertEquals(hint, toast());
        // Two seconds pass between presses, which is enough for the second press to count as a new
        // first press and show the hint again.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertEquals("too slow: the hint again", 2, ShadowToast.shownToastCount());

        // This press comes straight after the previous one, inside the interval, so no new toast
        // is shown and an exit is scheduled.
        main.onBackPressed();
        assertEquals("no hint for a quick second press", 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // The exit fires while the looper runs its scheduled tasks during these 300 ms, and
            // NoExit turns it into ExitCalled with status 0.
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(300));
            fail("the app did not exit");
        } catch (ExitCalled expected) {
            assertEquals(0, expected.status);
        } finally {
            // The earlier manager is put back even when the assertion fails, because a leftover
            // NoExit would turn any later exit into an exception.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    private static void assertSelected(MainActivity main, int page) {
        for (int i = 0; i < TABS.length; i++) {
            // Exactly one tab, the one for the given page, may be selected, and the message names
            // the tab that breaks this.
            assertEquals("tab " + i, i == page, main.findViewById(TABS[i]).isSelected());
        }
    }

    /** Turns System.exit into an exception, so that the test sees the app end. */
    private static final class NoExit extends SecurityManager {
        /**
         * An empty check allows every other permission, including putting the previous
         * SecurityManager back.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new ExitCalled(status);
        }
    }

    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
