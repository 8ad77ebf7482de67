// Stand-in for the Weibo SDK's BaseSsoHandler: a Weibo sign-in. With no Weibo app or service here,
// every sign-in fails with a "Weibo is not installed" message, on the main thread.
package com.sina.weibo.sdk.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BaseSsoHandler {
    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFailure(new WbConnectErrorMessage("not_installed", "Weibo is not installed")));
    }

    /** No sign-in ever goes out to another app, so no result comes back to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
