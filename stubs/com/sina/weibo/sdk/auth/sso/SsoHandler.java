// Stand-in for the Weibo SDK's SsoHandler: the sign-in of an activity (see BaseSsoHandler).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.BaseSsoHandler;

public class SsoHandler extends BaseSsoHandler {
    public SsoHandler(Activity activity) {
    }
}
