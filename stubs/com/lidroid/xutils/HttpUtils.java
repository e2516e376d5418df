/*
 * Stand-in for xUtils 2's HttpUtils (not served), handing on to OkHttp: send posts the
 * RequestParams (multipart when they hold files) and passes the body text to the callback;
 * download saves the body to a file, reporting progress. Callbacks run on the main thread. Requests
 * follow the valranex.server setting (OkGo's rewrite).
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new OkGo.ServerRewrite()).build();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike xUtils 2, this stub returns no HttpHandler, so a request cannot be cancelled. A GET
     * also sends none of the RequestParams, where xUtils adds their query-string parameters to the
     * URL.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder().url(url);
        if (method == HttpRequest.HttpMethod.GET) {
            builder.get();
        } else {
            builder.method(method.name(), buildBody(params));
        }
        start(callBack);
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    String text = body != null ? body.string() : "";
                    if (response.isSuccessful()) {
                        succeed(callBack, new ResponseInfo<>(text, response.code()));
                    } else {
                        fail(callBack, new HttpException(response.code(), response.message()), text);
                    }
                }
            }
        });
    }

    /**
     * This stub returns no HttpHandler either. onLoading is posted after each read of up to 8192
     * bytes, and total is -1 when the response gives no length.
     */
    public void download(String url, final String target, final RequestCallBack<File> callBack) {
        start(callBack);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    final File file = new File(target);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    final long total = body.contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            final long done = current;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, done, false);
                                }
                            });
                        }
                    }
                    succeed(callBack, new ResponseInfo<>(file, response.code()));
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                }
            }
        });
    }

    private static RequestBody buildBody(RequestParams params) {
        if (params == null) {
            return new FormBody.Builder().build();
        }
        if (params.fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params.bodyParams) {
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : params.bodyParams) {
            multipart.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
        }
        for (Object[] f : params.fileParams) {
            File file = (File) f[1];
            multipart.addFormDataPart((String) f[0], file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        return multipart.build();
    }

    private <T> void start(final RequestCallBack<T> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private <T> void succeed(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private <T> void fail(final RequestCallBack<T> callBack, final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
