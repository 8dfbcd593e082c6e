/*
 * Checks two app.dialog helpers, each test filling its own events list. DefaultDialogProvider must
 * build an already showing AlertDialog from DialogParams and route positive, negative and cancel
 * to the Callback. PermissionHandler must request the permission with request code 1 and turn the
 * result arrays into onGranted or onDenied with the permission's name.
 */
package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks.PermissionResultListener;
import app.model.DialogParams;

@RunWith(RobolectricTestRunner.class)
public class DialogAndPermissionTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity and an
     * empty events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Test
    public void dialogShowsParamsAndReportsClicksAndCancel() {
        DialogParams params = new DialogParams();
        params.context = activity;
        params.title = "Title";
        params.message = "Message";
        params.positiveText = "OK";
        params.negativeText = "No";
        params.callback = new DialogParams.Callback() {
            public void onPositiveClick(DialogInterface dialog) { events.add("positive"); }
            public void onNegativeClick(DialogInterface dialog) { events.add("negative"); }
            public void onCancel(DialogInterface dialog) { events.add("cancel"); }
        };
        // No show() is called first: createDialog is expected to return the dialog already
        // showing.
        AlertDialog dialog = (AlertDialog) new DefaultDialogProvider().createDialog(params);
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A button click dismisses the AlertDialog, so it is shown again before the next button
        // and before cancel.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.show();
        // cancel() is expected to reach onCancel only, not onNegativeClick.
        dialog.cancel();
        // The button and cancel listeners are delivered through main-looper messages; idling runs
        // them before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("positive", "negative", "cancel"), events);
    }

    @Test
    public void grantedAndDeniedResultsReachTheListener() {
        PermissionHandler handler = new PermissionHandler();
        String[] camera = {Manifest.permission.CAMERA};
        PermissionResultListener listener = new PermissionResultListener() {
            public void onGranted() { events.add("granted"); }
            public void onDenied(String permission) { events.add("denied " + permission); }
        };
        handler.requestPermission(activity, camera, listener);
        // Only the request code is checked here; the result calls below pass the same code 1 back.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The activity's result is delivered by calling onPermissionResult directly, with the same
        // permission array and a matching grant code.
        handler.onPermissionResult(activity, 1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        handler.requestPermission(activity, camera, listener);
        // The second request with the same listener is denied; the denial must name the denied
        // permission.
        handler.onPermissionResult(activity, 1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("granted", "denied " + Manifest.permission.CAMERA), events);
    }
}
