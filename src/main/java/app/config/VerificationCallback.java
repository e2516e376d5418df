package app.config;

/**
 * Answer of an account check (ApiHelper.checkAccount).
 */
public interface VerificationCallback {
    void onResult(boolean isSuccess);

    void onFinish();

    void onError(String message);
}
