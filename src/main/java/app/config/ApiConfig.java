package app.config;

/**
 * Addresses of the app's documents and customer pages.
 */
public final class ApiConfig {
    public static final String customerBaseUrl = "https://customer-app.example/";
    public static final String userAgreementUrl = "https://api.campus.example/dcwap/userAgreement.html";
    public static final String privacyPolicyUrl = "https://api.campus.example/dcwap/privacyPolicy.html";

    private ApiConfig() {
    }
}
