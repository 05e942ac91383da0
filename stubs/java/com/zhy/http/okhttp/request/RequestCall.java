// Stand-in for okhttputils' RequestCall: execute(callback), written from this app's callers; okhttp3 runs the call.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.solrodex.seller.user.api.OkhttClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds the okhttp POST from the builder's request and body and runs it on a copy of the app's
 * shared client. That copy adds a network interceptor which swaps in ProgressBody, so inProgress
 * gets written/total, or 1 when contentLength is 0 or -1. A 2xx answer goes to onResponse. Other
 * codes, a failed call or a failed body read go to onError. Every callback gets id 0.
 */
public class RequestCall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request.Builder mRequest;
    private final RequestBody mBody;

    public RequestCall(Request.Builder request, RequestBody body) {
        mRequest = request;
        mBody = body;
    }

    /**
     * Runs the POST on okhttp's own threads through the app's shared client and answers on the
     * main thread. The body is counted for inProgress as it goes out on the network, after the
     * client's own interceptors have seen it.
     */
    public void execute(final StringCallback callback) {
        OkHttpClient client = OkhttClient.getOkhttpClient().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder()
                                .method(request.method(), new ProgressBody(request.body(), callback))
                                .build());
                    }
                })
                .build();
        client.newCall(mRequest.post(mBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    final String body = response.body().string();
                    final int code = response.code();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code >= 200 && code < 300) {
                                callback.onResponse(body, 0);
                            } else {
                                callback.onError(call, new IOException("response code " + code), 0);
                            }
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Passes the body on and reports to inProgress as its bytes are written.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody mBody;
        private final StringCallback mCallback;

        ProgressBody(RequestBody body, StringCallback callback) {
            mBody = body;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? (float) written / total : 1f;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.inProgress(progress, total, 0);
                        }
                    });
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
