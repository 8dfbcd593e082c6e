/*
 * Builds and shows system AlertDialogs from DialogParams, and shows plain toasts. createDialog
 * sets the title, message and both buttons. It then routes clicks and cancels to the params'
 * callback through PositiveClickListener, NegativeClickListener and CancelListener, each of which
 * skips a null callback.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks.DialogProvider;
import app.data.AdInfo;
import app.model.DialogParams;

public class DefaultDialogProvider implements DialogProvider {


    @Override
    public Dialog createDialog(@NonNull DialogParams dialogParams) {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogParams.context).setTitle(dialogParams.title)
                .setMessage(dialogParams.message)
                .setPositiveButton(dialogParams.positiveText, new PositiveClickListener(dialogParams))
                .setNegativeButton(dialogParams.negativeText, new NegativeClickListener(dialogParams));
        // show() displays the dialog as it is built, so the returned dialog is already visible.
        // The outside-touch flag, cancel listener and icon are applied after it appears.
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(dialogParams.cancelOnTouchOutside);
        dialog.setOnCancelListener(new CancelListener(dialogParams));
        Drawable drawable = dialogParams.icon;
        if (drawable != null) {
            dialog.setIcon(drawable);
        }
        return dialog;
    }

    /**
     * Only the context and the message text are used, shown as a short toast. Every other
     * argument is ignored.
     */
    @Override
    public void showToast(int tipType, @Nullable Context context, AdInfo adInfo, String message, Drawable icon, int showCount) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
