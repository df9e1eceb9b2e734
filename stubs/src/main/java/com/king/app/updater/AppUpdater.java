// Stand-in for AppUpdater (com.github.jenly1314.AppUpdater:app-updater; the served 1.1.4 has no
// Builder.serUrl). start() downloads the file at the given url on a worker thread into the app's
// cache dir (written as <name>.tmp, renamed to <name> when complete; a failed download leaves
// nothing). Installing the package is the device's part and is not done here. Like the app's
// network layer, with System property tt.api.base set, https://api.example and
// https://app.example are fetched from that address instead.
package com.king.app.updater;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {

    private static final String TAG = "AppUpdater";

    private final Context mContext;
    private final String mUrl;

    private AppUpdater(Context context, String url) {
        mContext = context.getApplicationContext();
        mUrl = url;
    }

    public void start() {
        Thread worker = new Thread(this::download, "app-updater");
        worker.setDaemon(true);
        worker.start();
    }

    private void download() {
        String name = mUrl == null ? "" : mUrl.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "update.apk";
        }
        File target = new File(mContext.getCacheDir(), name);
        File partial = new File(mContext.getCacheDir(), name + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(redirect(mUrl)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot move " + partial + " to " + target);
            }
            Log.i(TAG, "downloaded " + mUrl + " to " + target);
        } catch (IOException | RuntimeException e) {
            partial.delete();
            Log.e(TAG, "download failed: " + mUrl, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String redirect(String url) {
        String base = System.getProperty("tt.api.base");
        if (base != null && url != null) {
            for (String host : new String[]{"https://api.example", "https://app.example"}) {
                if (url.startsWith(host + "/")) {
                    return base + url.substring(host.length());
                }
            }
        }
        return url;
    }

    public static class Builder {

        private String mUrl;

        public Builder serUrl(String url) {
            mUrl = url;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, mUrl);
        }
    }
}
