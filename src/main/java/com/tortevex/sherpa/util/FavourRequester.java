/*
 * Sends collect and favour toggles to the server and hands the results back to the screen through
 * two listeners given at construction. Both calls run on an I/O thread and report on the main
 * thread via ioToMainTransformer. A BaseObserver built with the stored context receives each
 * response, and the overridden onSuccees holds each call's reaction.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.widget.Toast;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.FavourBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavourRequester {
    private Context context;
    private ResultListener collectListener;
    private StatusListener favourListener;

    public FavourRequester(Context ctx, ResultListener collectListener, StatusListener favourListener) {
        this.context = ctx;
        this.favourListener = favourListener;
        this.collectListener = collectListener;
    }

    /**
     * position and obj_id are only passed through to the listener so the caller can update the
     * matching row; action goes to the server and also picks the toast.
     */
    public void cancelCollect2(final int position, final String obj_id, final String action) {
        RetrofitFactory.getInstence().API()
                .cancelCollect(obj_id, action)
                .compose(this.ioToMainTransformer())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        // "DO" shows the collection-success toast; any other action string shows
                        // the cancellation toast.
                        if (action.equals("DO")) {
                            Toast.makeText(mContext, R.string.com_collectionsuccess, Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(mContext, R.string.cancel_successful, Toast.LENGTH_SHORT).show();
                        }

                        // Runs after the toast and only in onSuccees, so the caller's row changes
                        // only once the server accepted the toggle.
                        collectListener.onResult(position, obj_id, action);
                    }
                });
    }

    public void cancelFavour2(final int position, final String obj_id, final String action) {
        RetrofitFactory.getInstence().API()
                .cancelFavour(obj_id, action)
                .compose(this.ioToMainTransformer())
                .subscribe(new BaseObserver<FavourBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<FavourBean.ResultBean> t) throws Exception {
                        Logger.info("宠爱位置：" + position + " " + t.getResult().getThumbsupNums() + " " + t.getResult().getThumbsupTimes());
                        // Passes the server's updated thumbs-up count, thumbs-up times and active
                        // fraction with the row position, letting the caller refresh the numbers
                        // without reloading the list.
                        favourListener.onStatus(position, obj_id, action, t.getResult().getThumbsupNums(),
                                t.getResult().getThumbsupTimes(), t.getResult().getActiveFraction());
                    }
                });
    }

    public <T> ObservableTransformer<T, T> ioToMainTransformer() {
        ObservableTransformer observableTransformer = new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
        return (ObservableTransformer<T, T>) observableTransformer;
    }
}
