/*
 * Stand-in for AndPermission (com.yanzhenjie.permission, not served), which the app names
 * permission.PermissionUtils, permission.PermissionHelper, permissions.PermissionUtils and
 * y6.PermissionUtils: checks runtime permissions and asks the user for the missing ones, then tells
 * onGranted (all granted) or onDenied (the ones refused).
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (!hasPermission(context, p)) return false;
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.requireActivity());
    }

    public static Request with(Context context) {
        return new Request(context);
    }

    /** One request: the permissions and what to do on each outcome. */
    public static final class Request {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();
        private PermissionCallback<List<String>> granted;
        private PermissionCallback<List<String>> denied;

        Request(Context context) {
            this.context = context;
        }

        /**
         * Here runtime() returns this same request, so the chain goes on directly; in
         * AndPermission, runtime() returns a separate option object, and its permission(...)
         * builds the request.
         */
        public Request runtime() {
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public Request onGranted(PermissionCallback<List<String>> action) {
            granted = action;
            return this;
        }

        public Request onDenied(PermissionCallback<List<String>> action) {
            denied = action;
            return this;
        }

        public void start() {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!hasPermission(context, p)) missing.add(p);
            }
            if (missing.isEmpty()) {
                if (granted != null) granted.onAction(new ArrayList<>(permissions));
                return;
            }
            // A context that is not a FragmentActivity gets onDenied at once with the missing
            // permissions, and the user is never asked. AndPermission asks through an activity of
            // its own, so a request can start from any Context.
            if (!(context instanceof FragmentActivity)) {
                if (denied != null) denied.onAction(missing);
                return;
            }
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            RequestFragment f = new RequestFragment();
            f.request = this;
            f.missing = missing;
            fm.beginTransaction().add(f, "permission-request").commitAllowingStateLoss();
        }

        void finish(List<String> refused) {
            if (refused.isEmpty()) {
                if (granted != null) granted.onAction(new ArrayList<>(permissions));
            } else if (denied != null) {
                denied.onAction(refused);
            }
        }
    }

    /** Asks the system for the missing permissions and hands the answer back to its request. */
    public static final class RequestFragment extends Fragment {
        private static final int CODE = 0x7E1;
        Request request;
        List<String> missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != CODE || request == null) return;
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.add(permissions[i]);
            }
            Request r = request;
            request = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            r.finish(refused);
        }
    }
}
