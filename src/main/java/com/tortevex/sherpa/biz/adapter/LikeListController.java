/*
 * Holds the click handling for the liked-posts list and owns the adapter that `setupRecyclerView`
 * creates. `LikePostAdapter` sends every row click to `handleItemAction`, which records the row's
 * position and then does one of four things: sends a like, collect or follow request, or opens
 * another screen. Follow requests return through `applySchedulers` to the main thread, where the
 * shared post list is updated and rows are refreshed through the adapter. `setupRecyclerView` must
 * run before any refresh, because the adapter field is only assigned there.
 */
package com.tortevex.sherpa.biz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.AttentionBean;
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.FavourRequester;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LikeListController {
    /**
     * Used both as an `Activity` (casts for `startActivityForResult` and display metrics) and for
     * resources, so it must be an `Activity` instance.
     */
    Context context;
    private BaseRecycleViewAdapter adapter;
    /**
     * Last row position passed to `handleItemAction`; `getPosition` and `refreshCurrentItem` read
     * it.
     */
    private int position;
    private FavourRequester actionService;

    public LikeListController(FavourRequester actionService, Context context) {
        this.actionService = actionService;
        this.context = context;
    }

    /**
     * Sends a follow or unfollow request for one pet; the list only changes after the request
     * succeeds.
     */
    private void requestFollow(String id, String action, final int position, final List<MyLikeListBean.ResultBean.PostListBean> items) {
        RetrofitFactory.getInstence().API()
                .attentionPet(id, action)
                .compose(this.<BaseEntity<AttentionBean.ResultBean>>applySchedulers())
                .subscribe(new BaseObserver<AttentionBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<AttentionBean.ResultBean> bean) throws Exception {
                        // The same pet can appear in several posts, so every item whose pet id
                        // matches is updated and refreshed, not just the tapped row.
                        if (action.equals("DO")) {//关注
                            EventBus2.getInstance().dispatch(EventKeys.eventMyLike, 0);
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getPetId().equals(id)) {
                                    items.get(i).setFollowIs("Y");
                                    refreshItem(i);
                                }
                            }
                        } else {
                            // Any action other than "DO" is treated as an unfollow and marks
                            // matches "N".
                            EventBus2.getInstance().dispatch(EventKeys.eventCancelLike, 0);
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getPetId().equals(id)) {
                                    items.get(i).setFollowIs("N");
                                    refreshItem(i);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when the list is null or empty, and then leaves the stored position unchanged.
     */
    final void handleItemAction(int id, int position, MyLikeListBean.ResultBean.PostListBean bean, List<MyLikeListBean.ResultBean.PostListBean> items) {
        if(items!=null&&items.size()>0){
            this.position = position;
            switch (id) {
                case R.id.item_action_like:
                    // A like request goes out only while the current user's thumbs-up count for
                    // the post is 0 to 2; for example, a count of 3 shows the limit toast instead.
                    if (bean.getThumbsupTimes() >= 0 && bean.getThumbsupTimes() < 3) {
                        actionService.cancelFavour2(position, bean.getId(), "DO");
                    } else {
                        Toast.makeText(context, R.string.limit_like, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.item_action_comment:  //跳转到详情
                case R.id.iv_pic0:
                case R.id.banner_viewPager:
                    // Comment, first picture and banner taps all open the post details, with
                    // request code 8 so the calling `Activity` gets a result back.
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("flag","flag");
                    intent.putExtra("postId", bean.getId());
                    ((Activity) context).startActivityForResult(intent, 8);
                    break;
                case R.id.item_action_collect:
                    // Toggles the collection: a post already marked "Y" sends "UNDO", and any
                    // other value sends "DO".
                    if(bean.getCollectionIs().equals("Y")){
                        actionService.cancelCollect2(position, bean.getId(), "UNDO");
                    }else{
                        actionService.cancelCollect2(position, bean.getId(), "DO");
                    }

                    break;
                case R.id.pet_follow:
                    // Only "Y" and "N" are acted on; any other follow state sends no request.
                    if (bean.getFollowIs().equals("Y")) {
                        requestFollow(bean.getPetId(), "UNDO", position, items);
                    } else if (bean.getFollowIs().equals("N")) {
                        requestFollow(bean.getPetId(), "DO", position, items);
                    }
                    break;
                case R.id.pet_info:
                    Intent intent2 = new Intent(context, PetHomePageActivity.class);
                    intent2.putExtra("userId", bean.getUserId());
                    intent2.putExtra("petId", bean.getPetId());
                    context.startActivity(intent2);
                    break;
                default:
                    break;
            }
        }

    }

    public int getPosition() {
        return position;
    }

    public BaseRecycleViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * The range starts at the stored position and uses the adapter's full item count as its
     * length, so that row and every later one is rebound.
     */
    public void refreshCurrentItem() {
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
    }

    public void refreshItem(int position) {
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
    }


    /**
     * Items are handed to `LikePostAdapter` both as its data and as the list its click callbacks
     * pass back, so follow updates see the same rows the adapter shows.
     */
    public void setupRecyclerView(RecyclerView recyclerView, List<MyLikeListBean.ResultBean.PostListBean> items) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setFocusableInTouchMode(false);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter = new LikePostAdapter(this, context, items, R.layout.item_my_like, items));
        recyclerView.setAdapter(adapter);
        // Change animations are turned off so the range refreshes redraw rows in place.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * Runs the subscription on the IO scheduler and delivers results on the Android main thread,
     * so observers such as the one in `requestFollow` can touch views.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


}
