/*
 * Implements all seven AdListener callbacks with empty bodies. It can be passed wherever a
 * listener is required but no reaction is wanted, or subclassed to override only the needed
 * callbacks.
 */
package app.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.AdInfo;
import app.data.AdListener;
import app.data.AdMeta;
import app.model.AdEvent;

/**
 * 空广告监听器
 */
public class EmptyAdListener implements AdListener {
    @Override
    public void onReady() {}

    @Override
    public void onLoaded(@NonNull AdInfo adInfo, @Nullable AdMeta meta) {}

    @Override
    public void onShown(AdEvent adEvent) {}

    @Override
    public void onError(AdEvent adEvent, int errorCode) {}

    @Override
    public void onClose(AdEvent adEvent) {}

    @Override
    public void onProgress(AdEvent adEvent, int type) {}

    @Override
    public void onClick(AdEvent adEvent) {}
}
