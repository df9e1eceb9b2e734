// Stands in for OkGo 3.x (com.lzy.okgo, not served by any registry): only the members the app calls.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * What GET and POST share: headers, text params and the call through OkHttp. The reply comes back on
 * the main thread: a body → onSuccess; no connection, HTTP 404 or ≥500 → onError.
 * When the system property {@code tt.api.base} is set, https://api.example and https://app.example
 * are sent there instead.
 */
public abstract class Request<T, R extends Request<T, R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String[] HOSTS = {"https://api.example", "https://app.example"};

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> textParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            textParams.putAll(params);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        textParams.put(key, String.valueOf(value));
        return (R) this;
    }

    protected abstract okhttp3.Request build(HttpUrl url);

    protected okhttp3.Request.Builder newBuilder(HttpUrl url) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            b.header(e.getKey(), e.getValue());
        }
        return b;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback callback) {
        CLIENT.newCall(build(HttpUrl.get(target()))).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Each error Response here carries only a null body, whereas OkGo 3's error
                // Response also carries the exception and the raw reply.
                MAIN.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response reply) {
                String body;
                try (ResponseBody content = reply.body()) {
                    body = content.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                int code = reply.code();
                if (code == HttpURLConnection.HTTP_NOT_FOUND || code >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    MAIN.post(() -> callback.onError(new Response<>(null)));
                } else {
                    MAIN.post(() -> callback.onSuccess(new Response<>(body)));
                }
            }
        });
    }

    private String target() {
        String base = System.getProperty("tt.api.base");
        if (base != null && !base.isEmpty()) {
            for (String host : HOSTS) {
                if (url.startsWith(host)) {
                    return base + url.substring(host.length());
                }
            }
        }
        return url;
    }
}
