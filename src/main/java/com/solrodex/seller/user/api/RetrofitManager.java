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
     * One instance per host type; capacity TYPE_COUNT holds one per type.
     */
    private static SparseArray<RetrofitManager> mInstanceManager = new SparseArray<>(HostType.TYPE_COUNT);

    private static String mUrl;
    private ApiService mService;

    /**
     * Constructs only on the first call for a host type. Every call points mApiService at the
     * service of the host type it names.
     */
    public static RetrofitManager builder(int hostType) {
        RetrofitManager instance = mInstanceManager.get(hostType);
        if (instance == null) {
            Log.d(TAG, "builder: ");
            instance = new RetrofitManager(hostType);
            mInstanceManager.put(hostType, instance);
        }
        mApiService = instance.mService;
        return instance;
    }

    /**
     * With the system property shop.host set (say http://127.0.0.1:8080), an address keeps its
     * path and takes that scheme, host and port; unset, the address stays as it is.
     */
    public static String url(String address) {
        String host = System.getProperty("shop.host");
        if (host == null || host.isEmpty()) {
            return address;
        }
        return host + address.replaceFirst("^[a-z]+://[^/]+", "");
    }

    /**
     * Types other than TYPE_SHOP and TYPE_ZB yield null, which baseUrl rejects.
     */
    private String getHost(int hostType) {
        String host = null;
        switch (hostType) {
            case HostType.TYPE_SHOP:
                host = "https://www.seller-shop.example/mobile/";
                break;
            case HostType.TYPE_ZB:
                host = "http://www.zhuangbi.info/";
                break;
        }
        return host;
    }


    /**
     * Overwrites the shared static client and Retrofit; the service it creates stays with this
     * host type.
     */
    private RetrofitManager(int hostType) {
        sOkhttpClient = OkhttClient.getOkhttpClient();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url(getHost(hostType)))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(sOkhttpClient)
                .build();

        mService = mRetrofit.create(ApiService.class);
    }


}
