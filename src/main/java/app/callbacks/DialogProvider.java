package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.AdInfo;
import app.model.DialogParams;

/**
 * Interface for providing dialog widgets and Toast notifications.
 */

public interface DialogProvider {

    /**
     * Create a dialog object.
     *
     * @param buildParams The parameters required to build the dialog.
     * @return Dialog object.
     */
    Dialog createDialog(@NonNull DialogParams buildParams);

    /**
     * Every argument except the context and the message text may be ignored; the default provider
     * shows just that text.
     */
    void showToast(int tipType, @Nullable Context context, @Nullable AdInfo adInfo, String message, Drawable icon, int showCount);
}
