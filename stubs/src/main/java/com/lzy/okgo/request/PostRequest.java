// Stands in for OkGo 3.x (com.lzy.okgo, not served by any registry): only the members the app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** POST: a JSON body (upJson), a multipart body (isMultipart or a file), or a form body. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private boolean multipart;
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        fileParams.put(key, file);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request build(HttpUrl url) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (multipart || !fileParams.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : textParams.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : fileParams.entrySet()) {
                File f = e.getValue();
                // Every file part is sent as application/octet-stream in this stub, whereas OkGo 3
                // guesses each part's type from its file name.
                b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(OCTET, f));
            }
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> e : textParams.entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
            body = b.build();
        }
        return newBuilder(url).post(body).build();
    }
}
