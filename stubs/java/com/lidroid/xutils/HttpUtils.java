// Stand-in for xUtils 2 (not served here): downloads handed on to OkHttp, with the callbacks posted
// to the main looper.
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
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    private static final long PROGRESS_EVERY_MS = 100;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    public HttpUtils(int timeoutMs) {
        client = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Saves url to target. With autoResume an existing file is continued by a Range request; a 416
     * answer fails with "maybe the file has downloaded completely". autoRename (the app passes
     * false) is not supported: the file keeps the target's name.
     */
    public void download(String url, String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callback) {
        // Unlike xUtils 2, whose download returns an HttpHandler that can cancel the transfer,
        // this returns nothing and keeps no reference to the OkHttp call, so a started download
        // cannot be stopped.
        final File file = new File(target);
        final long have = autoResume && file.isFile() ? file.length() : 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        Request.Builder request;
        try {
            request = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            fail(callback, new HttpException(e), e.getMessage());
            return;
        }
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.code() == 416) {
                        String msg = "maybe the file has downloaded completely";
                        fail(callback, new HttpException(msg), msg);
                    } else if (!response.isSuccessful()) {
                        String msg = response.code() + " " + response.message();
                        fail(callback, new HttpException(msg), msg);
                    } else {
                        save(body, response.code() == 206 ? have : 0, file, callback);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(new ResponseInfo<>(file));
                            }
                        });
                    }
                } catch (IOException e) {
                    fail(callback, new HttpException(e), e.getMessage());
                }
            }
        });
    }

    private void save(ResponseBody body, long done, File file, final RequestCallBack<File> callback) throws IOException {
        final long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
        long current = done, lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_EVERY_MS || current == total) {
                    lastReport = now;
                    final long at = current;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoading(total, at, false);
                        }
                    });
                }
            }
        }
    }

    private void fail(final RequestCallBack<File> callback, final HttpException error, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }
}
