/*
 * Handles push SDK broadcasts, taking a branch chosen by the intent's action string. Registration,
 * received-notification, rich-push and connection actions are only logged. Custom messages go to
 * processCustomMessage, which rebroadcasts them inside the app. Opened notifications go to
 * onNotificationOpen, which reads "msgflag" from the extra JSON and starts the matching activity.
 * Each call first logs its extras through printBundle. The intent and postId fields are written by
 * onNotificationOpen and persist on the receiver object between calls.
 */
package com.tortevex.sherpa.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.display.JsonUtil;
import com.tortevex.sherpa.ui.activity.ManagerAccreditActivity;
import com.tortevex.sherpa.ui.activity.NoticeDetailsActivity;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;
import com.tortevex.sherpa.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";
	/**
	 * Set by whichever msgflag case matched in onNotificationOpen, then read to start the
	 * activity.
	 */
	private Intent intent;
	/**
	 * Holds the id read from the extra JSON: under petId in most cases, and under postId for
	 * NOTIFY_PET_FRIENDS_COMMENT.
	 */
	private String postId;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			// printBundle runs before any branch. A null extras bundle makes it throw a
			// NullPointerException, which the catch below takes, so no branch runs.
			Logger.info("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) { //接收Registration Id
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Logger.info("[MyReceiver] Registration Id : " + regId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Logger.info("Notification id:" + bundle.getInt("cn.jpush.android.NOTIFICATION_ID") +
						", title:" + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")+
						", flag:" + bundle.getString("cn.jpush.android.EXTRA"));
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {     //接收到自定义消息
				Logger.info("[MyReceiver] customized message:" + bundle.getString("cn.jpush.android.MESSAGE"));
				processCustomMessage(context, bundle);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) { //接收到通知后的跳转
				String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
				Logger.info("[MyReceiver] notification opened:" + extrasStr);
				onNotificationOpen(context, extrasStr);


			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				String extras = bundle.getString("cn.jpush.android.EXTRA");
				Logger.info("[MyReceiver] RICH PUSH CALLBACK: " + extras);


			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Logger.info("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);


			} else {
				Logger.info("[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	//打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one "\nkey:..., value:..." line per extra, reading each key with its own type:
		// NOTIFICATION_ID as int, CONNECTION_CHANGE as boolean, and the rest as String. EXTRA
		// yields one line per JSON field, so {"msgflag":"NOTIFY_MGJ","taskId":"7"} gives "[msgflag
		// - NOTIFY_MGJ]" and "[taskId - 7]". An empty or unparsable EXTRA adds no line.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.info( "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Logger.info("Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Rebroadcasts the custom message inside the app under action
	 * com.tortevex.sherpa.PUSH_MESSAGE. "extras" is attached only if it parses as a non-empty JSON
	 * object, so "{}" or invalid JSON leaves it off.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		Logger.info(bundle.toString());
		String message = bundle.getString("cn.jpush.android.MESSAGE");
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		Intent msgIntent = new Intent("com.tortevex.sherpa.PUSH_MESSAGE");
		msgIntent.putExtra("message", message);
		if (!ExampleUtil.isEmpty(extras)) {
			try {
				JSONObject extrasJson = new JSONObject(extras);
				if (extrasJson.length() > 0) {
					msgIntent.putExtra("extras", extras);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Sent even when message is null or extras was left off. LocalBroadcastManager delivers
		// only to receivers registered with it in this process.
		LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
	}

	/**
	 * Looks up msgflag in the extra JSON and builds an Intent for the matching screen, carrying
	 * ids from the same JSON. A flag that matches no case builds no new Intent.
	 */
	private void onNotificationOpen(Context context,String extrasStr) {
		String typeName;

		String msgFlag = JsonUtil.getJsonString(extrasStr, "msgflag");
		switch (msgFlag) {

			// Passes the id read under petId to PostDetailsActivity as its postId extra.
			case "NOTIFY_PET_FRIENDS_ATTENTION":
				postId = JsonUtil.getJsonString(extrasStr, "petId");
				intent = new Intent(context, PostDetailsActivity.class);
				intent.putExtra("postId", postId);

				break;
			// Sends the pet id to PetHomePageActivity together with a fixed userId value.
			case "NOTIFY_PET_FRIENDS_ATTENTION_PET_DYNAMIC":
				postId = JsonUtil.getJsonString(extrasStr, "petId");
				intent = new Intent(context, PetHomePageActivity.class);
				intent.putExtra("petId", postId);
				intent.putExtra("userId", "ss");

				break;
			// The only case that reads the postId key of the JSON.
			case "NOTIFY_PET_FRIENDS_COMMENT":
				 postId = JsonUtil.getJsonString(extrasStr, "postId");
				Logger.info("postId" + postId);
				intent = new Intent(context, PostDetailsActivity.class);
				intent.putExtra("postId", postId);
				break;
			case "NOTIFY_PET_ACCREDIT":
				postId = JsonUtil.getJsonString(extrasStr, "petId");
				intent = new Intent(context, ManagerAccreditActivity.class);
				intent.putExtra("petId",postId);
				break;
			// A cancelled authorization returns to MainActivity, still carrying the pet id.
			case "NOTIFY_PET_ACCREDIT_CANCEL":
				postId = JsonUtil.getJsonString(extrasStr, "petId");
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("petId",postId);
				break;
			// typeName fills both title and labelName. isNotify is set to the literal "isNotify"
			// as a marker for the details screen.
			case "NOTIFY_MGJ":
				typeName = JsonUtil.getJsonString(extrasStr, "typeName");
				String taskId = JsonUtil.getJsonString(extrasStr, "taskId");
				String notifyId =  JsonUtil.getJsonString(extrasStr, "notifyId");
				intent = new Intent(context, NoticeDetailsActivity.class);
				intent.putExtra("taskId",taskId);
				intent.putExtra("title",typeName);
				intent.putExtra("labelName",typeName);
				intent.putExtra("notifyId",notifyId);
				intent.putExtra("isNotify","isNotify");
				break;

		}
		if(intent!=null){

			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity,
			// and startActivity would throw without it. CLEAR_TOP closes any activities above an
			// existing instance of the target in its task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}



}
