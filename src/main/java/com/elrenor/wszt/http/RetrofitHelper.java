/*
 * Lazily builds a single shared ApiService, once. It is backed by an OkHttp client with 15-second
 * connect, read and write timeouts. It uses Gson for body conversion and RxJava 2 call adapters,
 * so service methods can return Observables. The base URL comes from a string resource.
 */
package com.elrenor.wszt.http;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：一个按需创建的 Retrofit 实例
 */
public final class RetrofitHelper {

    /**
     * Declared volatile so that the double-checked locking in apiService() hands other threads a
     * fully built instance.
     */
    private static volatile ApiService sApiService;

    private RetrofitHelper() {
    }

    public static ApiService apiService() {
        if (sApiService == null) {
            synchronized (RetrofitHelper.class) {
                // Checked again inside the lock, so two threads that both pass the first check
                // still build only one instance.
                if (sApiService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                    // The application instance must already exist here. Retrofit rejects a base
                    // URL whose path does not end in a slash.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    sApiService = retrofit.create(ApiService.class);
                }
            }
        }
        return sApiService;
    }
}
