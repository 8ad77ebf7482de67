// Stand-in for the Weibo SDK's Oauth2AccessToken: a sign-in's token, user id and expiry, read from its bundle.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private final Bundle bundle;

    private Oauth2AccessToken(Bundle bundle) {
        this.bundle = bundle;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        return bundle == null ? null : new Oauth2AccessToken(new Bundle(bundle));
    }

    public String getToken() {
        return bundle.getString("access_token", "");
    }

    public String getUid() {
        return bundle.getString("uid", "");
    }

    /** Expiry time in milliseconds since the epoch. */
    public long getExpiresTime() {
        return bundle.getLong("expires_time", 0);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(getToken()) && getExpiresTime() > System.currentTimeMillis();
    }

    public Bundle getBundle() {
        return bundle;
    }
}
