/*
 * Builds one shared Retrofit on first use and hands out API proxies from it. Every call runs
 * through the two OkHttp interceptors in the order they are added: the token interceptor first,
 * then the server override. Both read their inputs on each request, so a new login or a changed
 * property takes effect without rebuilding the client.
 */
package com.norreno.store.http;

import android.text.TextUtils;

import com.norreno.store.BuildConfig;
import com.norreno.store.cache.TokenManager;
import com.norreno.store.entity.LoginResponseEntity;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提供全局唯一的 Retrofit：OkHttp 客户端、Gson 解析、RxJava2 适配，基础地址 BuildConfig.BASE_URL。
 * 已登录时每个请求带上保存的 token（请求头 Authorization）。
 * 设置了系统属性 store.server（如 "http://127.0.0.1:8080"）时，所有请求的 scheme/host/port
 * 都改为该服务器，无论代码里写的是哪个主机。
 */
public class RetrofitManager {

    /**
     * 替换服务器的系统属性名
     */
    private static final String SERVER_PROPERTY = "store.server";

    private static final String HEADER_TOKEN = "Authorization";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new ServerInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two managers.
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every service interface shares the same client, interceptors and base URL.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 带上登录后保存的 token
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            LoginResponseEntity data = TokenManager.getData();
            // Missing login data or an empty token leaves the request unchanged; header() replaces
            // any Authorization value already on the request.
            if (data != null && !TextUtils.isEmpty(data.getToken())) {
                request = request.newBuilder().header(HEADER_TOKEN, data.getToken()).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * 把请求改发到 store.server 指定的服务器（只换 scheme/host/port，路径和参数不变）
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (!TextUtils.isEmpty(server)) {
                HttpUrl target = HttpUrl.get(server);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
