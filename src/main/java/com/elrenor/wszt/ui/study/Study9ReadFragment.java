/*
 * Runs a timed reading drill: an intro clip from the app assets plays first, and when it ends the
 * two side-by-side lists are built and a passage is fetched for the current student. TrainUtils
 * cuts the passage into blocks of up to 12 rows, and these are grouped into pages of listNumbers*2
 * blocks; setBook1/2/3 split each page between mLeftBooks and mRightBooks. setCountDown then turns
 * each tick of the CoundDownUtils timer into a row position and hands it to the adapters. When a
 * page ends, onFinish moves to the next page, or after the last page counts a pass and fetches the
 * passage again, until the passes reach needReadNumbers and an EventBus message is posted. Row
 * width, speed, column count and pass target come from setLearnClass, which must run before the
 * intro ends for the layout to match.
 */
package com.elrenor.wszt.ui.study;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.PracticalBookBean;
import com.elrenor.wszt.bean.QuickReadTestBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.ui.adapter.BookAdapter;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.TrainUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment hosted by StudyActivity; as its onLearnClassStatusInterface it receives the class id
 * that sets the drill parameters.
 */
public class Study9ReadFragment extends MyLazyFragment implements
        StudyActivity.onLearnClassStatusInterface {
    /**
     * Visible while the intro clip plays; initView1 hides it and shows mLayoutPracticalRead in its
     * place.
     */
    @BindView(R.id.iv_practical_read)
    ImageView mIvPracticalRead;

    /**
     * Each side shows up to listNumbers blocks of 12 rows, so one page holds listNumbers*2 blocks
     * in total.
     */
    @BindView(R.id.recycler_view_left)
    RecyclerView mLeftRecyclerView;

    @BindView(R.id.recycler_view_right)
    RecyclerView mRightRecyclerView;

    @BindView(R.id.layout_practical_read)
    LinearLayout mLayoutPracticalRead;

    /**
     * Set to null once released, in onCompletion or onDestroy, so neither of them touches an
     * already released player.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Both adapters are created in initView1, after the intro ends, and the paging and tick code
     * all rely on them existing by then.
     */
    private BookAdapter mLeftAdapter;
    private BookAdapter mRightAdapter;

    /**
     * Index into pageDataList of the page being read; reset to 0 whenever a passage arrives.
     */
    private int curPage = 0;
    /**
     * Row width passed to TrainUtils.getBookPageList, and the numerator of the per-row time in
     * setCountDown.
     */
    private int lineWordNumbers = 5;
    /**
     * Only 1, 2 and 3 are handled; the value picks the layout manager, the setBook variant and the
     * tick mapping.
     */
    private int listNumbers = 2;//横向listView个数
    /**
     * A row lasts lineWordNumbers*60000/readWordSpeed ms, so this acts as units per minute; with
     * the defaults, 5*60000/800 = 375 ms per row.
     */
    private int readWordSpeed = 800;//阅读速度
    /**
     * Completed passes over the whole passage; nothing in this class resets it, so it counts every
     * pass in the fragment's life.
     */
    private int readNumbers = 0;//重复次数
    /**
     * reReadBooks ends the drill once readNumbers equals this value.
     */
    private int needReadNumbers = 2;//需要重复次数

    /**
     * These two list objects are handed to the adapters by setNewData and refilled in place by
     * setBook1/2/3 for every page.
     */
    private List<PracticalBookBean> mLeftBooks = new ArrayList<>();
    private List<PracticalBookBean> mRightBooks = new ArrayList<>();
    /**
     * One entry per page; each holds a List.subList view of the block list built in
     * onGetTestBookStudentId.
     */
    List<PageData> pageDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_9_read;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Only starts the intro clip; the list set-up waits for the audio to finish.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop() throws IllegalStateException when the player is in a state that forbids it, so
        // the teardown sits inside the catch.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the CoundDownUtils timer used by setCountDown, as onFinish also does before
        // each new page, so page callbacks stop with the views.
        CoundDownUtils.getInstance().destroy();

    }

    /**
     * Plays the intro clip; the lists and the first fetch are set up only in the completion
     * callback below.
     */
    private void init() {
        try {
            mMediaPlayer = new MediaPlayer();
            // openFd works only for assets stored uncompressed in the package; the start offset
            // and length locate the clip inside it.
            AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("learn_start_practical_read.mp3");
            try {
                mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor
                        .getStartOffset(), fileDescriptor.getLength());
            } finally {
                // The descriptor is closed in finally whether or not setDataSource succeeds;
                // MediaPlayer allows closing it once that call returns.
                fileDescriptor.close();
            }
            mMediaPlayer.setVolume(1f, 1f);
            // prepare() blocks until the clip is ready, so start() can follow at once.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            // An I/O failure is only logged; the completion listener below is still attached to
            // the unprepared player.
            e.printStackTrace();
        }

        mMediaPlayer.setOnCompletionListener(new MediaPlayer
                .OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing here and clearing the field keeps onDestroy from stopping or releasing
                // this player a second time.
                if (mMediaPlayer != null)
                {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                // The activity can be gone or finishing by the time the clip ends; the list set-up
                // is skipped in that case.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                initView1();
            }
        });
    }

    /**
     * Switches from the intro image to the reading layout, builds both lists and starts the first
     * fetch; runs once, after the intro.
     */
    private void initView1() {
        mIvPracticalRead.setVisibility(View.GONE);
        mLayoutPracticalRead.setVisibility(View.VISIBLE);

        mLeftAdapter = new BookAdapter(mLeftBooks);
        mRightAdapter = new BookAdapter(mRightBooks);
        mLeftAdapter.setEnableLoadMore(false);
        mRightAdapter.setEnableLoadMore(false);

        // The layout manager is fixed here from the listNumbers in effect now, with a grid span
        // equal to listNumbers, so setLearnClass has to run before the intro ends; a later change
        // alters paging and timing but not the column count.
        if (listNumbers == 3) {
            mLeftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mRightRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else if (listNumbers == 2) {
            mLeftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRightRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else if (listNumbers == 1) {
            mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRightRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        // With auto-measure off and a fixed size, the lists keep their own bounds while their data
        // is swapped each page, rather than re-measuring to their content.
        mLeftRecyclerView.getLayoutManager()
                .setAutoMeasureEnabled(false);
        mRightRecyclerView.getLayoutManager()
                .setAutoMeasureEnabled(false);

        mLeftRecyclerView.setHasFixedSize(true);
        mRightRecyclerView.setHasFixedSize(true);

        // Keeps up to 36 recycled views of type 0 per list, the most rows one side can show: 3
        // blocks of 12.
        mLeftRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 36);
        mRightRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 36);
        mLeftRecyclerView.setAdapter(mLeftAdapter);
        mRightRecyclerView.setAdapter(mRightAdapter);

        // Pages start only once the reply arrives, in onGetTestBookStudentId.
        requestDataToGetTestBook();
    }

    /**
     * Loads page curPage into the two lists and starts its timer. Returns silently when curPage is
     * past the end, which covers an empty passage with totalPage 0, or when the page has no
     * blocks.
     */
    private void startCoundDown() {
        if (curPage >= pageDataList.size()) {
            return;
        }
        List<String> dataContent = pageDataList.get(curPage).getDataContent();
        if (dataContent.size() <= 0) {
            return;
        }
        // A listNumbers outside 1..3 fills nothing, and setCountDown starts no timer either, so
        // the drill stops here.
        switch (listNumbers) {
            case 1:
                setBook1(dataContent);
                break;
            case 2:
                setBook2(dataContent);
                break;
            case 3:
                setBook3(dataContent);
                break;
        }
        setCountDown();
    }

    /**
     * Times one page and maps each tick to the row reached. The page lasts lineNeedTimes per row
     * times the row count, plus a lead time before the first row that is longer on page 0.
     * Example, class "1" with 36 left and 12 right rows: 375 ms per row, 48 rows take 18000 ms,
     * and page 0 runs 18000+2000 = 20000 ms.
     */
    private void setCountDown() {
        // Integer division truncates: class "5" gives 8*60000/1750 = 274 ms. For every class in
        // setLearnClass the result stays above zero, which the tick handlers need because they
        // divide by it.
        final int lineNeedTimes = lineWordNumbers * 60 * 1000 / readWordSpeed;
        // Rows on this page across both sides, counted after setBook has filled the lists.
        final int onePageSizes = mLeftBooks.size() + mRightBooks.size();
        int countDownTimes = lineNeedTimes * onePageSizes;
        Log.d("TTTTTTT", "一共多少行" + String.valueOf(onePageSizes) + "一行需要多少毫秒" + String.valueOf(lineNeedTimes) + "需要多少时间一页" + String.valueOf(countDownTimes));
        switch (listNumbers) {
            case 1:
                // Lead time in ms ahead of the first row; during it
                // millisUntilFinished/lineNeedTimes exceeds onePageSizes, so those ticks are
                // dropped.
                final int firstTimes = curPage == 0 ? 1500 : 500;
                CoundDownUtils.getInstance().countDown(countDownTimes + firstTimes, lineNeedTimes,
                        new CoundDownUtils.OnCountDown() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                // row counts the whole row-times still left, so position =
                                // onePageSizes - row climbs from 0 as time runs down. Example,
                                // 12+12 rows at 320 ms (class "7"), total 7680+1500 ms: a tick at
                                // 9000 ms gives row 28 and is dropped, 7680 gives position 0, and
                                // 3840 gives position 12.
                                int row = (int) (millisUntilFinished / lineNeedTimes);
                                if (row > onePageSizes || row < 0) {
                                    return;
                                }
                                // Guards against a page with no rows, where position would stay at
                                // 0.
                                if (onePageSizes <= 0) {
                                    return;
                                }
                                int position = onePageSizes - row;
                                Log.d("TTTTTT", String.valueOf(millisUntilFinished));
                                Log.d("TTTTTT", String.valueOf(position));
                                // With one block per side the left list has at most 12 rows, so
                                // positions 0..11 drive the left. At 12 the left gets changeData1
                                // and the right starts at 0, and 13..23 continue on the right as
                                // position-12. With an empty right list only the left 12 are
                                // driven.
                                if (mRightBooks.size() > 0) {
                                    if (position < 12) {
                                        mLeftAdapter.changeData(position);
                                    } else if (position == 12) {
                                        mLeftAdapter.changeData1();
                                        mRightAdapter.changeData(position - 12);
                                    } else if (position <= 23) {
                                        mRightAdapter.changeData(position - 12);
                                    }
                                } else {
                                    if (mLeftBooks.size() > 0) {
                                        if (position < 12) {
                                            mLeftAdapter.changeData(position);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                // The finished timer is torn down before startCoundDown or
                                // reReadBooks sets up the next one.
                                CoundDownUtils.getInstance().destroy();
                                // On the last page one pass is counted and reReadBooks decides
                                // whether to read again; otherwise the next page is loaded and
                                // timed.
                                if (curPage == totalPage - 1) {
                                    readNumbers++;
                                    reReadBooks();
                                } else {
                                    curPage++;
                                    startCoundDown();
                                }
                            }
                        });
                break;
            case 2:
                // Same lead times as with one block per side: 1500 ms on page 0, 500 ms after.
                final int firstTimes2 = curPage == 0 ? 1500 : 500;
                CoundDownUtils.getInstance().countDown(countDownTimes + firstTimes2, lineNeedTimes,
                        new CoundDownUtils.OnCountDown() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                int row = (int) (millisUntilFinished / lineNeedTimes);
                                if (row > onePageSizes || row < 0) {
                                    return;
                                }
                                if (onePageSizes <= 0) {
                                    return;
                                }
                                int position = onePageSizes - row;
                                Log.d("TTTTTT", String.valueOf(millisUntilFinished));
                                Log.d("TTTTTT", String.valueOf(position));
                                // Two blocks per side put up to 24 rows on the left, so the
                                // hand-over is at position 24 and uses changeData2. The right row
                                // count sets the last position: over 12 rows means two blocks and
                                // positions up to 47, otherwise one block and up to 35.
                                if (mRightBooks.size() > 12)
                                {
                                    if (position < 24)
                                    {
                                        mLeftAdapter.changeData(position);
                                    } else if (position == 24)
                                    {
                                        mLeftAdapter.changeData2();
                                        mRightAdapter.changeData(position - 24);
                                    } else if (position <= 47)
                                    {
                                        mRightAdapter.changeData(position - 24);
                                    }
                                } else if (mRightBooks.size() > 0)
                                {
                                    if (position < 24)
                                    {
                                        mLeftAdapter.changeData(position);
                                    } else if (position == 24)
                                    {
                                        mLeftAdapter.changeData2();
                                        mRightAdapter.changeData(position - 24);
                                    } else if (position <= 35)
                                    {
                                        mRightAdapter.changeData(position - 24);
                                    }
                                } else {
                                    // With no right list, a left side over 12 rows has two blocks
                                    // (positions below 24), otherwise one (below 12).
                                    if (mLeftBooks.size() > 12) {
                                        if (position < 24) {
                                            mLeftAdapter.changeData(position);
                                        }
                                    } else {
                                        if (mLeftBooks.size() > 0) {
                                            if (position < 12) {
                                                mLeftAdapter.changeData(position);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                CoundDownUtils.getInstance().destroy();
                                if (curPage == totalPage - 1)
                                {
                                    readNumbers++;
                                    reReadBooks();
                                } else {
                                    curPage++;
                                    startCoundDown();
                                }
                            }
                        });
                break;
            case 3:
                // Three blocks per side use longer lead times: 2000 ms on page 0 and 1000 ms
                // after.
                final int firstTimes3 = curPage == 0 ? 2000 : 1000;
                CoundDownUtils.getInstance().countDown(countDownTimes + firstTimes3, lineNeedTimes,
                        new CoundDownUtils.OnCountDown() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                int row = (int) (millisUntilFinished / lineNeedTimes);
                                if (row > onePageSizes || row < 0) {
                                    return;
                                }
                                if (onePageSizes <= 0) {
                                    return;
                                }
                                int position = onePageSizes - row;
                                Log.d("TTTTTT", String.valueOf(millisUntilFinished));
                                Log.d("TTTTTT", String.valueOf(position));
                                // Three blocks per side put up to 36 rows on the left, and the
                                // hand-over at 36 calls changeData3. The right row count sets the
                                // last position: over 24 rows gives 71, over 12 gives 59,
                                // otherwise 47. In the later branches, changeData(0) at the
                                // hand-over equals position-36.
                                if (mRightBooks.size() > 24)
                                {
                                    if (position < 36) {
                                        mLeftAdapter.changeData(position);
                                    } else if (position == 36)
                                    {
                                        mLeftAdapter.changeData3();
                                        mRightAdapter.changeData(position - 36);
                                    } else if (position <= 71) {
                                        mRightAdapter.changeData(position - 36);
                                    }
                                } else if (mRightBooks.size() > 12)
                                {
                                    if (position < 36) {
                                        mLeftAdapter.changeData(position);
                                    } else if (position == 36)
                                    {
                                        mLeftAdapter.changeData3();
                                        mRightAdapter.changeData(0);
                                    } else if (position <= 59) {
                                        mRightAdapter.changeData(position - 36);
                                    }
                                } else if (mRightBooks.size() > 0)
                                {
                                    if (position < 36) {
                                        mLeftAdapter.changeData(position);
                                    } else if (position == 36)
                                    {
                                        mLeftAdapter.changeData3();
                                        mRightAdapter.changeData(0);
                                    } else if (position <= 47) {
                                        mRightAdapter.changeData(position - 36);
                                    }
                                } else {
                                    // With no right list, the left row count shows how many blocks
                                    // exist: over 24 rows allows positions below 36, over 12 below
                                    // 24, otherwise below 12.
                                    if (mLeftBooks.size() > 24)
                                    {
                                        if (position < 36) {
                                            mLeftAdapter.changeData(position);
                                        }
                                    } else if (mLeftBooks.size() > 12) {
                                        if (position < 24)
                                        {
                                            mLeftAdapter.changeData(position);
                                        }
                                    } else {
                                        if (mLeftBooks.size() > 0) {
                                            if (position < 12) {
                                                mLeftAdapter.changeData(position);
                                            }
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onFinish() {
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                CoundDownUtils.getInstance().destroy();
                                if (curPage == totalPage - 1) {
                                    readNumbers++;
                                    reReadBooks();
                                } else {
                                    curPage++;
                                    startCoundDown();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Pages in the current passage, set in onGetTestBookStudentId; onFinish compares curPage with
     * totalPage-1 to detect the last page.
     */
    private int totalPage;

    /**
     * Called after each full pass. When the pass count equals needReadNumbers, it posts
     * updateStudyMessage with "frag_learn_10" and stops; otherwise it fetches the passage again,
     * and the reply restarts at page 0. With needReadNumbers 2, the passage is read twice, the
     * second read after a fresh request.
     */
    private void reReadBooks() {
        if (readNumbers == needReadNumbers) {
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_10"));
            return;
        }
        requestDataToGetTestBook();
    }

    /**
     * One block per side: entry 0 goes left and entry 1 goes right, each split into rows on "\n".
     * Both lists are cleared first so no rows from the last page remain; a page of any other size
     * leaves both empty.
     */
    private void setBook1(List<String> dataContent) {
        mLeftBooks.clear();
        mRightBooks.clear();
        if (dataContent.size() == 1) {
            String[] split = dataContent.get(0).split("\n");
            for (String value : split) {
                mLeftBooks.add(new PracticalBookBean(value));
            }
        } else if (dataContent.size() == 2) {
            String value = dataContent.get(0);
            String[] split = value.split("\n");
            for (String aSplit : split) {
                mLeftBooks.add(new PracticalBookBean(aSplit));
            }

            String value1 = dataContent.get(1);
            String[] split1 = value1.split("\n");
            for (String aSplit : split1) {
                mRightBooks.add(new PracticalBookBean(aSplit));
            }


        }
        // The same list objects are passed back to the adapters after refilling.
        mLeftAdapter.setNewData(mLeftBooks);
        mRightAdapter.setNewData(mRightBooks);
    }


    /**
     * Two blocks per side: entries 0 and 1 are appended to the left in order and entries 2 and 3
     * to the right, so left rows run block 0 then block 1. A last page of 3 blocks gives left =
     * blocks 0+1 and right = block 2; sizes outside 1..4 leave both empty.
     */
    private void setBook2(List<String> dataContent) {
        mLeftBooks.clear();
        mRightBooks.clear();
        if (dataContent.size() == 1) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

        } else if (dataContent.size() == 2) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

        } else if (dataContent.size() == 3) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

            String leftData3 = dataContent.get(2);
            List<String> strings3 = Arrays.asList(leftData3.split("\n"));

            for (int j = 0; j < strings3.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings3.get(j)));
            }

        } else if (dataContent.size() == 4) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

            String leftData3 = dataContent.get(2);
            List<String> strings3 = Arrays.asList(leftData3.split("\n"));

            for (int j = 0; j < strings3.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings3.get(j)));
            }

            String leftData4 = dataContent.get(3);
            List<String> strings4 = Arrays.asList(leftData4.split("\n"));

            for (int j = 0; j < strings4.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings4.get(j)));
            }
        }
        mLeftAdapter.setNewData(mLeftBooks);
        mRightAdapter.setNewData(mRightBooks);
    }

    /**
     * Three blocks per side: entries 0..2 fill the left and 3..5 the right. A short last page
     * fills as many as exist, so 4 blocks put 3 on the left and 1 on the right; sizes above 6
     * leave both empty.
     */
    private void setBook3(List<String> dataContent) {
        mLeftBooks.clear();
        mRightBooks.clear();
        if (dataContent.size() == 1) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }
        } else if (dataContent.size() == 2) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

        } else if (dataContent.size() == 3) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

            String leftData3 = dataContent.get(2);
            List<String> strings3 = Arrays.asList(leftData3.split("\n"));

            for (int j = 0; j < strings3.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings3.get(j)));
            }

        } else if (dataContent.size() == 4) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

            String leftData3 = dataContent.get(2);
            List<String> strings3 = Arrays.asList(leftData3.split("\n"));

            for (int j = 0; j < strings3.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings3.get(j)));
            }

            String leftData4 = dataContent.get(3);
            List<String> strings4 = Arrays.asList(leftData4.split("\n"));

            for (int j = 0; j < strings4.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings4.get(j)));
            }

        } else if (dataContent.size() == 5) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

            String leftData3 = dataContent.get(2);
            List<String> strings3 = Arrays.asList(leftData3.split("\n"));

            for (int j = 0; j < strings3.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings3.get(j)));
            }

            String leftData4 = dataContent.get(3);
            List<String> strings4 = Arrays.asList(leftData4.split("\n"));

            for (int j = 0; j < strings4.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings4.get(j)));
            }

            String leftData5 = dataContent.get(4);
            List<String> strings5 = Arrays.asList(leftData5.split("\n"));

            for (int j = 0; j < strings5.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings5.get(j)));
            }

        } else if (dataContent.size() == 6) {
            String leftData1 = dataContent.get(0);
            List<String> strings = Arrays.asList(leftData1.split("\n"));
            for (int j = 0; j < strings.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings.get(j)));
            }

            String leftData2 = dataContent.get(1);
            List<String> strings2 = Arrays.asList(leftData2.split("\n"));

            for (int j = 0; j < strings2.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings2.get(j)));
            }

            String leftData3 = dataContent.get(2);
            List<String> strings3 = Arrays.asList(leftData3.split("\n"));

            for (int j = 0; j < strings3.size(); j++) {
                mLeftBooks.add(new PracticalBookBean(strings3.get(j)));
            }

            String leftData4 = dataContent.get(3);
            List<String> strings4 = Arrays.asList(leftData4.split("\n"));

            for (int j = 0; j < strings4.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings4.get(j)));
            }

            String leftData5 = dataContent.get(4);
            List<String> strings5 = Arrays.asList(leftData5.split("\n"));

            for (int j = 0; j < strings5.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings5.get(j)));
            }

            String leftData6 = dataContent.get(5);
            List<String> strings6 = Arrays.asList(leftData6.split("\n"));

            for (int j = 0; j < strings6.size(); j++) {
                mRightBooks.add(new PracticalBookBean(strings6.get(j)));
            }

        }
        mLeftAdapter.setNewData(mLeftBooks);
        mRightAdapter.setNewData(mRightBooks);
    }

    /**
     * Ids 1..4 use 5-unit rows and 3 blocks per side, 5..6 use 8-unit rows and 2, and 7..8 use
     * 12-unit rows and 1, with speed rising from 800 to 2500 and the pass target from 2 to 4. Any
     * other id keeps the current values, which start at 5, 2, 800 and 2. New values reach the next
     * timer and the next fetch.
     */
    @Override
    public void setLearnClass(String class_id) {
        switch (class_id) {
            case "1":
                lineWordNumbers = 5;
                listNumbers = 3;
                readWordSpeed = 800;
                needReadNumbers = 2;
                break;
            case "2":
                lineWordNumbers = 5;
                listNumbers = 3;
                readWordSpeed = 1000;
                needReadNumbers = 2;
                break;
            case "3":
                lineWordNumbers = 5;
                listNumbers = 3;
                readWordSpeed = 1300;
                needReadNumbers = 3;
                break;
            case "4":
                lineWordNumbers = 5;
                listNumbers = 3;
                readWordSpeed = 1500;
                needReadNumbers = 3;
                break;
            case "5":
                lineWordNumbers = 8;
                listNumbers = 2;
                readWordSpeed = 1750;
                needReadNumbers = 3;
                break;
            case "6":
                lineWordNumbers = 8;
                listNumbers = 2;
                readWordSpeed = 2000;
                needReadNumbers = 4;
                break;
            case "7":
                lineWordNumbers = 12;
                listNumbers = 1;
                readWordSpeed = 2250;
                needReadNumbers = 4;
                break;
            case "8":
                lineWordNumbers = 12;
                listNumbers = 1;
                readWordSpeed = 2500;
                needReadNumbers = 4;
                break;
        }
    }

    /**
     * Holds the blocks of one page; since dataContent comes from subList, it is a view of the
     * fetched block list, not a separate list.
     */
    static class PageData {
        List<String> dataContent;

        public PageData(List<String> dataContent) {
            this.dataContent = dataContent;
        }

        public List<String> getDataContent() {
            return dataContent;
        }

        public void setDataContent(List<String> dataContent) {
            this.dataContent = dataContent;
        }

    }


    /**
     * Posts a JSON body with the studentId from SPUtils to getTestBook. A reply with data starts
     * the pages; a reply without data only shows its message as a toast, so no page or timer is
     * started.
     */
    private void requestDataToGetTestBook() {
        JsonObject jsonObject = new JsonObject();
        String studentId = SPUtils.getUserId();
        jsonObject.addProperty("studentId", studentId);
        RetrofitHelper.apiService().getTestBook(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<QuickReadTestBean>() {
                    @Override
                    public void onNext(QuickReadTestBean data) {
                        super.onNext(data);
                        if (data.getData() != null)
                            onGetTestBookStudentId(data.getData());
                        else {
                            toast(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Turns a passage into pages and starts page 0; null data is ignored. The content is split
     * into lines on "\n", and TrainUtils.getBookPageList receives the row width, 12 and those
     * lines, returning the block list that setBook later splits back into rows.
     */
    public void onGetTestBookStudentId(QuickReadTestBean.DataBean data){
        if(data != null){
            // Both adapters are emptied before the new passage is paged.
            mLeftAdapter.setNewData(null);
            mRightAdapter.setNewData(null);
            String content = data.getBookContent();
            List<String> allData = TrainUtils.getBookPageList(lineWordNumbers, 12,
                    Arrays.asList(content.split("\n")));

            // each page shows listNumbers columns on both the left and the right side
            if (allData.size() % (listNumbers * 2) == 0) {
                totalPage = allData.size() / (listNumbers * 2);
            } else {
                totalPage = allData.size() / (listNumbers * 2) + 1;
            }

            // Old pages are dropped and reading restarts from the first page, on a re-read as
            // well.
            pageDataList.clear();
            curPage = 0;
            for (int j = 0; j < totalPage; j++) {
                // The last page takes whatever is left, so it can hold fewer than listNumbers*2
                // blocks; for 14 blocks and listNumbers 3, the pages cover [0,6), [6,12) and
                // [12,14).
                if (j == totalPage - 1) {
                    pageDataList.add(new PageData(allData.subList(listNumbers * 2 * j,
                            allData.size())));
                } else {
                    pageDataList.add(new PageData(allData.subList(listNumbers * 2 * j,
                            listNumbers * 2 * (j + 1))));
                }
            }
            startCoundDown();
        }
    }
}
