/*
 * Receives the outcome of a request, either a parsed result map or a failure message.
 */
package app.ads.loader;

import java.util.Map;

public interface NetCallback {
    void onSuccess(Map<String, Object> resultMap);

    void onFail(String msg);
}
