/*
 * Stand-in for AndPermission's Action (com.yanzhenjie.permission, not served), which the app names
 * permission.PermissionCallback and permission.PermissionAction: hears the outcome of a request.
 */
package permission;

public interface PermissionCallback<T> {
    void onAction(T data);
}
