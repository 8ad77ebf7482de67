/*
 * Requests a verification code by phone or by email through the Retrofit API and reports the
 * outcome on the UI thread. Each request runs on an I/O thread via ioToMainTransformer, shows a
 * loading dialog on subscribe and closes it on result, error or completion. On a "0000" flag it
 * toasts, starts the caller's countdown timer and, when the server returns an isReged value,
 * stores it in MyApplication and dispatches a bind event. Any other flag toasts the server's
 * message.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.widget.Toast;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.biz.bean.GetAuthCodeBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthCodeRequester {
    /**
     * Needs a context that can show dialogs and toasts, and a timer already bound to its button;
     * the method returns at once and the result arrives asynchronously.
     */
    public void requestAuthCode(String phone, String useType, final Context context, final SmsCountdownTimer timer) {
        RetrofitFactory.getInstence().API()
                .getAuthCode(phone, useType)
                .compose(this.ioToMainTransformer())
                .subscribe(new Observer<BaseEntity<GetAuthCodeBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the request is sent, so the dialog covers the whole network
                        // wait.
                        ProgressDialog.show(context, false, context.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseEntity<GetAuthCodeBean.ResultBean> entity) {
                        ProgressDialog.cancle();
                        // Only a flag equal to "0000" counts as success; every other flag, an
                        // empty one included, falls to the server-message toast.
                        if (entity.getFlag().equals("0000")) {
                            Toast.makeText(context, R.string.verification_sended, Toast.LENGTH_SHORT).show();
                            // The countdown starts only after a successful send, so a failed
                            // request leaves the button as it was.
                            timer.start(context);
                            // A non-null isReged is stored in MyApplication before the bind
                            // event, so listeners already see the new value.
                            if (entity.getResult().getIsReged() != null) {
                                MyApplication.isReged = entity.getResult().getIsReged();
                                // Listeners keyed on eventBindPhone get 0 as payload; no event
                                // fires when isReged is null.
                                EventBus2.getInstance().dispatch(EventKeys.eventBindPhone, 0);
                            }
                        } else {
                            Toast.makeText(context, entity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed requests end here instead of in onNext, so the countdown never
                        // starts for them.
                        NetworkErrorToaster.showNetworkError(e, context);
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onComplete() {
                        // On success onComplete follows onNext, so the dialog is cancelled a
                        // second time here; this call also covers a stream that completes without
                        // a value.
                        ProgressDialog.cancle();
                    }
                });
    }

    /**
     * Same flow as requestAuthCode, but sends an email address and, when isReged is present,
     * dispatches eventBindEmail instead of eventBindPhone.
     */
    public void requestAuthEmailCode(String email, String userType, final Context context, final SmsCountdownTimer timer) {
        RetrofitFactory.getInstence().API()
                .getAuthEmailCode(email, userType)
                .compose(this.ioToMainTransformer())
                .subscribe(new Observer<BaseEntity<GetAuthCodeBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ProgressDialog.show(context, false, context.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseEntity<GetAuthCodeBean.ResultBean> entity) {
                        ProgressDialog.cancle();
                        if (entity.getFlag().equals("0000")) {
                            Toast.makeText(context, R.string.verification_sended, Toast.LENGTH_SHORT).show();
                            timer.start(context);
                            if (entity.getResult().getIsReged() != null) {
                                MyApplication.isReged = entity.getResult().getIsReged();
                                EventBus2.getInstance().dispatch(EventKeys.eventBindEmail, 0);
                            }
                        } else {
                            Toast.makeText(context, entity.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetworkErrorToaster.showNetworkError(e, context);
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onComplete() {
                        ProgressDialog.cancle();
                    }
                });
    }

    // 调度线程
    public <T> ObservableTransformer<T, T> ioToMainTransformer() {
        // Subscribing on the I/O scheduler keeps the network call off the main thread, and
        // observing on the Android main thread lets the callbacks touch toasts, dialogs and the
        // timer's button; the raw type is cast back to the caller's T unchecked.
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
