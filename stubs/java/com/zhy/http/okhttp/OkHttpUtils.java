// Stand-in for okhttputils' OkHttpUtils: only post(), written from this app's callers; okhttp3 does the work.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    /**
     * Starts a form POST: files go as multipart parts, params as form fields.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
