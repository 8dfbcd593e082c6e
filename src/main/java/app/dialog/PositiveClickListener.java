/*
 * Relays a positive-button click to the callback in its DialogParams, skipping it when that
 * callback is null.
 */
package app.dialog;

import android.content.DialogInterface;

import app.model.DialogParams;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final DialogParams params;

    public PositiveClickListener(DialogParams params) {
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (params.callback != null) {
            params.callback.onPositiveClick(dialog);
        }
    }
}
