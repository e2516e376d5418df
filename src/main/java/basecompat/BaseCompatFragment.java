package basecompat;

import android.os.Bundle;
import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Common base of the app's fragments on Fragmentation: onViewReady runs once the fragment's view
 * exists, where the base fragments start their set-up.
 */
public class BaseCompatFragment extends SupportFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(savedInstanceState);
    }

    /** Called after onCreateView, with the view in place. */
    public void onViewReady(Bundle savedInstanceState) {
    }
}
