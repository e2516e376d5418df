package app.config;

/**
 * Answer of ApiHelper.requestSession: the session key, then the end of the request either way.
 */
public interface ResponseListener {
    void onResult(String sessionKey);

    void onFinish();
}
