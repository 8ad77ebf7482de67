/*
 * Handles BaseEntity replies like BaseObserver but leaves the loading dialog to the caller.
 * onSubscribe and onComplete do nothing, and onNext closes the dialog only for a non-success
 * reply, so onSuccees runs with any open dialog still showing. Error flags become screens, a
 * logout prompt or a toast, and stream errors become toasts. The logout prompt uses its own static
 * OutLogin, separate from BaseObserver's, which must be set through this class's ThisOutLogin.
 */
package com.tortevex.sherpa.config.http;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.JsonParseException;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.ui.activity.RegActivity;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver1<T> implements Observer<BaseEntity<T>> {
	protected Context mContext;
	private static BaseObserver.OutLogin outLogin;

	public BaseObserver1(Context context) {
		mContext = context;
	}

	public static void ThisOutLogin(BaseObserver.OutLogin outLog) {
		outLogin = outLog;
	}

	private void setDialog() {
		final AllDialog normalDialog = new AllDialog(mContext, R.style.all_dialog, mContext.getString(R.string.prompt), "", mContext.getString(R.string.reg_out), new AllDialog.SureListener() {

			@Override
			public void sureClick() {
				outLogin.setOutLogin();
			}

		}, false);
		normalDialog.show();
	}

	public void closeProgressDialog() {
		ProgressDialog.cancle();
	}

	/**
	 * Flag err.user.3 opens RegActivity, and err.sys.8 and err.sys.9 show the logout prompt. Flag
	 * err.term.2 shows nothing, and any other flag shows the server message as a toast. The
	 * application-wide flag is cleared again once the reply is handled.
	 */
	protected void onCodeError(BaseEntity<T> entity) throws Exception {
		MyApplication.handlingErrorReply = true;
		Logger.info(MyApplication.handlingErrorReply + "      nnnnn");
		if (MyApplication.handlingErrorReply) {
			Logger.info("BaseObserver1============true=" + entity.getFlag());
			if (entity.getFlag().equals("err.user.3")) {
				Intent intent = new Intent(mContext, RegActivity.class);
				mContext.startActivity(intent);
			} else if (entity.getFlag().equals("err.sys.8") || entity.getFlag().equals("err.sys.9")) {
				setDialog();
			} else if (entity.getFlag().equals("err.term.2")) {

			} else {
				Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
			}
			MyApplication.handlingErrorReply = false;
		} else {
			Logger.info("BaseObserver1============false=");
			if (entity.getFlag().equals("err.term.8")) {

			} else if (entity.getFlag().equals("err.term.2")) {

			} else {
				Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	protected abstract void onSuccees(BaseEntity<T> entity) throws Exception;

	@Override
	public void onComplete() {

	}

	@Override
	public void onError(Throwable e) {
		Logger.info("onError.........." + e.toString());
		onRequestEnd();
		try {
			// This uses the same mapping as BaseObserver: SocketTimeoutException matches none of
			// the first types, so it gets the timeout message, and unlisted throwables show
			// nothing.
			if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException || e instanceof UnknownHostException) {
				Toast.makeText(mContext, R.string.error_connect, Toast.LENGTH_SHORT).show();
			} else if (e instanceof JsonParseException) {
				Toast.makeText(mContext, R.string.error_json, Toast.LENGTH_SHORT).show();
			} else if (e instanceof SocketTimeoutException) {
				Toast.makeText(mContext, R.string.error_timeout, Toast.LENGTH_SHORT).show();
			} else if (e instanceof HttpException) {
				Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	protected void onRequestEnd() {
		closeProgressDialog();
	}

	protected void onRequestStart() {
		showProgressDialog();
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	public void showProgressDialog() {
		// Unlike BaseObserver, this always builds a new dialog and replaces the shared reference,
		// even when one is already showing.
		ProgressDialog.show(mContext, false, mContext.getString(R.string.loading));
	}

	@Override
	public void onNext(BaseEntity<T> t) {
		// A success reply goes to onSuccees without closing the dialog, and handler exceptions are
		// logged and swallowed.
		if (t.getFlag().equals("0000")) {
			try {
				onSuccees(t);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("baseObserver1      " + e.toString());
			}
		} else {
			onRequestEnd();
			try {
				onCodeError(t);

			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("baseObserver1       " + e.toString());
			}
		}
	}

	public interface OutLogin {
		void setOutLogin();
	}
}
