// Stand-in for the Tencent QAL SDK http response (com.tencent.qalhttp.QALHttpResponse): status code,
// body and headers; the reason phrase travels as the header "phDefaultCharset", as QALHttpStack reads it.
package com.tencent.qalhttp;

import java.util.Map;

public class QALHttpResponse {
    private final int statusCode;
    private final byte[] responseData;
    private final Map<String, String> responseHeader;

    public QALHttpResponse(int statusCode, byte[] responseData, Map<String, String> responseHeader) {
        this.statusCode = statusCode;
        this.responseData = responseData;
        this.responseHeader = responseHeader;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public Map<String, String> getResponseHeader() {
        return responseHeader;
    }
}
