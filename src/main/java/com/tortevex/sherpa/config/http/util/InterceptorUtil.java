/*
 * Builds an OkHttp logging interceptor at BODY level, so each request and response line, header
 * and body is sent to Logger.info under TAG.
 */
package com.tortevex.sherpa.config.http.util;

import com.tortevex.sherpa.util.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

import java.nio.charset.Charset;

/**
 * 日志拦截器
 */
public class InterceptorUtil {

    public static String TAG = "----";
    private static String Token = "";

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static HttpLoggingInterceptor LogInterceptor(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // TAG is read at log time, so changing it renames the output of every interceptor
                // already built.
                Logger.info(TAG, message);
            }
        });
        //设置 Debug Log 模式
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }



}
