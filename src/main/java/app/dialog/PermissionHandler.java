/*
 * Requests runtime permissions with request code 1. It reports the outcome through one stored
 * PermissionResultListener, which onPermissionResult reads when the activity forwards the system
 * result. Only the first entry of the result arrays is examined, so with several permissions the
 * callback hears only about the first. checkPermission returns false for a null context instead of
 * querying.
 */
package app.dialog;

import app.callbacks.PermissionManager;
import app.callbacks.PermissionResultListener;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class PermissionHandler implements PermissionManager {


    public PermissionResultListener callback;


    @Override
    public void requestPermission(@NonNull Activity activity, @NonNull String[] permissions, PermissionResultListener callback) {
        // Before Android M, permissions are granted at install time and the callback is told it
        // was granted at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stored before the request because the answer arrives later via onPermissionResult; a
            // new request replaces any earlier listener.
            this.callback = callback;
            activity.requestPermissions(permissions, 1);
        } else {
            callback.onGranted();
        }
    }

    @Override
    public void onPermissionResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as when the request is interrupted, or a missing stored listener
        // produces no callback.
        if (grantResults.length > 0 && callback != null) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                callback.onDenied(permissions[0]);
            }
        }

    }

    @Override
    public boolean checkPermission(@Nullable Context context, @NonNull String permission) {
        if (context == null) {
            return false;
        }
        int state = ContextCompat.checkSelfPermission(context, permission);
        return state == PackageManager.PERMISSION_GRANTED;
    }
}
