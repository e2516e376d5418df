/*
 * Connects OkHttp's cookie callbacks to one CookieStore: cookies from each response are saved
 * against that response's URL, and each request loads cookies for its URL from the same store.
 */
package cookie;

import java.util.List;

import cookiestore.CookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieManager implements CookieJar {
    public CookieStore cookieStore;

    public CookieManager(CookieStore cookieStore) {
        // Rejecting null up front means both callbacks can call the store without a check.
        if (cookieStore == null) throw new IllegalArgumentException("cookieStore can not be null!");
        this.cookieStore = cookieStore;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * Both methods synchronize on this manager, so a save and a load never run at once.
     */
    @Override public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookies(url, cookies);
    }

    @Override public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookies(url);
    }
}
