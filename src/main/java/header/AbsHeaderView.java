package header;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * A header of a list screen: built for an activity, it inflates its own view and adds it to the
 * list as a header row (fillView). islaundry picks the old laundry layout or the washer one.
 */
public abstract class AbsHeaderView<T> {
    public final Activity activity;
    public final LayoutInflater inflater;

    public AbsHeaderView(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public abstract void fillView(T itemData, ListView listView, boolean islaundry);
}
