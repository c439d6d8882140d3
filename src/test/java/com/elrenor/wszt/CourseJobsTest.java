/*
 * Robolectric tests that drive the course screens end to end against the local test server: the
 * course list, a course's detail page with its player, catalogue, comments and collect button, the
 * poster share, the buy page and the activation page. Each test logs in a new user and usually
 * opens a course through openCourse. It then clicks views and dialog buttons and checks two
 * things: what the screen shows, and the records kept by the server, read through user(...) and
 * store(). The static helpers read state that Robolectric exposes: the player's private URL by
 * reflection, the latest dialog through ShadowDialog, and the data loaded into an HtmlView through
 * its shadow.
 */
package com.elrenor.wszt;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrenor.wszt.bean.CommentBean;
import com.elrenor.wszt.bean.CourseVideolISTinfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.other.CommentDialogFragment;
import com.elrenor.wszt.stubserver.SharedServer;
import com.elrenor.wszt.stubserver.Store;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.DayuwenActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.ads.BubbleWordActivity;
import com.elrenor.wszt.ui.fragment.NewsVideoFragment;
import com.elrenor.wszt.ui.topic.SpecialTopicBuyActivity;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.ui.topic.TopicVideoCommentListFragment;
import com.elrenor.wszt.ui.topic.TopicVideoInfoFragment;
import com.elrenor.wszt.ui.topic.TopicVideoListFragment;
import com.elrenor.wszt.widget.HtmlView;
import com.elrenor.wszt.widget.tablayout.TabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseJobsTest extends AppTestBase {

    @Test
    public void courseListShowsCoursesAndOpensThem() {
        loginNewUser();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_video);
        View root = fragment(main, NewsVideoFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.recycler_video);
        // The list fills asynchronously, so the test waits for more than one row and for the list
        // to be on screen before it reads any row.
        waitUntil("course list", () -> list.getAdapter().getItemCount() > 1 && list.isShown());
        // Courses start at adapter position 1, because position 0 holds a nested horizontal list.
        View first = row(list, 1);
        assertEquals("快速阅读入门", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.layout_container).performClick();
        SpecialTopicDetailActivity detail = next(main, SpecialTopicDetailActivity.class);
        // The detail page receives the course id as the string extra special_topic_bean_id, here
        // "1" for the first course.
        assertEquals("1", detail.getIntent().getStringExtra("special_topic_bean_id"));

        // The nested list in row 0 leads to DayuwenActivity rather than to a course detail.
        RecyclerView dayuwen = row(list, 0).findViewById(R.id.recycler_dayuwen);
        View local = row(dayuwen, 0);
        assertEquals("快速阅读，打开阅读密码", ((TextView) local.findViewById(R.id.tv_name)).getText().toString());
        local.performClick();
        next(main, DayuwenActivity.class);
    }

    /** Opens a course's detail as the course list does, and waits for its catalogue. */
    static SpecialTopicDetailActivity openCourse(String courseId) {
        // A bare Activity is built and set up only so there is a context to start the detail from;
        // next(...) then picks up the detail that was started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialTopicDetailActivity.start(from, courseId, "0");
        SpecialTopicDetailActivity detail = next(from, SpecialTopicDetailActivity.class);
        // Waiting for at least 8 catalogue rows and a non-null player URL ensures both the
        // catalogue request and the player setup have finished. The tests later index catalogue
        // rows up to 6.
        waitUntil("catalogue", () -> catalogue(detail).getAdapter().getItemCount() >= 8
                && playerUrl(detail) != null);
        return detail;
    }

    static RecyclerView catalogue(SpecialTopicDetailActivity detail) {
        // This throws a NullPointerException if the TopicVideoListFragment has no view yet.
        return fragment(detail, TopicVideoListFragment.class).getView().findViewById(R.id.recycler_view);
    }

    /** The html the details tab shows, or "". */
    static String details(SpecialTopicDetailActivity detail) {
        // Returns "" when the details fragment is absent, when it has no HtmlView, or when nothing
        // has been loaded into it yet, so callers can poll with contains(...).
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicVideoInfoFragment) {
                HtmlView html = htmlIn(f.getView());
                return html == null || shadowOf(html).getLastLoadDataWithBaseURL() == null ? ""
                        : shadowOf(html).getLastLoadDataWithBaseURL().data;
            }
        }
        return "";
    }

    /**
     * A depth-first search that returns the first HtmlView in child order, or null if there is
     * none.
     */
    static HtmlView htmlIn(View v) {
        if (v instanceof HtmlView) return (HtmlView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                HtmlView found = htmlIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The source the player was set up with. */
    static String playerUrl(Activity detail) {
        try {
            // mUrl is a private field of GSYVideoPlayer, so it is read by reflection. A missing
            // field becomes an AssertionError, which fails the test instead of throwing a checked
            // exception.
            Field url = GSYVideoPlayer.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return (String) url.get(detail.findViewById(R.id.gsy_video_player));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the dialog on top, or "" when none shows. */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is examined, and a dismissed one yields "", so a test can tell
        // that no prompt is up.
        if (d == null || !d.isShowing()) return "";
        TextView message = d.findViewById(R.id.ll_message);
        return message == null ? "" : message.getText().toString();
    }

    static void dialogButton(int id) {
        // Clicks inside the latest dialog without checking that it is showing, then idles so the
        // click's effects run before the next assertion.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void ordinaryUserPlaysFreeVideosAndIsAskedToBuyTheOthers() {
        String phone = loginNewUser();
        SpecialTopicDetailActivity detail = openCourse("1");
        GSYVideoPlayer player = detail.findViewById(R.id.gsy_video_player);
        // The first video loads when the course opens; its URL is the server's base URL plus
        // files/video/101.mp4.
        assertEquals(SharedServer.get().baseUrl() + "files/video/101.mp4", playerUrl(detail));
        assertTrue(dialogMessage().contains("移动网络"));
        // The title is checked only after this prompt is confirmed.
        dialogButton(R.id.ll_confirm);
        assertEquals("快速阅读入门 第1课", player.getTitleTextView().getText().toString());
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Tab 0 is the details tab; its HTML arrives asynchronously, hence the wait.
        waitUntil("details tab", () -> details(detail).contains("本课程共8节"));

        row(catalogue(detail), 3).performClick();          // type 2: VIP
        idle();
        // Picking a locked video leaves the player URL at "" instead of loading the video.
        assertEquals("", playerUrl(detail));
        assertEquals("该视频仅针对VIP用户免费，是否前往加入VIP？", dialogMessage());
        dialogButton(R.id.ll_cancel);

        row(catalogue(detail), 6).performClick();          // type 3: paid
        idle();
        assertEquals("", playerUrl(detail));
        // For the paid video, the purchase prompt is checked after pressing the start button.
        player.getStartButton().performClick();
        idle();
        assertEquals("该课程为付费课程，是否前往购买课程？", dialogMessage());

        // The level is changed on the server's user record, not on the client. The PayEvent then
        // has to make the screen reload the catalogue for the new level to appear.
        user(phone).level = "1";                           // a VIP bought meanwhile (the stand-in never pays)
        EventBus.getDefault().post(new PayEvent());
        waitUntil("the VIP video's path", () -> {
            List<?> videos = ((BaseQuickAdapter<?, ?>) catalogue(detail).getAdapter()).getData();
            // The size check guards index 3 while the list is being reloaded. A non-empty path for
            // that row shows the reload used the VIP level.
            return videos.size() > 3 && !((CourseVideolISTinfo.DataBean) videos.get(3)).getPath().isEmpty();
        });
    }

    @Test
    public void collectingAFreeVideoIsStoredOnTheServer() {
        String phone = loginNewUser();
        SpecialTopicDetailActivity detail = openCourse("1");
        click(detail, R.id.layout_collect);
        waitUntil("collect answer", () -> "收藏成功".equals(toast()));
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        // The server records the collected video under key "101" with value "1".
        assertEquals("1", user(phone).ztCollects.get("101"));
        row(catalogue(detail), 1).performClick();          // 第2课 was never collected
        idle();
        // The collect label follows the selected video: it reads "not collected" on row 1 and
        // "collected" again on row 0.
        assertEquals("收藏", text(detail, R.id.tv_collect));
        row(catalogue(detail), 0).performClick();
        idle();
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        // A freshly opened detail for the same course reads the collected state back from the
        // server.
        assertEquals("已收藏", text(openCourse("1"), R.id.tv_collect));

        row(catalogue(detail), 3).performClick();          // VIP video: ordinary users may not
        idle();
        click(detail, R.id.layout_collect);
        assertEquals("请先开通VIP会员", toast());
        // The refused VIP collect leaves the server map at its single entry.
        assertEquals(1, user(phone).ztCollects.size());
    }

    static void sendComment(SpecialTopicDetailActivity detail, String text) {
        // Clicking the comment field opens CommentDialogFragment under that tag. The final
        // assertion requires the dialog to close after sending, even when the text is empty.
        click(detail, R.id.et_comment);
        CommentDialogFragment dialog = (CommentDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("CommentDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.comment_edit)).setText(text);
        dialog.getView().findViewById(R.id.comment_send).performClick();
        idle();
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment"));
    }

    @Test
    public void commentsReachTheServerAndAreListedPerVideo() {
        String phone = loginNewUser();
        SpecialTopicDetailActivity detail = openCourse("1");
        sendComment(detail, "");                            // nothing is sent
        // With the comment dialog closed, the pager is on page 2, the comments tab.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
        TopicVideoCommentListFragment tab = fragment(detail, TopicVideoCommentListFragment.class);
        SwipeRefreshLayout spinner = tab.getView().findViewById(R.id.refresh_layout);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView()
                .findViewById(R.id.recycler_view)).getAdapter();
        // The comments tab's refresh spinner is the loading signal. Once it stops, the empty list
        // shows exactly one empty view and no toast.
        waitUntil("empty comments", () -> !spinner.isRefreshing());
        assertEquals(1, list.getEmptyViewCount());
        assertNull(toast());                                // neither the empty list's "success" nor an error

        sendComment(detail, "讲得真好");
        waitUntil("first comment", () -> list.getData().size() == 1);
        sendComment(detail, "第二遍更清楚");
        waitUntil("second comment", () -> list.getData().size() == 2);
        // The newest comment comes first: index 0 holds the second comment sent.
        assertEquals("第二遍更清楚", ((CommentBean) list.getData().get(0)).comment);
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // The third tab's title carries the comment count.
        assertEquals("评论(2)", tabs.getTabAt(2).getText().toString());
        // The last entry in the store's comment list is the newest. It is tied to video 101 and to
        // this user's id.
        Store.Comment last = store().ztComments.get(store().ztComments.size() - 1);
        assertEquals("101", last.sourceId);
        assertEquals(user(phone).id, last.userId);

        row(catalogue(detail), 1).performClick();          // another video: its own comments
        // Selecting row 1 reloads comments for that video, which has none, and the tab count drops
        // to 0.
        waitUntil("other video's comments", () -> list.getData().isEmpty());
        assertEquals("评论(0)", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void sharingACoursePosterSendsTheSavedPicture() {
        loginNewUser();
        SpecialTopicDetailActivity detail = openCourse("2");
        waitUntil("course detail", () -> "阅读理解精讲".equals(text(detail, R.id.tv_name)));
        // Storage permissions are granted before clicking share so the poster picture can be
        // written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.lin_share);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("阅读理解精讲", ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());
        poster.findViewById(R.id.tv_share).performClick();
        // The chooser starts asynchronously after tv_share is clicked, so the test polls for it.
        waitUntil("share chooser", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must come from the app's FileProvider authority, and the file it points
        // to must be non-empty.
        assertEquals("com.elrenor.wszt.fileprovider", picture.getAuthority());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "screenshot.png").length() > 0);
    }

    @Test
    public void buyingAPaidCourseCreatesOrdersButLeavesItLocked() {
        String phone = loginNewUser();
        SpecialTopicDetailActivity detail = openCourse("3");
        waitUntil("course detail", () -> "小学作文十讲".equals(text(detail, R.id.tv_name)));
        click(detail, R.id.tv_topic_buy);
        SpecialTopicBuyActivity buy = next(detail, SpecialTopicBuyActivity.class);
        assertEquals("总价:\u00a5199.00", text(buy, R.id.tv_all_prices));

        click(buy, R.id.layout_pay);                       // Alipay is chosen at first
        // The default channel's attempt ends in a failure toast, yet it still records an order.
        waitUntil("alipay answer", () -> "支付失败".equals(toast()));
        click(buy, R.id.layout_pay_wei);
        click(buy, R.id.layout_pay);
        // Paying again after switching channel adds a second order, giving a count of 2.
        waitUntil("wechat order", () -> ordersOf(phone).size() == 2);

        List<Store.Order> orders = ordersOf(phone);
        assertEquals("alipay", orders.get(0).channel);
        assertEquals("wechat", orders.get(1).channel);
        for (Store.Order o : orders) {
            assertEquals("3", o.courseId);
            // Both orders stay unpaid.
            assertEquals("unpaid", o.status);
        }
        assertFalse(buy.isFinishing());
        assertTrue(user(phone).paidCourses.isEmpty());
        // Nothing unlocks: the buy page stays open, the server lists no paid courses, and the
        // detail's isBuy stays false.
        assertFalse(detail.isBuy);
        click(buy, R.id.tv_buy_vip);
        assertEquals(BuyVipActivity.class.getName(),
                shadowOf(buy).getNextStartedActivity().getComponent().getClassName());

        // Only the client's cached login bean is made VIP. A new buy page then reads that cache,
        // and its VIP button starts no activity.
        LoginUserBean.getInstance().getUserInfo().data.level = "1";
        click(detail, R.id.tv_topic_buy);
        SpecialTopicBuyActivity vipBuy = next(detail, SpecialTopicBuyActivity.class);
        click(vipBuy, R.id.tv_buy_vip);                     // a VIP is not sent to the VIP centre
        assertNull(nextStarted(vipBuy));
    }

    static List<Store.Order> ordersOf(String phone) {
        List<Store.Order> list = new ArrayList<>();
        // Iterates under the store's monitor, so the read is consistent with any code that also
        // locks the store. The store's order is kept, which is why the default channel's order
        // comes first.
        synchronized (store()) {
            for (Store.Order o : store().orders) {
                if (o.userId.equals(user(phone).id)) list.add(o);
            }
        }
        return list;
    }

    @Test
    public void activationProcessShowsAndCopiesThePdcCode() {
        String phone = loginNewUser();
        SpecialTopicDetailActivity detail = openCourse("1");
        waitUntil("course detail", () -> "快速阅读入门".equals(text(detail, R.id.tv_name)));
        // Overwriting the button's text makes the click open BubbleWordActivity instead of the buy
        // page.
        type(detail, R.id.tv_topic_buy, "激活流程");         // the label the button's other branch reads
        click(detail, R.id.tv_topic_buy);
        BubbleWordActivity bubble = next(detail, BubbleWordActivity.class);
        // The bubble page's WebView shows the same course HTML as the details tab.
        assertTrue(shadowOf((WebView) bubble.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("本课程共8节"));
        // The pdc code loads asynchronously and must equal the one the server holds for this user.
        waitUntil("pdc code", () -> !text(bubble, R.id.tv_code).isEmpty());
        assertEquals(user(phone).pdcCode, text(bubble, R.id.tv_code));

        click(bubble, R.id.btn_ok);
        ClipboardManager clipboard = (ClipboardManager) bubble.getSystemService(Context.CLIPBOARD_SERVICE);
        // btn_ok copies the code to the clipboard before opening the browser.
        assertEquals(user(phone).pdcCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent browser = shadowOf(bubble).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.paoword.com/static/www/wap/index.html", browser.getDataString());
        // Exactly one activity was started, because the queue is empty after the browser intent is
        // taken.
        assertNull(shadowOf(bubble).getNextStartedActivity());
    }
}
