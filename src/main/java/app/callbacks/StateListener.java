/*
 * Notified with a non-null StateEvent when something starts and when it stops.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import app.model.StateEvent;

public interface StateListener {

    void onStart(@NonNull StateEvent event);

    void onStop(@NonNull StateEvent event);
}
