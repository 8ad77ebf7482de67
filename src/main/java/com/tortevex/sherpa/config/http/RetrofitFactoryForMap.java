/*
 * Reuses the whole RetrofitFactory setup under its own static instance, so its API() proxy and
 * client are separate from the parent's.
 */
package com.tortevex.sherpa.config.http;

public class RetrofitFactoryForMap extends RetrofitFactory {
    public static RetrofitFactoryForMap mRetrofitFactoryForMap = null;
    protected RetrofitFactoryForMap(int timeOut) {
        super(timeOut);

    }
    public static RetrofitFactoryForMap getInstence() {
        return mRetrofitFactoryForMap != null ? mRetrofitFactoryForMap : newInstence();
    }

    public static RetrofitFactoryForMap newInstence() {
        synchronized (RetrofitFactoryForMap.class){
            // 550 seconds, about nine minutes, for each of connect, read and write.
            mRetrofitFactoryForMap = new RetrofitFactoryForMap(550);
            return mRetrofitFactoryForMap;
        }
    }

}
