package app.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * What DefaultDialogProvider builds a dialog from. A null callback ignores the buttons and the
 * cancel.
 */
public class DialogParams {
    public Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public boolean cancelOnTouchOutside;
    public Drawable icon;
    public Callback callback;

    public interface Callback {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
