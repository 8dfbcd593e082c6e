/*
 * Forwards a dialog cancel, such as a back press, to the DialogParams callback, and does nothing
 * when no callback is set.
 */
package app.dialog;

import android.content.DialogInterface;

import app.model.DialogParams;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final DialogParams params;

    public CancelListener(DialogParams params) {
        this.params = params;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (params.callback != null) {
            params.callback.onCancel(dialog);
        }
    }
}
