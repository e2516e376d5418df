package basecompat;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Common base of the app's activities on Fragmentation: adds the closing of a screen with its
 * transition, which the base screens override.
 */
public abstract class BaseCompatActivity extends SupportActivity {

    /** Closes the screen with the default transition. */
    public void finishWithAnim() {
        finish();
    }
}
