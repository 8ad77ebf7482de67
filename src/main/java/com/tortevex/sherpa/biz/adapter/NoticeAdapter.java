/*
 * Builds a notice list from three sources in a fixed order: term errors held in memory, a stored
 * new-version record, and stored health-management tasks filtered by pet. refreshItems rebuilds
 * the combined items list from those sources, and notifyDataSetChanged must follow for the list
 * view to see the change; every dismiss action updates its source and then does both. getView
 * picks a row's texts and tap actions by the item's class. A task row's action button opens a
 * bottom dialog of delay choices, and the chosen value goes to the server through delayTask, which
 * on success removes the task from storage and refreshes the list.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MgjBean;
import com.tortevex.sherpa.biz.bean.NewVersionBean;
import com.tortevex.sherpa.biz.bean.TermErrorBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.activity.HouseInfoActivity;
import com.tortevex.sherpa.ui.activity.NoticeDetailsActivity;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.util.MgjBeanStore;
import com.tortevex.sherpa.util.NewVersionStore;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    Context context;
    /**
     * A mixed list of TermErrorBean, NewVersionBean and MgjBean, replaced by a new list on each
     * refresh.
     */
    private List<Object> items;
    /**
     * When null, tasks for every pet are listed.
     */
    private String petId;

    /**
     * Held only by this adapter instance; nothing here writes it to storage.
     */
    private List<TermErrorBean> termErrors = new ArrayList<>();

    public NoticeAdapter(Context ctx, String petId) {
        context = ctx;
        this.petId = petId;
        // Filling items at once means getCount never sees null.
        refreshItems();

    }

    /**
     * applySchedulers runs the request off the main thread and delivers the result on it, so the
     * success callback can change the list directly. Only success is handled here.
     */
    final void delayTask(final String taskId, String delay) {
        RetrofitFactory.getInstence().API()
                .delayMgjTask(taskId, delay)
                .compose(this.applySchedulers())
                .subscribe(new BaseObserver1<BaseResultBean.ResultBean>(context) {

                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        // Storage changes first so that refreshItems reads the task list without
                        // this task.
                        MgjBeanStore.removeBeanByTaskId(context, taskId);
                        refreshItems();
                        notifyDataSetChanged();
                    }
                });
    }


    private void refreshItems() {
        items = new ArrayList<>();
        // Term errors come first, then the version notice, then tasks.
        if (termErrors != null) {
            for (TermErrorBean termError : termErrors) {
                items.add(termError);
            }
        }

        NewVersionBean newVersion = NewVersionStore.loadNewVersion(context);
        if (newVersion != null) {
            items.add(newVersion);
        }
        List<MgjBean> bes = MgjBeanStore.loadBeans(context);
        for (final MgjBean bean : bes) {
            // A task is kept when no pet filter is set, when its pet id matches, or when its pet
            // id is empty. With petId "p1", tasks for "p1" and "" stay and "p2" is skipped.
            // getPetId must not return null.
            if (petId != null && !bean.getPetId().equals(petId) && !bean.getPetId().equals("")) {
                continue;
            }
            items.add(bean);
        }
    }

    public void addTermError(TermErrorBean termError) {
        // Duplicates are allowed, and the list view is not notified here, so the caller has to
        // call notifyDataSetChanged.
        termErrors.add(termError);
        refreshItems();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the notice.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeAdapter.NoticeHolder noticeHolder = new NoticeAdapter.NoticeHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_listview_item, null);

            ImageView noticeIconImageView = (ImageView) convertView.findViewById(R.id.notice_icon_image_view);
            noticeHolder.titleView = (TextView) convertView.findViewById(R.id.title_text_view);
            noticeHolder.contentView = (TextView) convertView.findViewById(R.id.content_text_view);
            noticeHolder.timeView = (TextView) convertView.findViewById(R.id.time_text_view);
            noticeHolder.actionView = (TextView) convertView.findViewById(R.id.action_text_view);
            noticeHolder.primaryLayout = (AutoRelativeLayout) convertView.findViewById(R.id.primary_layout);
            noticeHolder.secondaryLayout = (AutoRelativeLayout) convertView.findViewById(R.id.secondary_layout);
            convertView.setTag(noticeHolder);
        } else {
            noticeHolder = (NoticeAdapter.NoticeHolder) convertView.getTag();
        }
        // refreshItems adds only these three types, so each row falls into one branch.
        final Object item = items.get(position);

        if (item instanceof NewVersionBean) {
            final NewVersionBean version = (NewVersionBean) item;
            noticeHolder.titleView.setText(R.string.app_update);
            noticeHolder.contentView.setText(version.getVersionDesc());
            noticeHolder.timeView.setText(version.getTime());
            // The action button is hidden for version and error rows and shown again only for task
            // rows, because recycled rows keep its previous visibility.
            noticeHolder.actionView.setVisibility(View.GONE);
            noticeHolder.primaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing clears the stored record, so the version notice stays gone when
                    // items are rebuilt.
                    NewVersionStore.clearNewVersion(context);
                    refreshItems();
                    notifyDataSetChanged();
                }
            });
            noticeHolder.secondaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Opens the download URL in whichever app handles ACTION_VIEW for it.
                    intent.setData(Uri.parse(version.getDownloadUrl()));
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                }
            });
        } else if (item instanceof TermErrorBean) {
            final TermErrorBean error = (TermErrorBean) item;
            noticeHolder.titleView.setText(error.getTitle());
            noticeHolder.contentView.setText(error.getContent());
            noticeHolder.timeView.setText(error.getTime());
            noticeHolder.actionView.setVisibility(View.GONE);
            noticeHolder.primaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal uses equals on the in-memory list, so the error disappears only from
                    // this adapter.
                    termErrors.remove(error);
                    refreshItems();
                    notifyDataSetChanged();
                }
            });
            noticeHolder.secondaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only errors flagged for settings open the house info screen with their pet
                    // and term ids; a tap on any other error does nothing.
                    if (error.isGoSettings()) {
                        Intent intent = new Intent(context, HouseInfoActivity.class);
                        intent.putExtra("petId", error.getPetId());
                        intent.putExtra("termId", error.getTermId());
                        context.startActivity(intent);
                    }

                }
            });
        } else if (item instanceof MgjBean) {
            final MgjBean bean = (MgjBean) item;
            noticeHolder.titleView.setText(R.string.health_management);
            noticeHolder.contentView.setText(bean.getContent());
            noticeHolder.timeView.setText(bean.getTime());
            // Dismiss the task notice and remove it from the stored tasks
            noticeHolder.primaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MgjBeanStore.removeBean(context, bean);
                    refreshItems();
                    notifyDataSetChanged();

                }
            });

            noticeHolder.secondaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NoticeDetailsActivity.class);
                    intent.putExtra("taskId", bean.getTaskId());
                    intent.putExtra("title", bean.getTypeName());
                    intent.putExtra("notifyId", bean.getNotifyId());
                    // The row position is passed as a String.
                    intent.putExtra("position", position + "");
                    intent.putExtra("isNotify", "isNotify");
                    context.startActivity(intent);
                }
            });

            noticeHolder.actionView.setVisibility(View.VISIBLE);
            // A new listener on each bind keeps the button tied to this row's task.
            noticeHolder.actionView.setOnClickListener(new DelayClickListener(this, bean));


        }

        return convertView;
    }

    /**
     * Subscribes on RxJava's IO scheduler and delivers results on the Android main thread.
     */
    public <T> io.reactivex.ObservableTransformer<T, T> applySchedulers() {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    private class NoticeHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private TextView actionView;
        AutoRelativeLayout primaryLayout;
        AutoRelativeLayout secondaryLayout;
    }

    final static class DelayClickListener implements View.OnClickListener {
        final MgjBean bean;
        final NoticeAdapter adapter;

        DelayClickListener(NoticeAdapter adapter, MgjBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Display texts and values are paired by index; picking the fourth text sends "1D".
            List<String> displayTexts = Arrays.asList(new String[]{
                    adapter.context.getString(R.string.delay_hour_1),
                    adapter.context.getString(R.string.delay_hour_2),
                    adapter.context.getString(R.string.delay_hour_3),
                    adapter.context.getString(R.string.delay_day_1),
                    adapter.context.getString(R.string.delay_day_2),
                    adapter.context.getString(R.string.delay_day_3),
                    adapter.context.getString(R.string.delay_day_4),
            });
            List<String> values = Arrays.asList(new String[]{
                    "1H", "2H", "3H", "1D", "2D", "3D", "1Z"
            });
            new BottomDialog<String>(adapter.context, displayTexts, values,
                    new DelayPickListener(this)).showValueDialog();
        }

        static class DelayPickListener implements BottomDialog.ValueListener<String> {
            final DelayClickListener clickListener;

            DelayPickListener(DelayClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onValueSelected(int position, String displayText, String value) {
                // Only the value is used; the position and display text are ignored.
                clickListener.adapter.delayTask(clickListener.bean.getTaskId(), value);
            }
        }

    }

}
