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

import d.a0;
import d.c0;
import d.c_2;
import d.t;
import d.u;
import d.x;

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

    protected RetrofitFactory(int timeOut) {

        // 初始化缓存
        File cacheFile = new File(MyApplication.getAppContext().getCacheDir(), "caheData");
        c_2 mScreenInfo = new c_2(cacheFile, 10 * 1024 * 1024);

        x.b_2 mHttpClient = new x.b_2();
        // 设置连接超时
        mHttpClient.e(timeOut, TimeUnit.SECONDS);
        mHttpClient.f(timeOut, TimeUnit.SECONDS);
        mHttpClient.h(timeOut, TimeUnit.SECONDS);
        // 出错重连
        mHttpClient.g(true);
        // 日志拦截器
        mHttpClient.a(InterceptorUtil.LogInterceptor());
        // 设置缓存
        mHttpClient.b(new HttpCacheInterceptor());
        mHttpClient.d(mScreenInfo);

        x client = mHttpClient.c();
        // 初始化API接口
        Logger.info("RetrofitFactory:------"+MyApplication.isLoggedIn);
        Retrofit retrofit;
        if (MyApplication.isLoggedIn) {//判断当前市这连接服务器还是租户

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

    class HttpCacheInterceptor implements u {

        @Override
        public c0 intercept(u.a_2 chain) throws IOException {
            a0 request = chain.request();
            t.a_2 builder = request.i()
                    .o();
            // 保留原请求的路径和查询参数
            builder.s(request.i().D());
            builder.g(request.i().l());
            //拦截添加信息
            builder.b("token", MyApplication.userAccount);
            builder.b("juid", MyApplication.userPassword);
            builder.b("from", "ANRD");
            builder.b("version", MyApplication.screenDensity + "");
            builder.b("lang", Locale.getDefault().toString() + "");
            a0.a_2 builder1 = request.h();
            builder1.e(request.g(), request.a());
            builder1.h(builder.c());
            c0 response = chain.c(builder1.b());
            return response;
        }
    }

    private class StringDefaultAdapter implements JsonDeserializer<String> {
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            String obj = json.getAsString();
            return obj == null ? "" : obj;
        }
    }

}
