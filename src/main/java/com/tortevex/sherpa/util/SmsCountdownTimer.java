/*
 * Disables a send-code button and counts down on it once per second through a Handler, then
 * restores the button and its text when the count runs out.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.tortevex.sherpa.R;

public class SmsCountdownTimer {
    private int count=60;
    private Handler mHandler;
    private TextView button;//按钮

    public SmsCountdownTimer(TextView button){
        this.button=button;
        init();
    }

    private void init(){
        // A Handler made without a Looper binds to the creating thread's looper. Each message 1
        // lowers count, so the first tick shows "(59s)"; the tick that reaches 0 resets count to
        // 60 and re-enables the button.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 1){
                    count--;
                    if(count == 0){
                        count = 60;
                        button.setClickable(true);//设置可点击
                        button.setText(R.string.sendsms);
                        mHandler.removeMessages(1);
                    }else{
                        button.setClickable(false);//设置不可点击
                        button.setText("("+count+"s)");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    Logger.info("count==================================" + count);
                }

            }
        };
    }

    public void start(Context context){
        button.setClickable(false);//设置不可点击
        // Clearing pending ticks first keeps a second start from running two chains; count is not
        // reset, so a restart continues from its current value.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
