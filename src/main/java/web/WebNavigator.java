package web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cysanix.valranex.h5web.H5HomeWebActivity;

/**
 * Opens web pages in the app's H5 container (H5HomeWebActivity): a page by its address, or a page
 * of the app's H5 site by its path (the container's index), with a title; highlight turns the
 * screen to full brightness (pages that show a code).
 */
public final class WebNavigator {
    private WebNavigator() {
    }

    /** A page by its address. */
    public static void open(Context context, String title, String url, boolean highlight, int mode) {
        Intent intent = new Intent(context, H5HomeWebActivity.class)
                .putExtra("title", title)
                .putExtra("webUrl", url)
                .putExtra("Highlight", String.valueOf(highlight))
                .putExtra("mode", mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, String url) {
        open(context, "", url, false, 0);
    }

    /**
     * A page of the H5 site by its path; withToken puts the user's token in the page's address
     * (the container always does), the result comes back under requestCode.
     */
    public static void openForResult(Activity activity, String path, boolean withToken, String title, boolean highlight, int requestCode) {
        Intent intent = new Intent(activity, H5HomeWebActivity.class)
                .putExtra("index", path)
                .putExtra("title", title)
                .putExtra("Highlight", String.valueOf(highlight));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openPage(Activity activity, String path, boolean withToken, String title, boolean highlight, int requestCode) {
        openForResult(activity, path, withToken, title, highlight, requestCode);
    }
}
