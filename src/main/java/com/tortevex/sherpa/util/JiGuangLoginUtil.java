/*
 * Logs into the JMessage instant-messaging service with the user id stored in the "tortevex"
 * preferences. On a success code it caches the avatar path, pushes the stored nickname to the
 * profile and records "2" under PreferenceUtils.oneValue. On 801003 it registers the account and
 * retries the login, and loginState, set to 2 by the register callback, stops a second
 * registration.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.tortevex.sherpa.jgim.util.LoginFailCode;
import com.tortevex.sherpa.jgim.util.SharePreferenceManager;

import java.io.File;
import java.util.List;

public class JiGuangLoginUtil {
    private SharedPreferences preferences;
    private Context context;
    /**
     * Stays 0 until registerUser's callback runs, then stays 2 for the rest of the object's life.
     */
    int loginState;

    public JiGuangLoginUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
    }

    private void registerUser(){
        JMessageClient.register(preferences.getString(PreferenceUtils.juidKey, ""), "<JMESSAGE_PASSWORD>", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int state, String s, List<DeviceInfo> deviceInfos) {
                loginState = 2;
                // Every result sets loginState before the branch, so a later 801003 is reported
                // instead of starting another registration.
                if (state == 0) {
                    loginUser();
                } else {
                    LoginFailCode.getCode(state, context);
                }
            }
        });
    }

    public void loginUser(){

        JMessageClient.login(preferences.getString(PreferenceUtils.juidKey, ""), "<JMESSAGE_PASSWORD>", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int code, String s, List<DeviceInfo> deviceInfos) {

                Logger.info("jiguang login success, code"+code);

                // All three codes listed count as logged in.
                if (code == 0 || code == 898001 || code == 899001) {

                    SharePreferenceManager.setCachedPsw("<CACHED_PASSWORD>");
                    // getMyInfo is read again below for the nickname, and a null avatar file
                    // clears the cached path.
                    File file = JMessageClient.getMyInfo().getAvatarFile();
                    if (file != null) {
                        SharePreferenceManager.setCachedAvatarPath(file.getAbsolutePath());
                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }

                    //设置昵称
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    myInfo.setNickname(preferences.getString(PreferenceUtils.nicknameKey, ""));
                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode != 0) {
                                LoginFailCode.getCode(responseCode, context);
                            }
                        }
                    });


                    // commit writes synchronously, while the nickname update above may still be
                    // pending.
                    preferences.edit().putString(PreferenceUtils.oneValue, "2").commit();

                } else if (code == 801003) {  //未注册

                    // After one register and login round, a second 801003 goes to LoginFailCode.
                    if (loginState == 2) {
                        //注册过
                        LoginFailCode.getCode(code, context);
                    } else {
                        //未注册
                        registerUser();
                    }

                } else {
                    LoginFailCode.getCode(code, context);
                }
            }
        });

    }
}
