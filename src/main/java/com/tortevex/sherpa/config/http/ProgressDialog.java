/*
 * Builds and tracks one loading dialog at a time through static fields. createLoadingDialog
 * inflates the layout, picks a status label from a code and starts a spinning animation. It then
 * shows the dialog centred, keeping it in loadingDialog and its label in tv_status. cancle cancels
 * whichever dialog was built last, and setStatus returns that label so callers can change its
 * text. For codes "1" and "5" a key listener checks application state and the registered
 * RecordCancelListener before it lets the dialog close.
 */
package com.tortevex.sherpa.config.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.util.Logger;

public class ProgressDialog {
	/**
	 * Each new dialog overwrites this reference, so an earlier dialog that is still showing can no
	 * longer be cancelled through cancle.
	 */
	public static Dialog loadingDialog;
	private static android.app.ProgressDialog progressDialog;
	private static TextView tv_status;
	private static RecordCancelListener record;

	/**
	 * Does nothing if no dialog was ever built or if the last one is already hidden.
	 */
	public static void cancle() {
		if (loadingDialog == null) {
			return;
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	public static Dialog createLoadingDialog(Context context, String status) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.all_layout);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.loadingImageView);
		tv_status = (TextView) v.findViewById(R.id.tv_status);

		// Codes "1" to "6" choose the status text, and any other code hides the label. A null status
		// throws, and show catches that.
		if(status.equals("1")){
			tv_status.setVisibility(View.VISIBLE);
		}else if(status.equals("2")){
			tv_status.setText(R.string.now_connect);
			tv_status.setVisibility(View.VISIBLE);
		}else if(status.equals("3")){
			tv_status.setVisibility(View.VISIBLE);
			tv_status.setText(R.string.command_suc);
		}else if(status.equals("4")){
			tv_status.setVisibility(View.VISIBLE);
			tv_status.setText(R.string.command_wait);
		}else if(status.equals("5")){
			tv_status.setText(R.string.try_again);
			tv_status.setVisibility(View.VISIBLE);
		}else if(status.equals("6")){
			tv_status.setText(R.string.termal_continue);
			tv_status.setVisibility(View.VISIBLE);
		}else {
			tv_status.setVisibility(View.GONE);
		}
		// 加载动画
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.mr_loading_drawable_rotating);
		// A linear interpolator keeps the rotation at an even speed, with no easing at each turn.
		animation.setInterpolator(new LinearInterpolator());
		spaceshipImage.startAnimation(animation);

		loadingDialog = new Dialog(context, R.style.progressDialog);// 创建自定义样式dialog
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		// By default the back key cancels the dialog; for codes "1" and "5" the key listener below
		// runs first and can consume the key.
		loadingDialog.setCancelable(true);
		// Only codes "1" and "5" get the key handler. Every key sets the record_must text. While
		// runningRecordId is not "0" the key is consumed and the dialog stays; unless a cancel is in
		// flight the record listener is also called, so it must be set first. When runningRecordId
		// is "0" the dialog is dismissed and the key passes on.
		if (status.equals("1")||status.equals("5")) {
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
					tv_status.setText(R.string.record_must);

					Logger.info("record==========" + MyApplication.runningRecordId);
					if (!MyApplication.runningRecordId.equals("0")) {
						if (!MyApplication.recordCancelInFlight) {
							record.onRecordCanceled(dialogInterface);
						}
						return true;
					} else {
						dialogInterface.dismiss();
						return false;
					}
				}
			});
		}

		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		loadingDialog.show();// 显示dialog
		return loadingDialog;

	};

	public interface RecordCancelListener {
		void onRecordCanceled(DialogInterface dialogInterface);
	}

	/**
	 * Only one static listener exists, so each call replaces the previous one for every dialog.
	 */
	public static void setRecordCancelListener(RecordCancelListener listener) {
		record = listener;
	}

	/**
	 * Wraps createLoadingDialog so that any exception from it, such as the one a null status
	 * raises, is printed rather than thrown to the caller.
	 */
	public static void show(Context mContext, boolean cancel, String status) {
		try {
			createLoadingDialog(mContext, status);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the label of the most recently built dialog, or null before any dialog has been
	 * built.
	 */
	public static TextView setStatus() {
		return tv_status;
	}
}
