/*
 * Sends a text POST with a map, or uploads named bytes; each call reports through an
 * ErrorCallback.
 */
package app.callbacks;

import java.util.Map;

public interface NetworkRequester {

    void post(String url, String data, Map<String, Object> map, ErrorCallback callback);

    void upload(String url, byte[] data, String fileName, int pref, ErrorCallback callback);
}
