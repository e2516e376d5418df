// Stand-in for the context holder of Alibaba's UTDID kit (common.kit.init.ContextInitializer):
// keeps the application context it is first given.
package common.kit.init;

import android.content.Context;

public class ContextInitializer {
    private static final ContextInitializer INSTANCE = new ContextInitializer();
    private volatile Context context;

    public static ContextInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
