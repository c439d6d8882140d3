/*
 * Robolectric tests for the home page and the pages it leads to: the video rows, nearby
 * institutions, the VIP list, the all-courses pager, invite sharing and the activation-code page.
 * A @Before hook puts the device at a fixed location before each test, and most tests then start
 * from LauncherActivity through home(), which waits for the asynchronous rows. Expected titles and
 * ids are fetched with blocking calls to the same API service the app uses, so the assertions
 * follow whatever the server returns. assertCourseOpened checks the intent a click starts rather
 * than running the detail page.
 */
package com.elrenor.wszt;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.VideoListInfo;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.ui.activity.AllCourseActivity;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.FreeVideoActivity;
import com.elrenor.wszt.ui.activity.LauncherActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.adapter.PagerAdapter;
import com.elrenor.wszt.ui.ads.CourseActivity;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.widget.tablayout.TabLayout;
import com.liverloop.updateapp.DownloadAppFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, its video lists, all courses, sharing the invite, the activation code. */
public class HomeJobsTest extends AppTestBase {

    private LocationManager locations;

    @Before
    public void theUserIsInHangzhou() {
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        locateAt(30.2741, 120.1551);
    }

    @Test
    public void homePageFillsAroundTheFixAndARowAsksForLogin() {
        MainActivity main = home();
        // recycler_view_1 lists type 2 videos and recycler_view_2 lists type 1; each first row
        // must match the first title of its API list.
        assertEquals(titles(2).get(0), rowText(main, R.id.recycler_view_1, 0, R.id.tv_title));
        assertEquals(titles(1).get(0), rowText(main, R.id.recycler_view_2, 0, R.id.tv_title));
        assertTrue(((RecyclerView) main.findViewById(R.id.recycler_teacher)).getChildCount() > 0);
        // the nearest institution first, 1.6 km from here
        assertEquals("西湖阅读小站", rowText(main, R.id.recycler_view_machine, 0, R.id.tv_name));
        assertEquals("1.6km", rowText(main, R.id.recycler_view_machine, 0, R.id.tv_distance));

        row(main, R.id.recycler_view_1, 0).performClick();
        // Without a logged-in user, a row click leads to LoginActivity.
        next(main, LoginActivity.class);
    }

    @Test
    public void withoutAFixTheHomePageStillFills() {
        // With both providers off there is no fix: the location label keeps its placeholder while
        // the video rows still fill.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = home();
        assertEquals("定位中", text(main, R.id.tv_location));
        assertEquals(titles(2).get(0), rowText(main, R.id.recycler_view_1, 0, R.id.tv_title));
    }

