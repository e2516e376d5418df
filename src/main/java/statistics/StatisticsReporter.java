package statistics;

import android.content.Context;

import callback.StringCallback;
import http.HttpRequests;
import response.Response2;

/**
 * Calls the statistics url of a feed entry once it has been shown; the answer is not read.
 */
public class StatisticsReporter {

    public static void report(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        HttpRequests.get(url).tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response2<String> response) {
            }
        });
    }
}
