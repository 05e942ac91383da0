package com.solrodex.seller.user.api;

import android.util.Log;
import android.util.SparseArray;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static Retrofit mRetrofit;
    private static OkHttpClient sOkhttpClient;
    public static ApiService mApiService;
    public static final String TAG = "RetrofitManager";
    /**
     * One instance per host type; capacity 2 matches types 1 and 2.
     */
    private static SparseArray<RetrofitManager> mInstanceManager = new SparseArray<>(2);

    private static String mUrl;

    /**
     * Constructs only on the first call for a host type. Later calls return the cached instance
     * and leave mApiService unchanged.
     */
    public static RetrofitManager builder(int hostType) {
        RetrofitManager instance = mInstanceManager.get(hostType);
        if (instance == null) {
            Log.d(TAG, "builder: ");
            instance = new RetrofitManager(hostType);
            mInstanceManager.put(hostType, instance);
        }
        return instance;
    }

    /**
     * Types other than 1 and 2 yield null, which baseUrl rejects.
     */
    private String getHost(int hostype) {
        String host = null;
        switch (hostype) {
            case 1:
                host = "https://www.seller-shop.example/mobile/";
                break;
            case 2:
                host = "http://www.zhuangbi.info/";
                break;
        }
        return host;
    }


    /**
     * Overwrites the shared static client, Retrofit and mApiService, so they belong to the host
     * type built most recently.
     */
    private RetrofitManager(int host) {
        sOkhttpClient = OkhttClient.getOkhttpClient();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getHost(host))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(sOkhttpClient)
                .build();

        mApiService = mRetrofit.create(ApiService.class);
    }


}
