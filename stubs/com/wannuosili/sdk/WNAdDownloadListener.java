// Stand-in for the WN ad SDK (com.wannuosili.sdk), written from the project's call sites.
package com.wannuosili.sdk;

public interface WNAdDownloadListener {
    void onDownloadFinished(long totalSize, String url, String appName);

    void onDownloadFailed(String url, String appName);

    void onDownloadStarted(long totalSize, String url, String appName);
}
