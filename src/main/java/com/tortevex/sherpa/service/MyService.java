/*
 * Fetches the current pet position once when the service is created and announces the outcome on
 * EventBus2. onCreate calls requestPosition, which sends the request on the io scheduler through
 * applySchedulers and handles the reply on the Android main thread. A reply with the success flag
 * converts the coordinates, builds a pipe-separated string in the location field and dispatches
 * eventLocationSuccess. A reply with any other flag, or a request error, dispatches
 * eventLocationFail instead. The LocalBinder returned from onBind declares no members of its own.
 */
package com.tortevex.sherpa.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.amap.api.maps.model.LatLng;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.PositionBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.RetrofitFactoryForMap;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.tortevex.sherpa.util.TimeUtil;

public class MyService extends Service{
    private String location;
    private LatLng currentLatLng;
    /**
     * A single instance is created with the service and returned from every onBind call.
     */
    private MyService.LocalBinder binder = new MyService.LocalBinder();


    private void requestPosition() {
        Logger.info("getPosition");
        // MyApplication.currentTermId and currentPetId are read at the moment of the call, so the
        // request targets whatever those hold when the service is created.
        RetrofitFactoryForMap.getInstence().API().getPetPosition(MyApplication.currentTermId,MyApplication.currentPetId,"1")
                .compose(applySchedulers())
                .subscribe(new Observer<BaseEntity<PositionBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BaseEntity<PositionBean.ResultBean> posBean) {
                        // Only the flag "0000" takes the success path; any other flag shows the
                        // server's message as a toast and reports failure.
                        if(posBean.getFlag().equals("0000")){
                            int accuracy=posBean.getResult().getAccuracy();//精准度
                            // Points whose uptype is "GPS" go through CoordinateUtil.gpsToAmap
                            // before use; points of any other uptype are used with their latitude
                            // and longitude as received.
                            if(posBean.getResult().getUptype().equals("GPS")){
                                currentLatLng = CoordinateUtil.gpsToAmap(getApplicationContext(),Double.valueOf(posBean.getResult().getLatitude()),Double.valueOf(posBean.getResult().getLongitude()));
                            }else {
                                currentLatLng = new LatLng(Double.valueOf(posBean.getResult().getLatitude()),Double.valueOf(posBean.getResult().getLongitude()));
                            }
                            // Worked example: latitude 30.5, longitude 120.1, a formatTimeAgo
                            // result T and accuracy 50 give "30.5|120.1|T|50".
                            location = currentLatLng.latitude+"|"+currentLatLng.longitude;
                            Logger.info("getPosition curLocation:"+location);
                            String  postime= TimeUtil.formatTimeAgo(posBean.getResult().getTime());
                            location +="|"+postime+"|"+accuracy;
                            // The event carries only 0 as its payload, not the location string.
                            EventBus2.getInstance().dispatch(EventKeys.eventLocationSuccess, 0);
                        }else {
                            Toast.makeText(MyService.this, posBean.getMsg(), Toast.LENGTH_SHORT).show();
                            EventBus2.getInstance().dispatch(EventKeys.eventLocationFail, 0);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure ends here without reaching onNext, so
                        // listeners still get exactly one failure event.
                        NetworkErrorToaster.showNetworkError(e,getApplicationContext());
                        EventBus2.getInstance().dispatch(EventKeys.eventLocationFail, 0);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Subscription work runs on the io scheduler and results are delivered on the main thread. The
     * onNext handler needs that because it shows toasts from the service context. The type
     * parameter lets any observable be composed with it.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public class LocalBinder extends Binder {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding again to a running service does not repeat the request, because onBind only
        // returns the binder.
        requestPosition();//开启服务的时候访问接口
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
