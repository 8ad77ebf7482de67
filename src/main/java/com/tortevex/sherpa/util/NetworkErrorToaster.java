/*
 * Maps a network failure to a short toast. Connection failures, JSON parse errors, socket timeouts
 * and HTTP error responses each show their own string resource, and any other throwable shows
 * nothing.
 */
package com.tortevex.sherpa.util;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * 网络错误类型提示
 */
public class NetworkErrorToaster {
    public static void showNetworkError(Throwable error, Context context) {
        try {
            // Matched with instanceof, so subclasses of these types take the same branch.
            if (error instanceof ConnectException || error instanceof TimeoutException || error instanceof NetworkErrorException
                    || error instanceof UnknownHostException) {
                Toast.makeText(context, 2131690055, Toast.LENGTH_SHORT).show(); // 连接错误
            } else if (error instanceof JsonParseException) {
                Toast.makeText(context, 2131690059, Toast.LENGTH_SHORT).show(); // 解析错误
            } else if (error instanceof SocketTimeoutException) {
                Toast.makeText(context, 2131690057, Toast.LENGTH_SHORT).show(); // 超时错误
            } else if (error instanceof HttpException) {
                Toast.makeText(context, 2131690056, Toast.LENGTH_SHORT).show(); // 响应错误
            }
        } catch (Exception e) {
            // An Exception raised while building or showing the toast is printed here and not
            // rethrown to the caller.
            e.printStackTrace();
        }
    }
}
