/*
 * Checks the Me tab of MainActivity and the screens reached from it: profile figures, team and
 * referral lists, the dial and customer-service rows, collections, and screens that open empty.
 * Accounts are made through the API. signUp creates an account without signing the app in, and
 * bind makes one user the referrer of another by invite code. This lets a test build a referral
 * chain before the logged-in user opens Me. openMe grants storage, starts MainActivity, switches
 * to Me and waits for the profile. rowText reads the first row of either a ListView or a
 * RecyclerView. Server-side fields are set on the Store's user objects, which the app then
 * fetches.
 */
package com.elrenor.wszt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.stubserver.Store;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.MyCollectsActivity;
import com.elrenor.wszt.ui.activity.MyCourseActivity;
import com.elrenor.wszt.ui.activity.MyMessageActivity;
import com.elrenor.wszt.ui.activity.MyTeamActivity;
import com.elrenor.wszt.ui.activity.MyTuiJianActivity;
import com.elrenor.wszt.ui.activity.MyXuXiBiActivity;
import com.elrenor.wszt.ui.activity.ServiceCodeActivity;
import com.elrenor.wszt.ui.activity.VideoDetailActivity;
import com.elrenor.wszt.ui.fragment.CollectVideosFragment;
import com.elrenor.wszt.ui.fragment.CollectWordsVideosFragment;
import com.elrenor.wszt.ui.fragment.CollectZTVideosFragment;
import com.elrenor.wszt.ui.fragment.ExclusiveFansFragment;
import com.elrenor.wszt.ui.fragment.NormalFansFragment;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.google.gson.JsonObject;
import com.liverloop.updateapp.UpdateFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeJobsTest extends AppTestBase {

    @Test
    public void meTabShowsTheProfileAndRefreshesOnPayEvent() {
        String phone = loginNewUser();
        Store.User user = user(phone);
        // These Store values are set before openMe, so the first profile fetch already returns
        // them.
        user.balance = new BigDecimal("12.34");
        user.educationFund = new BigDecimal("5");
        user.learnCurrency = new BigDecimal("8");
        MainActivity main = openMe();

        assertEquals(user.username, text(main, R.id.tv_nickname));
        assertEquals("推荐码:" + user.inviteCode, text(main, R.id.tv_sign));
        // The amounts are shown with two decimals. The balance set as "12.34" shows unchanged, and
        // the education fund set as "5" shows as "5.00".
        assertEquals("12.34", text(main, R.id.tv_yue));
        assertEquals("5.00", text(main, R.id.tv_education));
        assertEquals("8.00", text(main, R.id.tv_study_coupon));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_buy_vip).getVisibility());
        // No UpdateFragment is added at this start, even though openMe grants storage.
        assertNull("no update at a start", main.getSupportFragmentManager().findFragmentByTag(UpdateFragment.class.getName()));

        // a payment confirmed elsewhere (the payment stand-in never pays): only a test raises the level
        user.level = "1";
        // A PayEvent on EventBus makes the Me tab fetch the profile again. The level changed in
        // the Store just before is what the refreshed view must show.
        EventBus.getDefault().post(new PayEvent());
        waitUntil("the refreshed level", () -> text(main, R.id.tv_vip_tip).equals("VIP用户"));
        // Once the level is VIP, the buy-VIP image is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_buy_vip).getVisibility());
    }

    @Test
    public void myTeamListsDirectAndSecondLevelReferrals() {
        // b and c only need accounts. a is logged in last, so the app runs as a.
        String b = signUp();
        String c = signUp();
        String a = loginNewUser();
        // bind(b, a) makes a the referrer of b, and bind(c, b) makes b the referrer of c. So a has
        // one direct referral (b) and one second-level referral (c).
        bind(b, a);
        bind(c, b);
        MainActivity main = openMe();
        click(main, R.id.tv_my_team);
        MyTeamActivity team = next(main, MyTeamActivity.class);

        ListView direct = fansList(team, ExclusiveFansFragment.class);
        // The list fills asynchronously. A count of exactly one also proves c is not listed among
        // the direct referrals.
        waitUntil("the direct referrals", () -> direct.getCount() == 1);
        assertEquals(user(b).username, rowText(direct, R.id.tv_nickname));
        assertEquals("普通用户", rowText(direct, R.id.tv_type));
        ((TabLayout) team.findViewById(R.id.tab_fans)).getTabAt(1).select();
        idle();
        ListView second = fansList(team, NormalFansFragment.class);
        waitUntil("the second level", () -> second.getCount() == 1);
        assertEquals(user(c).username, rowText(second, R.id.tv_nickname));
    }

    @Test
    public void specialServiceDialsTheInviterAndCustomerServiceOpens() {
        // The inviter's phone is what the special-service row must dial once the inviter is bound.
        String inviter = signUp();
        String phone = loginNewUser();
        bind(phone, inviter);
        // Granted before the tap so the app starts the dial intent instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = openMe();

        click(main, R.id.tv_special_service);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries a tel: URI with the inviter's phone.
        assertEquals("tel:" + inviter, dial.getDataString());

        click(main, R.id.tv_customer_service);
        next(main, ServiceCodeActivity.class);
    }

    @Test
    public void myReferralsListTheInvitedUsers() {
        String b = signUp();
        String a = loginNewUser();
        bind(b, a);
        MyTuiJianActivity page = start(MyTuiJianActivity.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waiting only for a child is not enough: the name is checked too, so the row has been
        // bound to data before it is read.
        waitUntil("the referrals", () -> list.getChildCount() > 0
                && ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals(user(b).username, rowText(list, R.id.tv_name));
        // The phone is masked as its first three digits, four asterisks, and the rest from index
        // 7, inside full-width brackets. For example, 13800001234 shows as 138****1234.
        assertEquals("（" + b.substring(0, 3) + "****" + b.substring(7) + "）", rowText(list, R.id.tv_phone));
    }

    @Test
    public void myCollectionsListAndUncollect() {
        String phone = loginNewUser();
        JsonObject json = new JsonObject();
        // One JsonObject serves both collect calls. studentId and flag are kept for the second
        // call.
        json.addProperty("studentId", user(phone).id);
        json.addProperty("type", "1");
        json.addProperty("flag", "1");
        json.addProperty("sourceId", "101");
        RetrofitHelper.apiService().collectVideo(json).blockingFirst();
        // Before the course-video call, type is dropped and setCode added. addProperty replaces
        // the existing sourceId, changing it from 101 to 109.
        json.remove("type");
        json.addProperty("setCode", "2");
        json.addProperty("sourceId", "109");
        RetrofitHelper.apiService().collectZTVideo(json).blockingFirst();
        MainActivity main = openMe();
        click(main, R.id.tv_collect);
        MyCollectsActivity page = next(main, MyCollectsActivity.class);

        RecyclerView videos = collectList(page, CollectVideosFragment.class);
        waitUntil("the collected video", () -> videos.getChildCount() > 0);
        // The expected title is the one the Store serves for video 101.
        assertEquals("快速阅读入门 第1课", rowText(videos, R.id.tv_title));
        // The row's flag uncollects in place. The Store's collection list empties, and the row
        // stays but reads as not collected.
        videos.getChildAt(0).findViewById(R.id.tv_flag).performClick();
        waitUntil("the uncollect", () -> "取消收藏成功".equals(toast()));
        assertEquals(0, user(phone).videoCollects.size());
        assertEquals("未收藏", rowText(videos, R.id.tv_flag));
        // Tapping the row still opens the video detail screen. Only the started intent is checked.
        videos.getChildAt(0).performClick();
        idle();
        assertEquals(VideoDetailActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView topics = collectList(page, CollectZTVideosFragment.class);
        waitUntil("the collected course video", () -> topics.getChildCount() > 0);
        assertEquals("阅读理解精讲", rowText(topics, R.id.tv_title));
        topics.getChildAt(0).performClick();
        idle();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(SpecialTopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The setCode and sourceId sent in the collect call come back as the extras that open the
        // course's detail screen.
        assertEquals("2", detail.getStringExtra("special_topic_bean_id"));
        assertEquals("109", detail.getStringExtra("special_topic_bean_video_id"));

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        BaseQuickAdapter<?, ?> words = (BaseQuickAdapter<?, ?>) collectList(page, CollectWordsVideosFragment.class).getAdapter();
        // The word-video tab has nothing collected. It counts as loaded once the adapter shows its
        // single empty view.
        waitUntil("the empty 泡单词 tab", () -> words.getEmptyViewCount() == 1);
    }

    @Test
    public void emptyScreensOpen() {
        loginNewUser();
        // A new user has no courses, messages or coins. Each of the three screens must still stay
        // open rather than finish on the empty data.
        for (Class<? extends Activity> cls : new Class[]{MyCourseActivity.class, MyMessageActivity.class,
                MyXuXiBiActivity.class}) {
            assertFalse(start(cls).isFinishing());
        }
    }

    /**
     * The home screen on the Me tab once the profile arrived. Storage is granted as on a device
     * where the user allowed it, so MainActivity's update check shows its dialog instead of asking.
     */
    static MainActivity openMe() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_me);
        // The VIP tip text is filled only from the fetched profile, so non-empty text means the
        // data is on screen.
        waitUntil("the profile on the Me tab", () -> text(main, R.id.tv_vip_tip).length() > 0);
        // drops the location permission request of MainActivity's start
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** An account made by SMS login through the API, without signing the app in. */
    private static String signUp() {
        // smsLogin creates the account on the server by phone and code, leaving the app's own
        // login state alone.
        String phone = newPhone();
        smsLogin(phone);
        return phone;
    }

    private static void bind(String phone, String referrer) {
        // The referrer's invite code is bound to the other user's id. blockingFirst waits until
        // the Store has recorded it.
        RetrofitHelper.apiService().bindInvite(user(referrer).inviteCode, user(phone).id).blockingFirst();
    }

    /**
     * fragment finds the tab's fragment in the activity. Its view exists only once the pager has
     * created that page.
     */
    private static ListView fansList(MyTeamActivity team, Class<? extends Fragment> tab) {
        return fragment(team, tab).getView().findViewById(R.id.list_fans);
    }

    private static RecyclerView collectList(MyCollectsActivity page, Class<? extends Fragment> tab) {
        return fragment(page, tab).getView().findViewById(R.id.recycler_view);
    }

    private static String rowText(View list, int id) {
        // A ListView row is built straight from the adapter, with no layout needed. A RecyclerView
        // row must already be laid out as child 0. Either way, the list must not be empty.
        View row = list instanceof ListView ? ((ListView) list).getAdapter().getView(0, null, (ListView) list)
                : ((RecyclerView) list).getChildAt(0);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
