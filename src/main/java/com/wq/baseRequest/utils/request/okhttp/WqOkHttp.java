/*
 * Builds GET, form POST and multipart upload requests on one shared OkHttp client and runs them
 * asynchronously, sending every result through enqueue to an OkHttpCallback. Callbacks run on
 * OkHttp's worker thread, so callers must switch threads before touching views. A network failure
 * and an IOException while reading the body both become failOkHttp with a fixed message. Any other
 * non-2xx response becomes failOkHttpCode.
 */
package com.wq.baseRequest.utils.request.okhttp;

import com.wq.baseRequest.utils.request.interfaces.OkHttpCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * @Title: WqOkHttp
 * @Description: OkHttp封装，结果在OkHttp的子线程中回调
 */
public class WqOkHttp {

    /**
     * One static client serves every instance, so connections and threads are reused. Connect,
     * read and write time out after 15, 30 and 60 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * 上传进度
     */
    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    public void getData(String url, Map<String, String> params, OkHttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, before anything is
        // enqueued. Null values go to addQueryParameter, which adds the name without a value.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(url, new Request.Builder().url(builder.build()).build(), callback);
    }

    public void postData(String url, Map<String, String> params, OkHttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are dropped here, so their keys are not sent at all.
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(url, new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /**
     * multipart上传一个文件（字段名file）及参数
     */
    public void uploadFile(String url, Map<String, String> params, File file, final ProgressListener listener, OkHttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // The file is read only when OkHttp writes the body. A missing file therefore fails later
        // as an IOException and reaches failOkHttp.
        final RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The wrapper passes through the file body's content type and length and only adds byte
        // counting on write.
        RequestBody progressBody = listener == null ? fileBody : new RequestBody() {
            @Override
            public MediaType contentType() {
                return fileBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return fileBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                // Each write through this sink adds byteCount to a running total before reporting
                // it. For a 20000-byte file written in chunks of 8192, 8192 and 3616 bytes, the
                // listener sees 8192, 16384 and 20000 out of 20000.
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Runs on the thread writing the request, not the main thread.
                        listener.onProgress(written, total);
                    }
                });
                fileBody.writeTo(counting);
                // Pushes the last buffered bytes through the counting sink, so the final progress
                // call reaches the total.
                counting.flush();
            }
        };
        // The form part is named file and carries the file's own name as its filename.
        body.addFormDataPart("file", file.getName(), progressBody);
        enqueue(url, new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void enqueue(final String url, Request request, final OkHttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failOkHttp(url, "网络不佳，请检查网络后重试！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The whole body is read before the status check. On failure only the status
                    // code and message are passed on.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        callback.successOkHttpCode(url, body);
                    } else {
                        callback.failOkHttpCode(url, String.valueOf(response.code()), response.message());
                    }
                } catch (IOException e) {
                    callback.failOkHttp(url, "网络不佳，请检查网络后重试！");
                } finally {
                    // Closes the response in every branch, so the connection is released.
                    response.close();
                }
            }
        });
    }
}
