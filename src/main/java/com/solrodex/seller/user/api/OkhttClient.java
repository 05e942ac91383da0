package com.solrodex.seller.user.api;

import com.solrodex.seller.user.app.AccountManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one OkHttpClient every Retrofit service shares. Most shop calls name no key, yet their data
 * is the member's, so the client adds the stored token as "key" to a shop request that lacks one.
 */
public class OkhttClient {

    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getOkhttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new KeyInterceptor())
                    .build();
        }
        return sClient;
    }

    /**
     * GET takes the key as a query parameter, a form POST as a form field, a multipart POST as a
     * form part. A key the request already has is kept. Only the shop API (index.php) is given the
     * token, never the image search host, and nothing is added while logged out.
     */
    private static class KeyInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String key = AccountManager.getInstance().getTokenKey();
            HttpUrl url = request.url();
            if (key == null || key.isEmpty() || !url.encodedPath().endsWith("index.php")
                    || url.queryParameter("key") != null) {
                return chain.proceed(request);
            }
            RequestBody body = request.body();
            if ("GET".equals(request.method())) {
                request = request.newBuilder()
                        .url(url.newBuilder().addQueryParameter("key", key).build())
                        .build();
            } else if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                FormBody.Builder builder = new FormBody.Builder();
                for (int i = 0; i < form.size(); i++) {
                    if (form.name(i).equals("key")) {
                        return chain.proceed(request);
                    }
                    builder.addEncoded(form.encodedName(i), form.encodedValue(i));
                }
                request = request.newBuilder()
                        .method(request.method(), builder.add("key", key).build())
                        .build();
            } else if (body instanceof MultipartBody) {
                MultipartBody multipart = (MultipartBody) body;
                MultipartBody.Builder builder = new MultipartBody.Builder(multipart.boundary())
                        .setType(multipart.type());
                for (MultipartBody.Part part : multipart.parts()) {
                    String disposition = part.headers() == null ? null : part.headers().get("Content-Disposition");
                    if (disposition != null && disposition.contains("name=\"key\"")) {
                        return chain.proceed(request);
                    }
                    builder.addPart(part);
                }
                request = request.newBuilder()
                        .method(request.method(), builder.addFormDataPart("key", key).build())
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
