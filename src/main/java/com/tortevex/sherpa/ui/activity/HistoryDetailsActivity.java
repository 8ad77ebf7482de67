/*
 * Lists the user's voice recordings page by page from the server and plays any of them from its
 * URL. Pull-to-refresh resets page to 1 and empties recordList, and load-more advances page. Both
 * then call fetchRecordList, which appends the server page to recordList and switches between the
 * list and the empty layout. Each row's play button drives the one mediaPlayer and one
 * animationDrawable held by the activity. Clearing asks for confirmation, deletes local TapeBean
 * rows, then asks the server to clear, and empties the list on success.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.ListRecordBean;
import com.tortevex.sherpa.biz.bean.TapeBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.ActivityUtil;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 录音历史记录详情
 */
public class HistoryDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built by setupAdapter around recordList itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private CommonAdapter adapter;
    /**
     * One player for the whole screen; playRecord releases the old one before it creates a new
     * one.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * 1-based page number sent with each fetch. For example, after two load-mores it is 3, and a
     * refresh sets it back to 1.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    private List<ListRecordBean.ResultBean> recordList = new ArrayList<>();
    /**
     * Frame animation of the row whose playback started last. Every row shares it, so whether it
     * is running decides if the next tap on any row stops or starts playback.
     */
    private AnimationDrawable animationDrawable;

    @Override
    public int getLayoutID() {
        return 2131492940;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setupToolbar(toolbar, "");
        titleTxt.setText("录音记录");
        tvClear.setVisibility(View.GONE);
        tvClear.setOnClickListener(this);


        // Kept in a field so the refresh listener and the fetch callback can pass it to
        // RefreshUtil.
        refreshLayout = smartRefreshLayout.getLayout();

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before fetching, so the request asks for the next page and
                // its items are appended to the list.
                page++;
                // finishLoadMore(1500) closes the footer after 1500 ms, whether or not the request
                // has returned.
                refreshLayout.finishLoadMore(1500);
                RefreshUtil.disableLoadMore(HistoryDetailsActivity.this.refreshLayout);
                fetchRecordList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing and notifying before the fetch empties the visible list at once, so
                // page 1 is appended to an empty list rather than to old items.
                recordList.clear();
                refreshLayout.finishRefresh(1500);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                fetchRecordList();
            }
        });

        // The fetch's success callback calls methods on adapter, which is assigned only by
        // setupAdapter on the next line.
        fetchRecordList();
        setupAdapter();

    }

    /**
     * Makes the toolbar the action bar, with an up arrow that uses a custom indicator. The up
     * press is handled in onOptionsItemSelected.
     */
    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131558536);
        toolbar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up stops playback before finishing and plays the exit animation. true is returned for
        // every item.
        if (item.getItemId() == android.R.id.home) {
            stopPlayer();
            finish();
            ActivityUtil.applyExitAnimation((Activity) context);
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity first and playback is stopped afterwards; onPause also stops
        // it.
        super.onBackPressed();
        stopPlayer();

    }

    @Override
    public void onClick(View v) {
        /**
         * 清空记录
         */
        switch (v.getId()) {
            case R.id.tv_clear:
                // Nothing is deleted until the user confirms in the dialog.
                new AllDialog(context, 2131755549, getResources().getString(2131689586), "取消", "确定", new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        // 执行清空消息记录的业务
                        new Delete().from(TapeBean.class).execute();
                        // This runs after the local TapeBean rows above are deleted. The server
                        // clear, and the reset of the screen, happen in clearRecords only on
                        // success.
                        clearRecords();

                    }
                }, true).show();

                break;
            default:
                break;

        }
    }

    private void setupAdapter() {

        adapter = new CommonAdapter<ListRecordBean.ResultBean>(context, recordList, 2131493157) {
            // Each row shows its creation time formatted as year-month-day hours:minutes:seconds
            // from a millisecond timestamp, its duration and the pet's head image.
            @Override
            public void convert(final CommonViewHolder helper, final ListRecordBean.ResultBean item) {
                // 录音历史记录
                helper.setText3(2131297197, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getCreateDate())));
                // The duration is shown with an apostrophe appended, e.g. 12 becomes 12'.
                helper.setText3(R.id.tv_duration, item.getRecordDuration() + "'");
                helper.setImageUrl(R.id.iv_head, item.getPetHeadImg(), HistoryDetailsActivity.this.context);

                final CircleImageView head = (CircleImageView) helper.findView(R.id.iv_head);
                head.setBorderColor(getResources().getColor(2131099969));
                head.setBorderWidth(2);

                final ImageView jmui_voice_iv = (ImageView) helper.findView(R.id.jmui_voice_iv);

                final ImageView ib_record = (ImageView) helper.findView(R.id.ib_record);
                ib_record.setTag(false);
                ib_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There are three cases. With no animation yet, start playback. If the
                        // shared animation is running, stop the player and the animation and show
                        // the static icon. Otherwise, start playback of this row's URL.
                        if (animationDrawable != null) {
                            if (animationDrawable.isRunning()) {
                                stopPlayer();
                                animationDrawable.selectDrawable(2);
                                animationDrawable.stop();
                                jmui_voice_iv.setImageResource(2131230976);
                            } else {
                                playRecord(item.getRecordUrl());
                                // playRecord can return early when offline, so the animation and
                                // completion listener are set up only when mediaPlayer is
                                // non-null.
                                if (mediaPlayer != null) {
                                    jmui_voice_iv.setImageResource(2131230984);
                                    // The drawable set just above is cast to AnimationDrawable and
                                    // becomes the shared animation that later taps check.
                                    animationDrawable = (AnimationDrawable) jmui_voice_iv.getDrawable();
                                    animationDrawable.start();
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            // On completion the player is stopped and this row's
                                            // icon is reset. The player stays in the field until
                                            // the next playRecord or stopPlayer releases it.
                                            mp.stop();
                                            jmui_voice_iv.setImageResource(2131230976);
                                        }
                                    });
                                }
                            }
                        } else {
                            playRecord(item.getRecordUrl());
                            if (mediaPlayer != null) {
                                jmui_voice_iv.setImageResource(2131230984);
                                animationDrawable = (AnimationDrawable) jmui_voice_iv.getDrawable();
                                animationDrawable.start();
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.stop();
                                        LogUtils.log("ssss11111===" + mp.getCurrentPosition());
                                        jmui_voice_iv.setImageResource(2131230976);
                                    }
                                });
                            }
                        }
                        // Redraws every row, which runs convert again for each item.
                        notifyDataSetChanged();

                    }
                });


            }
        };
        listView.setAdapter(adapter);
    }


    // 播放录音
    private void playRecord(String path) {
        // When offline, playback is skipped and a toast is shown; mediaPlayer is left as it was.
        if (!NetworkUtils.isConnected()) {
            showToast("网络连接失败，请检查网络");
            return;
        }

        // Releasing the previous player first means at most one player holds resources at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync() returns at once and playback starts when the source is ready. An
            // IOException is only logged, and nothing plays.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
            // The listener is attached while the source is still preparing, so it reports errors
            // raised while preparing and during playback.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what,
                                       int extra) {
                    LogUtils.log("录音播放错误码：" + what);
                    // Codes without a case are only logged. Returning false tells MediaPlayer the
                    // error was not handled, which makes it call the completion listener.
                    switch (what) {

                        case -1004:
                            showToast("网络不好，请检查网络");
                            break;
                        case -110:
                            showToast("播放超时");
                            break;
                        case 1:
                            showToast("未知错误");
                            break;
                        default:
                            break;
                    }
                    return false;
                }

            });
        } catch (IOException e1) {
            LogUtils.log("prepare() failed");
        }

    }

    /**
     * Posts the toast to the UI thread, so player callbacks can call this whatever thread they run
     * on.
     */
    private void showToast(final String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(toast);
            }
        });
    }

    /**
     * 销毁播放器
     */
    private void stopPlayer() {
        // stop() throws IllegalStateException in states that forbid it, such as while still
        // preparing. The catch keeps that exception from reaching the lifecycle callbacks that
        // call this method.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback ends whenever the activity is paused, so audio does not continue behind another
        // screen.
        if (mediaPlayer != null) {
            stopPlayer();
        }

    }


    /**
     * 获取记录
     */
    private void fetchRecordList() {
        // The first argument is always the string "9", and page selects the page. A null result
        // counts as zero items when RefreshUtil updates the refresh state.
        RetrofitFactory.getInstence().API().getRecordList("9", page).compose(setThread()).subscribe(new BaseObserver<List<ListRecordBean.ResultBean>>(context) {
            @Override
            protected void onSuccees(BaseEntity<List<ListRecordBean.ResultBean>> t) throws Exception {

                List<ListRecordBean.ResultBean> resultBeans = t.getResult();
                if (resultBeans != null) {
                    // Items are appended, never replaced, so the list grows across load-mores
                    // until a refresh clears it.
                    recordList.addAll(resultBeans);
                    RefreshUtil.updateRefreshState(page, refreshLayout, resultBeans.size());
                } else {
                    RefreshUtil.updateRefreshState(page, refreshLayout, 0);
                }

                adapter.notifyDataSetChanged();
                // The clear button shows only when the list has items; otherwise the empty layout
                // shows.
                if (adapter.isEmpty()) {
                    tvClear.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * 清空记录
     */
    private void clearRecords() {
        // The server clear request is sent with an empty string. The list, the clear button and
        // the empty layout change only in the success callback.
        RetrofitFactory.getInstence().API().clearRecordList("").compose(setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                tvClear.setVisibility(View.GONE);
                recordList.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();

            }
        });


    }
}
