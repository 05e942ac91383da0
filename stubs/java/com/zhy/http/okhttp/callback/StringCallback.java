// Stand-in for okhttputils' StringCallback: the callbacks this app overrides, written from its callers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Every method is called on the main thread. id is the request's id, 0 here.
 */
public abstract class StringCallback {

    /**
     * The body of a successful (2xx) answer.
     */
    public abstract void onResponse(String response, int id);

    /**
     * A failed call, or an answer whose HTTP code is not 2xx.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Upload progress: progress runs from 0 to 1 as the total bytes of the body are sent.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
