/*
 * Covers the video tab's feed, a live room, a free video with comments and collecting, the news
 * list with an article, and the photo viewer. The feed is tested by adding VideoFragment to a bare
 * FragmentActivity and waiting for its list to load. Rows are then found by item class and
 * clicked, and next returns the activity each click starts. videoFeed, first and url are
 * package-visible, and dialog and player helpers are imported from CourseJobsTest.
 */
package com.elrenor.wszt;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrenor.wszt.bean.CommentBean;
import com.elrenor.wszt.bean.LiveBean;
import com.elrenor.wszt.bean.NewVideoBean;
import com.elrenor.wszt.bean.NewVideoHeaderBean;
import com.elrenor.wszt.bean.SpecialTopicBean;
import com.elrenor.wszt.other.CommentDialogFragment;
import com.elrenor.wszt.stubserver.SharedServer;
import com.elrenor.wszt.ui.activity.ArtricleActivity;
import com.elrenor.wszt.ui.activity.LiveDetailActivity;
import com.elrenor.wszt.ui.activity.NewsListActivity;
import com.elrenor.wszt.ui.activity.PhotoActivity;
import com.elrenor.wszt.ui.activity.ReadListActivity;
import com.elrenor.wszt.ui.activity.RecommendListActivity;
import com.elrenor.wszt.ui.activity.VideoDetailActivity;
import com.elrenor.wszt.ui.fragment.VideoFragment;
import com.elrenor.wszt.widget.HtmlView;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static com.elrenor.wszt.CourseJobsTest.dialogButton;
import static com.elrenor.wszt.CourseJobsTest.dialogMessage;
import static com.elrenor.wszt.CourseJobsTest.playerUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoJobsTest extends AppTestBase {

    /** VideoFragment shown in a plain activity, with its list loaded. */
    static RecyclerView videoFeed(FragmentActivity host) {
        // commitNow attaches the fragment at once, so its list can be found straight after.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, VideoFragment.newInstance()).commitNow();
        idle();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Data arrives from the stub server asynchronously, so the method returns only after at
        // least one item is in the list.
        waitUntil("video feed", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static int first(RecyclerView list, Class<?> type) {
        // The feed mixes item types in one MultiTypeAdapter, so positions are looked up by the
        // class of the item.
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) return i;
        }
        // If no item of that class is present, the caller gets an assertion failure that names the
        // missing type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String url(String path) {
        // Paths are passed without a leading slash, as in "files/video/101.mp4", and are joined
        // straight onto the base URL.
        return SharedServer.get().baseUrl() + path;
    }

    @Test
    public void videoFeedListsLivesTopicsAndVipVideosWithMoreInTheRecommendList() {
        loginNewUser();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView feed = videoFeed(host);
        // The feed is expected to open with a live item at position 0, and its row shows the live
        // status.
        assertEquals(0, first(feed, LiveBean.class));
        assertEquals("直播中", ((TextView) row(feed, 0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("快速阅读入门：系统讲解，循序渐进。", ((TextView) row(feed, first(feed, SpecialTopicBean.class))
                .findViewById(R.id.tv_title)).getText().toString());

        // Clicking the header row of the new-video section opens the longer recommended list.
        row(feed, first(feed, NewVideoHeaderBean.class)).performClick();
        RecommendListActivity recommend = next(host, RecommendListActivity.class);
        RecyclerView vip = recommend.findViewById(R.id.recycler_view);
        waitUntil("VIP videos", () -> vip.getAdapter().getItemCount() > 0);
        assertEquals("快速阅读入门 第4课", ((TextView) row(vip, 0).findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void liveRoomOfTheFeedPlaysItsStream() {
        loginNewUser();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView feed = videoFeed(host);
        row(feed, 0).performClick();
        LiveDetailActivity live = next(host, LiveDetailActivity.class);
        assertEquals(url("files/video/live_1.mp4"), playerUrl(live));
        HtmlView html = live.findViewById(R.id.tv_html);
        // The room's description is loaded into an HtmlView as data with a base URL, so the check
        // reads that loaded data.
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("快速阅读公开课，欢迎参加。"));
    }

    @Test
    public void freeVideoFromTheReadListPlaysTakesCommentsAndIsCollected() {
        String phone = loginNewUser();
        ReadListActivity read = start(ReadListActivity.class);
        RecyclerView list = read.findViewById(R.id.recycler_view);
        waitUntil("free videos", () -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        VideoDetailActivity video = next(read, VideoDetailActivity.class);
        // The player URL is empty until the video info arrives, so the test waits for it before
        // comparing.
        waitUntil("video info", () -> !playerUrl(video).isEmpty());
        assertEquals(url("files/video/101.mp4"), playerUrl(video));
        // A prompt about the mobile network appears before playback, and it is confirmed before
        // the comment box can be used.
        assertTrue(dialogMessage().contains("移动网络"));
        dialogButton(R.id.ll_confirm);

        click(video, R.id.et_comment);
        CommentDialogFragment dialog = (CommentDialogFragment) video.getSupportFragmentManager()
                .findFragmentByTag("CommentDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.comment_edit)).setText("第一课很有用");
        dialog.getView().findViewById(R.id.comment_send).performClick();
        waitUntil("comment answer", () -> "评论成功".equals(toast()));
        // The stub server's last stored comment must be the text just sent.
        assertEquals("第一课很有用", store().videoComments.get(store().videoComments.size() - 1).comment);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) video.findViewById(R.id.recycler_view)).getAdapter();
        waitUntil("comment list", () -> comments.getData().size() == 1);
        assertEquals("第一课很有用", ((CommentBean) comments.getData().get(0)).comment);

        click(video, R.id.layout_collect);
        waitUntil("collect answer", () -> "收藏成功".equals(toast()));
        assertEquals("已收藏", text(video, R.id.tv_collect));
        // Collecting records exactly one video id, 101, against the user.
        assertEquals(Arrays.asList("101"), user(phone).videoCollects);
    }

    @Test
    public void newsListShowsTheNewsAndAnArticleShowsOne() {
        NewsListActivity news = start(NewsListActivity.class);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        waitUntil("news", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("阅读资讯第1期", ((TextView) row(list, 0).findViewById(R.id.tv_info)).getText().toString());

        row(list, 0).performClick();
        ArtricleActivity article = next(news, ArtricleActivity.class);
        assertEquals("阅读资讯", ((TitleBar) article.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        HtmlView html = article.findViewById(R.id.tv_html);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("本期介绍第1个阅读小技巧。"));
    }

    @Test
    public void photoViewerShowsTheGivenImagesAndATapClosesIt() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(url("files/img/a.png"), url("files/img/b.png")));
        PhotoActivity photos = start(PhotoActivity.class, new Intent().putStringArrayListExtra("urls", urls)
                .putExtra("index", 1));
        ViewPager pager = photos.findViewById(R.id.vp_photo_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A tap on a page view closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(photos.isFinishing());
    }
}
