package app.callbacks;

/**
 * onDenied receives one permission name; the shown handler only reports the first.
 */
public interface PermissionResultListener {
    /**
     * 权限申请成功
     */
    void onGranted();

    /**
     * 权限申请失败
     *
     * @param permission 权限名称
     */
    void onDenied(String permission);
}
