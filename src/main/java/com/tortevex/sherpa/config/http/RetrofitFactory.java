/*
 * Builds one OkHttp client and a Retrofit proxy for APIFunction, and shares them through a static
 * instance. The client gets a 10 MB disk cache, equal timeouts, a logging interceptor and a
 * network interceptor that appends session and client query parameters. The base URL is TestUrl or
 * BaseUrl, chosen by MyApplication.useTestServer. That flag is read only while the instance is
 * built, whereas token, juid and versionCode are read again on every request.
 */
package com.tortevex.sherpa.config.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.config.http.util.InterceptorUtil;
import com.tortevex.sherpa.util.Logger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private Gson gGson;
    private APIFunction mAPIFunction;
    /**
     * Shared by getInstence and newInstence; the subclass keeps its own separate static field, so
     * the two instances never overwrite each other.
     */
    private static RetrofitFactory mRetrofitFactory = null;

    private RetrofitFactory() {}

    private Gson buildGson() {
        if (gGson == null) {
            gGson = new GsonBuilder()
                    //设置String类型的T转换  解决服务器返回null的问题
                    .registerTypeAdapter(String.class, new StringDefaultAdapter())
                    .create();
        }
        return gGson;
    }

    public static RetrofitFactory getInstence() {
        return mRetrofitFactory != null ? mRetrofitFactory : newInstence();
    }

    /**
     * timeOut is in seconds and applies to connect, read and write separately; the constructor is
     * protected so a subclass can supply a different value.
     */
    protected RetrofitFactory(int timeOut) {

        // 初始化缓存
        File cacheFile = new File(MyApplication.getAppContext().getCacheDir(), "caheData");
        // 10 * 1024 * 1024 is 10,485,760 bytes, the most OkHttp keeps under the cache directory
        // before it evicts entries.
        Cache mScreenInfo = new Cache(cacheFile, 10 * 1024 * 1024);

        OkHttpClient.Builder mHttpClient = new OkHttpClient.Builder();
        // 设置连接超时
        mHttpClient.connectTimeout(timeOut, TimeUnit.SECONDS);
        mHttpClient.readTimeout(timeOut, TimeUnit.SECONDS);
        mHttpClient.writeTimeout(timeOut, TimeUnit.SECONDS);
        // 出错重连
        mHttpClient.retryOnConnectionFailure(true);
        // 日志拦截器
        mHttpClient.addInterceptor(InterceptorUtil.LogInterceptor());
        // 设置缓存
        mHttpClient.addNetworkInterceptor(new HttpCacheInterceptor());
        mHttpClient.cache(mScreenInfo);

        OkHttpClient client = mHttpClient.build();
        // 初始化API接口
        Logger.info("RetrofitFactory:------"+MyApplication.useTestServer);
        Retrofit retrofit;
        if (MyApplication.useTestServer) {//判断当前市这连接服务器还是租户

             retrofit = new Retrofit.Builder()
                    .baseUrl(Url.TestUrl)
                    .addConverterFactory(GsonConverterFactory.create(buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        } else {
             retrofit = new Retrofit.Builder()
                    .baseUrl(Url.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        mAPIFunction = retrofit.create(APIFunction.class);
    }

    //这里默认请求时间写住
    public static RetrofitFactory newInstence() {
        synchronized (RetrofitFactory.class){
            mRetrofitFactory = new RetrofitFactory(30);
            return mRetrofitFactory;
        }
    }

    public APIFunction API() {
        return mAPIFunction;
    }

    class HttpCacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder builder = request.url()
                    .newBuilder();
            // 保留原请求的路径和查询参数
            builder.scheme(request.url().scheme());
            builder.host(request.url().host());
            //拦截添加信息
            builder.addQueryParameter("token", MyApplication.token);
            builder.addQueryParameter("juid", MyApplication.juid);
            builder.addQueryParameter("from", "ANRD");
            builder.addQueryParameter("version", MyApplication.versionCode + "");
            // Locale.toString joins language and country with an underscore, for example en_US.
            builder.addQueryParameter("lang", Locale.getDefault().toString() + "");
            Request.Builder builder1 = request.newBuilder();
            builder1.method(request.method(), request.body());
            builder1.url(builder.build());
            Response response = chain.proceed(builder1.build());
            return response;
        }
    }

    private class StringDefaultAdapter implements JsonDeserializer<String> {
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // getAsString converts JSON primitives to text, so a field declared String also
            // accepts a number such as 12, read as "12".
            String value = json.getAsString();
            return value == null ? "" : value;
        }
    }

}
