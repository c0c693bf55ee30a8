/* Stand-in for the unserved xUtils 2 library (com.lidroid.xutils): only the members this app calls. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file with HttpURLConnection on a background thread, telling the callback
 * on the main thread its progress (at most every 100 ms, and once at the end with current equal
 * to total), then the written file or the failure.
 */
public class HttpUtils {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final int timeout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The connect and read timeout, in milliseconds. */
    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    /**
     * Downloads url into the file at target. This stand-in always downloads the whole file and keeps
     * the target's name; the app passes false for both autoResume and autoRename.
     */
    public void download(final String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        fail(new HttpException("HTTP " + code + " " + connection.getResponseMessage()));
                        return;
                    }
                    long total = connection.getContentLengthLong();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long current = 0;
                    long lastReport = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now;
                                loading(total, current);
                            }
                        }
                    }
                    // Once done, the size is known even when the server did not send it.
                    loading(total > 0 ? total : current, current);
                    final File result = file;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new ResponseInfo<File>(result));
                        }
                    });
                } catch (IOException e) {
                    fail(new HttpException(String.valueOf(e.getMessage()), e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            private void loading(final long total, final long current) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoading(total, current, false);
                    }
                });
            }

            private void fail(final HttpException error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(error, error.getMessage());
                    }
                });
            }
        }, "HttpUtils-download").start();
    }
}
