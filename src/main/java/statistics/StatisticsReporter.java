package statistics;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Calls the statistics url of a feed entry once it has been shown; the answer is not read.
 */
public class StatisticsReporter {

    public static void report(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        OkGo.<String>get(url).tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }
}
