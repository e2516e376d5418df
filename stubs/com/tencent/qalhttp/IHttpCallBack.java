// Stand-in for the Tencent QAL SDK http callback (com.tencent.qalhttp.IHttpCallBack).
package com.tencent.qalhttp;

public interface IHttpCallBack {
    void callback(QALHttpResponse response);
}
