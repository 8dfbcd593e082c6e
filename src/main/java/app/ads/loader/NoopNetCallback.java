/*
 * Ignores both outcomes, for callers that must pass a NetCallback but need no result.
 */
package app.ads.loader;

import java.util.Map;

public final class NoopNetCallback implements NetCallback {
    @Override
    public void onSuccess(Map<String, Object> resultMap) {

    }

    @Override
    public void onFail(String msg) {

    }
}