    @Test
    public void farFromEveryInstitutionTheHomePageStillFills() {
        locateAt(39.9042, 116.4074);
        // home() is not used here because it waits for an institution row, which never appears
        // this far away.
        MainActivity main = next(start(LauncherActivity.class), MainActivity.class);
        waitUntil("the video rows", () -> videoShown(main, R.id.recycler_view_1) && videoShown(main, R.id.recycler_view_2));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_view_machine)).getChildCount());
    }

    @Test
    public void aRowOpensItsCourseWhenLoggedIn() {
        loginNewUser();
        MainActivity main = home();
        row(main, R.id.recycler_view_2, 1).performClick();
        // The list is fetched again from the API, and data index 1 matches row 1, to get the
        // expected class_id and id.
        VideoListInfo.DataBean video = RetrofitHelper.apiService().getVideoList(1, 1, 10).blockingFirst().getData().get(1);
        assertCourseOpened(main, String.valueOf(video.getClass_id()), String.valueOf(video.getId()));
    }

    @Test
    public void theVipListShowsEveryVipVideo() {
        loginNewUser();
        MainActivity main = home();
        click(main, R.id.tv_vip_more);
        FreeVideoActivity list = next(main, FreeVideoActivity.class);
        assertEquals("VIP专享", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil("the VIP videos", () -> rows.getAdapter().getItemCount() > 1);
        // one header, then every VIP video on one page of 20
        assertEquals(1 + RetrofitHelper.apiService().getVideoList(2, 1, 20).blockingFirst().getData().size(),
                rows.getAdapter().getItemCount());
        assertEquals(titles(2).get(0), rowText(list, R.id.recycler_view, 1, R.id.tv_title));
        assertEquals("VIP专享", rowText(list, R.id.recycler_view, 1, R.id.tv_status));
        row(list, R.id.recycler_view, 1).findViewById(R.id.layout_container).performClick();
        // Row 1 is the first video, at data index 0, because row 0 is the header.
        VideoListInfo.DataBean first = RetrofitHelper.apiService().getVideoList(2, 1, 20).blockingFirst().getData().get(0);
        assertCourseOpened(list, String.valueOf(first.getClass_id()), String.valueOf(first.getId()));
    }

    @Test
    public void allCoursesOpenAtTheSecondCategory() {
        loginNewUser();
        MainActivity main = home();
        click(main, R.id.iv_aiguo);
        AllCourseActivity all = next(main, AllCourseActivity.class);
        ViewPager pager = all.findViewById(R.id.view_pager);
        waitUntil("the categories", () -> pager.getAdapter() != null);
        TabLayout tabs = all.findViewById(R.id.tab_layout);
        assertEquals("国学经典", tabs.getTabAt(0).getText().toString());
        // The pager opens on its second page, index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("作文提升", tabs.getTabAt(1).getText().toString());

        // The current page's fragment comes from the adapter. Its course list holds 2 courses, and
        // the first opens course 3 with video id "0".
        Fragment page = ((PagerAdapter) pager.getAdapter()).getCurrentPrimaryItem();
        RecyclerView courses = page.getView().findViewById(R.id.recycler_video);
        waitUntil("the courses", () -> courses.getChildCount() > 0);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("小学作文十讲", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        courses.getChildAt(0).findViewById(R.id.layout_container).performClick();
        assertCourseOpened(all, "3", "0");
    }

    @Test
    public void shareShowsMyInviteCodeAndTheShareButtonsSayTheyCannot() {
        String phone = loginNewUser();
        MainActivity main = home();
        click(main, R.id.tv_home_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = user(phone).inviteCode;
        assertEquals("推荐码:  " + code, ((TextView) dialog.findViewById(R.id.tv_tuijianma)).getText().toString());
        ImageView qr = dialog.findViewById(R.id.iv_code);
        // The QR image is set asynchronously, so the test waits for a drawable.
        waitUntil("the QR code", () -> qr.getDrawable() != null);

        dialog.findViewById(R.id.iv_weix).performClick();
        assertEquals("分享失败，当前版本不支持分享", toast());
        // The failed share leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anOrdinaryUserAskingForTheActivationCodeIsOfferedVip() {
        loginNewUser();
        CourseActivity course = courseFromHome();
        click(course, R.id.btn_ok);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("成为VIP,免费领取全套同步课程", ((TextView) offer.findViewById(R.id.ll_message)).getText().toString());
        offer.findViewById(R.id.ll_confirm).performClick();
        next(course, BuyVipActivity.class);
    }

    @Test
    public void aVipGetsTheActivationCodeCopiedAndShown() {
        String phone = loginNewUser();
        // The level is raised on the server before courseFromHome, which waits until the client's
        // cached level matches it.
        user(phone).level = "1";
        CourseActivity course = courseFromHome();
        click(course, R.id.btn_ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm).performClick();
        // The test waits for both the server's code and the DownloadAppFragment, then idles so the
        // clipboard and message text are set before they are read.
        waitUntil("the activation code", () -> user(phone).activationCode != null
                && course.getSupportFragmentManager().findFragmentByTag(DownloadAppFragment.class.getName()) != null);
        idle();
        String code = user(phone).activationCode;
        ClipboardManager clipboard = (ClipboardManager) course.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        View shown = course.getSupportFragmentManager().findFragmentByTag(DownloadAppFragment.class.getName()).getView();
        assertEquals(code, ((TextView) shown.findViewById(R.id.ll_message)).getText().toString());
    }

    /** Starts the app and waits until the home page's rows are filled. */
    private static MainActivity home() {
        MainActivity main = next(start(LauncherActivity.class), MainActivity.class);
        RecyclerView machines = main.findViewById(R.id.recycler_view_machine);
        // Both the institution list and the two video lists must have a first row before the page
        // counts as filled.
        waitUntil("the home rows", () -> machines.getAdapter() != null && machines.getChildCount() > 0
                && videoShown(main, R.id.recycler_view_1) && videoShown(main, R.id.recycler_view_2));
        return main;
    }

    private static boolean videoShown(Activity activity, int listId) {
        // True only when position 0 has a bound view holder with a tv_title view.
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(0);
        return holder != null && holder.itemView.findViewById(R.id.tv_title) != null;
    }

    /** Opens the activation-code page from home once MainActivity has refreshed the user's level. */
    private static CourseActivity courseFromHome() {
        MainActivity main = home();
        // The server's level is read once before the wait, and the client's cached level must come
        // to equal it.
        String level = user(LoginUserBean.getInstance().getUserInfo().data.phone).level;
        waitUntil("the user's level", () -> level.equals(LoginUserBean.getInstance().getUserInfo().data.level));
        click(main, R.id.iv_tongbu);
        return next(main, CourseActivity.class);
    }

    private static List<String> titles(int type) {
        List<String> titles = new ArrayList<>();
        // Page 1 with 10 items per page; type selects which list is returned.
        for (VideoListInfo.DataBean v : RetrofitHelper.apiService().getVideoList(type, 1, 10).blockingFirst().getData()) {
            titles.add(v.getTitle());
        }
        return titles;
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the position when no view holder is bound there, for example when the row is
        // not laid out yet.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String rowText(Activity activity, int listId, int position, int textId) {
        return ((TextView) row(activity, listId, position).findViewById(textId)).getText().toString();
    }

    private static void assertCourseOpened(Activity from, String topicId, String videoId) {
        // This consumes the next started intent, then compares its target class and both id
        // extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(SpecialTopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(topicId, intent.getStringExtra("special_topic_bean_id"));
        assertEquals(videoId, intent.getStringExtra("special_topic_bean_video_id"));
    }
}
