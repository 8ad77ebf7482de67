/*
 * Handles replies from a reactive request whose body is a BaseEntity, showing a shared loading
 * dialog on subscribe and closing it on completion, on error and on each reply. onNext sends a
 * reply with flag "0000" to the subclass's onSuccees and any other flag to onCodeError, which maps
 * known error flags to a screen, a logout prompt or a toast. onError turns transport and parsing
 * failures into toasts. The logout prompt calls one static OutLogin shared by every instance, so
 * it has to be registered through ThisOutLogin before such a reply can be confirmed.
 */
package com.tortevex.sherpa.config.http;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.JsonParseException;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.ui.activity.FenceSettingActivity;
import com.tortevex.sherpa.ui.activity.RegActivity;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {
	protected Context mContext;
	private static OutLogin outLogin;
	private SharedPreferences sp;

	public BaseObserver(Context context) {
		mContext = context;
		sp = mContext.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
	}

	public static void ThisOutLogin(OutLogin outLog) {
		outLogin = outLog;
	}

	private void setDialog() {
		final AllDialog normalDialog = new AllDialog(mContext, R.style.all_dialog, mContext.getString(R.string.prompt), "", mContext.getString(R.string.reg_out), new AllDialog.SureListener() {

			@Override
			public void sureClick() {
				// This uses whichever listener was last passed to ThisOutLogin; with none
				// registered the call throws.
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
	 * err.term.16 shows a toast and opens fence settings for the current pet and terminal, and any
	 * other flag only shows the server message as a toast. The application-wide flag is raised
	 * while this dispatch runs.
	 */
	protected void onCodeError(BaseEntity<T> entity) throws Exception {
		MyApplication.handlingErrorReply = true;
		if (entity.getFlag().equals("err.user.3")) {
			Intent intent = new Intent(mContext, RegActivity.class);
			mContext.startActivity(intent);
		} else if (entity.getFlag().equals("err.sys.8") || entity.getFlag().equals("err.sys.9")) {
			setDialog();
		} else if (entity.getFlag().equals("err.term.16")) {
			Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(mContext, FenceSettingActivity.class);
			intent.putExtra("petId", MyApplication.currentPetId);
			intent.putExtra("termId", MyApplication.currentTermId);
			intent.putExtra("status", "setting");
			mContext.startActivity(intent);
		}else {
			Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
		}
		MyApplication.handlingErrorReply = false;
	}

	protected abstract void onSuccees(BaseEntity<T> entity) throws Exception;

	@Override
	public void onComplete() {
		onRequestEnd();
	}

	@Override
	public void onError(Throwable e) {
		Logger.info("onError.........." + e.toString());
		onRequestEnd();
		try {
			// SocketTimeoutException is not a subclass of any type tested here, so it still
			// reaches its own branch below; a throwable of any unlisted type shows no toast.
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

		onRequestStart();
	}

	public void showProgressDialog() {
	// A new dialog is built only when none exists or the last one is hidden, so overlapping
	// requests do not stack dialogs.
	if (ProgressDialog.loadingDialog == null) {
			ProgressDialog.show(mContext, false, mContext.getString(R.string.loading));
		} else {
			if (!ProgressDialog.loadingDialog.isShowing()) {
				ProgressDialog.show(mContext, false, mContext.getString(R.string.loading));
			}
		}
	}

	@Override
	public void onNext(BaseEntity<T> t) {

		// The dialog is closed before dispatch, and exceptions from either handler are logged here
		// rather than passed back to the stream.
		onRequestEnd();
		if (t.getFlag().equals("0000")) {

			try {
				onSuccees(t);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("baseObserver" + mContext.getClass().getName() + e.toString());
			}
		} else {
			try {
				onCodeError(t);

			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("baseObserver" + e.toString());
			}
		}
	}

	public interface OutLogin {
		void setOutLogin();
	}
}
