/*
 * Fetches one task's details by task and warning id through the Retrofit API, moves the result to
 * the main thread with ioToMainTransformer, stores it in taskResult and passes its fields to a
 * TaskDetailListener. setListener must be called before the response arrives, because onSuccees
 * calls the listener without a check.
 */
package com.tortevex.sherpa.util;

import android.content.Context;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.WarnDetailsBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.listener.TaskDetailListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeDetailsUtils {

    /**
     * Passed to BaseObserver and used to read the fallback pet name string.
     */
    Context context;
    private TaskDetailListener listener;
    /**
     * Holds the latest result for callers that read it after the callback, and is null until a
     * request succeeds.
     */
    public WarnDetailsBean.ResultBean taskResult;

    public NoticeDetailsUtils(Context context) {
        this.context = context;
    }

    public void loadTaskDetails(String taskId, String warnId){
        // Each call starts an independent request, so when responses arrive out of order
        // taskResult holds whichever finished last.
        RetrofitFactory.getInstence().API().getMgjTaskDetails(taskId, warnId)
                .compose(ioToMainTransformer())
                .subscribe(new BaseObserver<WarnDetailsBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<WarnDetailsBean.ResultBean> taskBeanBaseEntity) throws Exception {

                        taskResult = taskBeanBaseEntity.getResult();

                        // This local taskId shadows the method parameter and is taken from the
                        // response.
                        String taskId = taskBeanBaseEntity.getResult().getTaskId();
                        String labelId = taskBeanBaseEntity.getResult().getLabelId();
                        String label = taskBeanBaseEntity.getResult().getLabel();
                        String petId = taskBeanBaseEntity.getResult().getPetId();
                        String userId = taskBeanBaseEntity.getResult().getUserId();
                        String petHeadFileId = taskBeanBaseEntity.getResult().getPetHeadFileId();
                        String petHeadFileUrl = taskBeanBaseEntity.getResult().getPetHeadFileUrl();
                        String petName = "";
                        // A null or empty pet name is replaced by the no_name2 string resource.
                        if (taskBeanBaseEntity.getResult().getPetName() == null || taskBeanBaseEntity.getResult().getPetName().equals("")) {
                            petName = context.getString(R.string.no_name2);
                        } else {
                            petName = taskBeanBaseEntity.getResult().getPetName();
                        }
                        String beforeType = taskBeanBaseEntity.getResult().getBeforeType();
                        String cycleUnit = taskBeanBaseEntity.getResult().getCycleUnit();
                        String cycleNums = taskBeanBaseEntity.getResult().getCycleNums();
                        String type = taskBeanBaseEntity.getResult().getType();
                        String icon = taskBeanBaseEntity.getResult().getIcon();
                        String qztiming = taskBeanBaseEntity.getResult().getQztiming();
                        // Taken from getRemark and passed in the listener's remaker position.
                        String remaker = taskBeanBaseEntity.getResult().getRemark();
                        String timing = taskBeanBaseEntity.getResult().getTiming();

                        // The arguments are mostly Strings, so a wrong order still compiles. They
                        // must match TaskDetailListener.onTaskDetailLoaded position by position.
                        listener.onTaskDetailLoaded(taskId, remaker, type, userId, petId, timing, beforeType, qztiming, cycleNums, cycleUnit, label,
                                icon, petHeadFileUrl, petName, labelId);


                    }
                });
    }

    public void setListener(TaskDetailListener listener) {
        this.listener = listener;
    }

    //统一化 线程调度
    public  <T> ObservableTransformer<T,T> ioToMainTransformer(){
        // Generic so the same scheduling applies to any Observable type, and each call builds a
        // new transformer.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscription runs on Schedulers.io() and results arrive on the Android main
                // thread, so callbacks may update views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
