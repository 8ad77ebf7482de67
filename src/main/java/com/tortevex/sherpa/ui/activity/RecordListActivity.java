/*
 * Lists recorded audio clips loaded page by page from the server and plays one clip at a time with
 * an animated icon. It can also clear all records, both locally and on the server. Pull-to-refresh
 * goes back to page 1 and empties the list, while load-more moves to the next page. Both call
 * loadRecords, which appends results to recordList and switches between the empty layout and the
 * list with its clear button. One MediaPlayer and one AnimationDrawable are shared by all rows, so
 * starting a clip releases the previous player. The player is also released on back, on up
 * navigation and on pause.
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
import com.tortevex.sherpa.util.KeyboardUtils;
import com.tortevex.sherpa.util.Logger;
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

public class RecordListActivity extends BaseActivity{
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;//智能刷新控件

    /**
     * Built in setupAdapter directly over recordList, so changes to recordList appear after
     * notifyDataSetChanged. For that reason recordList is cleared and appended to, but never
     * reassigned.
     */
    private CommonAdapter adapter;

    private List<ListRecordBean.ResultBean> recordList = new ArrayList<>();
    private MediaPlayer mediaPlayer = null;  // 音频播放器
    /**
     * The 1-based page number sent with each list request. Refresh resets it and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * The animation of the row icon that started playing last. All rows share it, so whether it is
     * running decides if a tap stops or starts playback.
     */
    private AnimationDrawable animationDrawable;
    /**
     * The inner layout of smartRefreshLayout, passed to RefreshUtil to control load-more.
     */
    private RefreshLayout refreshLayout;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setupToolbar(toolbar,"");
        titleTxt.setText(R.string.record_list);
        // Stays hidden until a load returns a non-empty list.
        tvClear.setVisibility(View.GONE);
        tvClear.setOnClickListener(this);

        refreshLayout = smartRefreshLayout.getLayout();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The page and list are reset, and the adapter is notified, before the request.
                // Old rows disappear at once and new rows are appended to an empty list.
                page = 1;
                recordList.clear();
                // Ends the refresh indicator after 1500 ms, separately from when the request
                // finishes.
                refreshlayout.finishRefresh(1500);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadRecords();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request; for example, the first load-more requests
                // page 2.
                page++;
                refreshlayout.finishLoadMore(1500);
                // Load-more is disabled while the next page is fetched. loadRecords then passes
                // the page and result count to RefreshUtil.updateRefreshState.
                RefreshUtil.disableLoadMore(refreshLayout);
                loadRecords();
            }
        });

        loadRecords();
        setupAdapter();
    }

    @Override
    public void onBackPressed() {
        // The player is released after the default back handling.
        super.onBackPressed();
        releasePlayer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClear:
                // Asks for confirmation; only the confirm button clears records.
                AllDialog dialog = new AllDialog(context, R.style.qfqDialog, getResources().
                        getString(R.string.confirm_clear), getString(R.string.cancel),
                        getString(R.string.yes), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        // All locally stored TapeBean rows are deleted before the server is asked
                        // to clear, so the local delete does not depend on the server call.
                        new Delete().from(TapeBean.class).execute();
                        clearRecords();
                    }
                }, true);
                dialog.show();
                break;
        }
    }

    private void clearRecords() {
        // On server success, hides the clear button, empties the shared list and shows the empty
        // layout.
        RetrofitFactory.getInstence().API().clearRecordList("")
                .compose(setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {

                tvClear.setVisibility(View.GONE);
                recordList.clear();
                emptyLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void loadRecords() {

        // Requests the current page with the fixed first argument "9". The callback appends to
        // recordList rather than replacing it, so refresh must clear the list first.
        RetrofitFactory.getInstence().API().getRecordList("9", page)
                .compose(setThread()).subscribe(new BaseObserver<List<ListRecordBean.ResultBean>>(context) {
            @Override
            protected void onSuccees(BaseEntity<List<ListRecordBean.ResultBean>> t) throws Exception {
                List<ListRecordBean.ResultBean> records = t.getResult();
                if (records != null) {
                    recordList.addAll(records);
                    RefreshUtil.updateRefreshState(page, refreshLayout, records.size());

                } else {
                    // A null result counts as zero records for the refresh state.
                    RefreshUtil.updateRefreshState(page, refreshLayout, 0);
                }
                adapter.notifyDataSetChanged();
                // Emptiness is checked on the whole adapter after the append, not on this page
                // alone. An empty later page therefore keeps the existing rows shown.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow releases the player, closes the screen and hides the keyboard. Every item
        // is reported as handled, because true is returned even for other items.
        if (item.getItemId() == android.R.id.home) {
            releasePlayer();
            finish();
            KeyboardUtils.hideKeyboard((Activity) context);
        }
        return true;
    }

    // 释放播放器
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            releasePlayer();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_record_list;
    }


    private void setupAdapter() {
        // Binds one record row: creation time, duration with an apostrophe suffix, and the head
        // image with an azure border of width 2.
        adapter = new CommonAdapter<ListRecordBean.ResultBean>(context, recordList, R.layout.item_record_list) {
            @Override
            public void convert(CommonViewHolder holder, final ListRecordBean.ResultBean record) {

                // getCreateDate is read as milliseconds since the epoch; for example, 0 formats as
                // 1970-01-01 00:00:00 in UTC.
                holder.setText3(R.id.tvTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
                        format(new Date(record.getCreateDate())));
                holder.setText3(R.id.tvTapeDuration, record.getRecordDuration() + "'");
                holder.setImageUrl(R.id.iv_head, record.getPetHeadImg(), RecordListActivity.this.context);

                CircleImageView iv_head = (CircleImageView) holder.findView(R.id.iv_head);
                iv_head.setBorderColor(getResources().getColor(R.color.azure));
                iv_head.setBorderWidth(2);

                final ImageView icon = (ImageView) holder.findView(R.id.icon);

                final ImageView startOrPause = (ImageView) holder.findView(R.id.ivStartOrPause);

                startOrPause.setTag(false);

                startOrPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // If the shared animation is running, from any row, the tap stops the
                        // player and the animation. If it is not running, or no row has played
                        // yet, the tapped record starts playing.
                        if (animationDrawable != null) {
                            if (animationDrawable.isRunning()) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                }
                                // Shows frame index 2 and stops the shared animation, then sets
                                // this row's icon back to the static play image.
                                animationDrawable.selectDrawable(2);
                                animationDrawable.stop();
                                icon.setImageResource(R.drawable.sound_play);
                            } else {
                                playRecord(record.getRecordUrl());
                                // The null check covers playRecord's IOException path, which
                                // releases the player and sets the field to null.
                                if (mediaPlayer != null) {
                                    icon.setImageResource(R.drawable.anim_pet_record);
                                    // The drawable just set is an AnimationDrawable; it is cast so
                                    // it can be started here and stopped later from any row.
                                    animationDrawable = (AnimationDrawable) icon.getDrawable();
                                    animationDrawable.start();
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            // On completion the player is stopped and this row's
                                            // icon goes back to the play image.
                                            mediaPlayer.stop();
                                            icon.setImageResource(R.drawable.sound_play);
                                        }
                                    });
                                }
                            }
                        } else {
                            playRecord(record.getRecordUrl());
                            if (mediaPlayer != null) {
                                icon.setImageResource(R.drawable.anim_pet_record);
                                animationDrawable = (AnimationDrawable) icon.getDrawable();
                                animationDrawable.start();
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        mediaPlayer.stop();
                                        Logger.info("ssss11111===" + mediaPlayer.getCurrentPosition());
                                        icon.setImageResource(R.drawable.sound_play);
                                    }
                                });
                            }
                        }
                        // Redraws all rows, which runs convert again and rebinds the click
                        // listeners.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Posts the toast to the UI thread so player callbacks can use it.
     */
    private void showToast(final int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(msg);
            }
        });
    }


    private void playRecord(String url) {
        // When offline, a toast is shown and any existing player is left as it is.
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.done);
            return;
        }

        // Only one player exists at a time: the previous one is stopped and released before a new
        // one is created.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // Reached from a click handler, so prepareAsync() returns at once and playback starts
            // when the source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();

            // Registered while the source is still preparing, so it reports errors raised while
            // preparing and during playback. Returning false also triggers the completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int type, int i1) {

                    Logger.info("record error code:" + type);
                    // Only the three listed error codes show a message; any other code is only
                    // logged.
                    switch (type) {
                        case MediaPlayer.MEDIA_ERROR_IO:
                            showToast(R.string.done);
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            showToast(R.string.timeout_error);
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            showToast(R.string.unknown_error);
                            break;
                    }
                    return false;
                }
            });
        } catch (IOException io) {
            // setDataSource can throw IOException. The partly set-up player is then released and
            // the field cleared.
            Logger.info("prepare() failed");
            releasePlayer();
        }
    }

    /**
     * Installs the toolbar as the action bar with a custom back icon. Taps on that icon reach
     * onOptionsItemSelected as android.R.id.home.
     */
    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        toolbar.setTitle(title);
    }
}
