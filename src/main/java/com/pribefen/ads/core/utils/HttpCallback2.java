/*
 * Adapts an OkHttp callback for an HttpRequestHandler. A response becomes an HttpResponse that
 * carries only success, status code and message. The response is then closed and its error code is
 * logged. That work is posted to Downloader.handler when the callback arrives off the main thread
 * and is done inline otherwise.
 */
package com.pribefen.ads.core.utils;

import android.os.Looper;

import com.pribefen.ads.zd.core.domain.HttpResponse;
import com.pribefen.ads.zd.core.exception.ErrorCodes;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpCallback2 implements Callback {
    public final HttpRequestHandler delegate;

    public HttpCallback2(HttpRequestHandler httpRequestHandler) {
        this.delegate = httpRequestHandler;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Only a callback arriving off the main thread posts anything; on the main thread a
        // failure leads to no action.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Downloader.handler.post(new SafeRunnable() {
                @Override
                public void safeRun() {
                    HttpCallback2.this.delegate.getClass();
                    Integer errorCode = ErrorCodes.NETWORK_ERROR;
                }
            });
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final HttpResponse<byte[]> httpResponse = new HttpResponse<>();
        if (response.isSuccessful()) {
            httpResponse.setSuccessful(true);
            // The body is not read; only the status is reported
            response.body();
        } else {
            httpResponse.setSuccessful(false);
            // For a failed status the HTTP code and message are copied, so a 404 is logged as
            // error code 404.
            httpResponse.setErrorCode(response.code());
            httpResponse.setErrorDescription(response.message());
        }
        // Closing before any dispatch releases the response whether the call succeeded or not.
        response.close();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Downloader.handler.post(new SafeRunnable() {
                @Override
                public void safeRun() {
                    try {
                        // getClass() throws if delegate is null, and that exception is caught and
                        // printed below.
                        HttpCallback2.this.delegate.getClass();
                        LogUtil.d("DefaultHttpGetWithNoHandlerCallback", "onResponse: " + httpResponse.getErrorCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        try {
            this.delegate.getClass();
            LogUtil.d("DefaultHttpGetWithNoHandlerCallback", "onResponse: " + httpResponse.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
