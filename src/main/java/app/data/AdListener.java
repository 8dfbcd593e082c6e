/*
 * Callbacks for an ad's lifecycle: ready, loaded with info and optional metadata, shown, error
 * code, closed, progress, clicked.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.AdEvent;

public interface AdListener {
    void onReady();

    void onLoaded(@NonNull AdInfo adInfo, @Nullable AdMeta adMeta);

    void onShown(AdEvent adEvent);

    void onError(AdEvent adEvent, int errorCode);

    void onClose(AdEvent adEvent);

    void onProgress(AdEvent adEvent, int type);

    void onClick(AdEvent adEvent);
}
