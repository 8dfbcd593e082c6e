package app.callbacks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Results reach onPermissionResult only if the hosting Activity forwards them from its own
 * permission result callback.
 */
public interface PermissionManager {
    /**
     * 申请权限
     *
     * @param activity Activity对象
     * @param permissions 权限数组
     * @param callback 权限回调
     */
    void requestPermission(@NonNull Activity activity, @NonNull String[] permissions, PermissionResultListener callback);

    /**
     * 处理权限申请结果
     *
     * @param activity Activity对象
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 权限结果数组
     */
    void onPermissionResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * 检查权限
     *
     * @param context Context对象
     * @param permission 权限名称
     * @return 是否已授予权限
     */
    boolean checkPermission(@NonNull Context context, @NonNull String permission);
}
