/*
 * Broadcast receiver that relays push messages to a FacilityListener. On the push action it reads
 * the extras JSON, branches on its msgflag and calls onBind, onUnbind or onRecordFinished with
 * fields taken from that JSON. Other actions and flags are ignored.
 */
package com.tortevex.sherpa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortevex.sherpa.bind.FacilityListener;
import com.tortevex.sherpa.display.JsonUtil;

import java.lang.ref.WeakReference;

/**
 * 推送监听
 * 接收设备绑定、解绑和录制完成的通知
 */
public class PushReceiver extends BroadcastReceiver {
    /**
     * Held weakly so a registered receiver does not keep the listener alive; once the listener is
     * collected, broadcasts are dropped.
     */
    private WeakReference<FacilityListener> listenerRef;

    public PushReceiver(FacilityListener _listener) {
        this.listenerRef = new WeakReference<>(_listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.listenerRef == null) {
            return;
        }
        FacilityListener listener = this.listenerRef.get();
        if (listener == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.tortevex.sherpa.PUSH_MESSAGE".equals(action)) {
            intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            // Missing or malformed extras yield a null flag, which matches no branch; each later
            // field read parses the JSON again.
            String msgflag = JsonUtil.getJsonString(extras, "msgflag");
            if ("NOTIFY_FACILITY_BIND".equals(msgflag)) {
                listener.onBind(JsonUtil.getJsonString(extras, "petId"), JsonUtil.getJsonString(extras, "termId"));
            } else if ("NOTIFY_FACILITY_UNBIND".equals(msgflag)) {
                listener.onUnbind();
            } else if ("NOTIFY_MEDIA_RECORE".equals(msgflag)) {
                listener.onRecordFinished(JsonUtil.getJsonString(extras, "petId"),
                        JsonUtil.getJsonString(extras, "termId"),
                        JsonUtil.getJsonString(extras, "recordId"),
                        JsonUtil.getJsonString(extras, "recordUrl"));
            }
        }
    }

}
