// Stand-in for okhttputils' PostFormBuilder: addFile, url, params and build, written from this app's callers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private final MultipartBody.Builder mBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private String mUrl;

    /**
     * Adds the file as part name, sent under filename; the content type is guessed from filename.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        mBody.addFormDataPart(name, filename,
                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        return this;
    }

    public PostFormBuilder url(String url) {
        mUrl = url;
        return this;
    }

    /**
     * Each entry becomes a form field.
     */
    public PostFormBuilder params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            mBody.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(mUrl), mBody.build());
    }
}
