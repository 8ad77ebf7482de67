/*
 * Fetches the details of one task and notification pair through Retrofit and passes the fields to
 * a callback. loadDetails issues the request, and applySchedulers moves the network work onto an
 * IO thread and delivery onto the Android main thread. The BaseObserver success hook stores the
 * result in resultBean and unpacks it into fifteen strings for WarnDetailCallback.onDetailsLoaded.
 * setCallback must be called before a response arrives, because the hook uses callback without a
 * null check.
 */
package com.tortevex.sherpa.util;

import android.content.Context;

import com.tortevex.sherpa.biz.bean.WarnDetailsBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.helper.listener.WarnDetailCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WarnDetalisUtils {

    Context context;
    private WarnDetailCallback callback;
    /**
     * Null until the first successful response; each later successful call overwrites it.
     */
    public WarnDetailsBean.ResultBean resultBean;

    public  void setCallback(WarnDetailCallback callback) {
        this.callback = callback;
    }
    public WarnDetalisUtils(Context context) {
        this.context = context;

    }

    /**
     * Returns immediately; the result arrives later on the main thread through the success hook.
     */
    public void loadDetails(String taskId,String notifyId) {
        RetrofitFactory.getInstence().API().getMgjTaskDetails(taskId,notifyId)
                .compose(applySchedulers())
                .subscribe(new BaseObserver<WarnDetailsBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<WarnDetailsBean.ResultBean> t) throws Exception {
                        resultBean = t.getResult();
                        String taskIdTemp;
                        String labelIdTemp;
                        String label;

                        String petId;
                        String petHeadFileUrl;
                        String petName;
                        String beforeType;
                        String cycleUnit;
                        String cycleNums;

                        String type;
                        String icon;
                        String qztiming;
                        String remark;
                        String timing;
                        String userId;
                        taskIdTemp = t.getResult().getTaskId();
                        labelIdTemp = t.getResult().getLabelId();
                        label = t.getResult().getLabel();

                        petId = t.getResult().getPetId();
                        userId = t.getResult().getUserId();
                        t.getResult().getPetHeadFileId();
                        petHeadFileUrl = t.getResult().getPetHeadFileUrl();
                        // A null or empty pet name is replaced with the placeholder "未关联". For
                        // example, "" becomes "未关联", while "Milo" passes through unchanged.
                        if(t.getResult().getPetName()!=null && !t.getResult().getPetName().equals("")){
                            petName = t.getResult().getPetName();
                        }else {
                            petName = "未关联";
                        }
                        beforeType = t.getResult().getBeforeType();
                        cycleUnit = t.getResult().getCycleUnit();
                        cycleNums = t.getResult().getCycleNums();

                        type = t.getResult().getType();
                        icon = t.getResult().getIcon();
                        qztiming = t.getResult().getQztiming();
                        remark = t.getResult().getRemark();
                        timing = t.getResult().getTiming();
                        // The argument order (taskId, remark, type, userId, petId, timing, …,
                        // labelId) differs from the order the fields are read above. The callback
                        // receives them by position, so reordering this list would swap values
                        // between parameters.
                        callback.onDetailsLoaded(taskIdTemp,remark,type,userId,petId,timing,beforeType,qztiming,
                                cycleNums,cycleUnit,label,icon,petHeadFileUrl,petName,labelIdTemp);
                    }
                });
    }


    /**
     * Generic, so it can be composed into any Observable chain. subscribeOn(io) keeps the request
     * off the UI thread, and observeOn(mainThread) lets the callback touch views directly.
     */
    public <T> ObservableTransformer<T,T> applySchedulers() {
        return new ObservableTransformer<T,T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }
}
