/*
 * Describes one ad through getters: identity (id, name, key, token, version), content and location
 * (url, path, category, style, label), status flags, timing, size, and free-form tags, keywords,
 * extras and a JSON payload. toJson gives a JSON form.
 */
package app.data;

import app.model.AdSource;
import app.model.AdStatus;
import app.settings.AdSettings;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AdInfo {

    String getId();

    String getName();

    String getSubtitle();

    String getDescription();

    String getUrl();

    String getPath();

    String getCategory();

    AdSource getStyle();

    String getLabel();

    AdSettings getConfig();

    String getMessage();

    AdStatus getStatus();

    List<String> getTags();

    String getType();

    boolean isEnabled();

    boolean isVisible();

    boolean isLoaded();

    boolean isRequired();

    boolean isValid();

    boolean isMuted();

    boolean isCancelable();

    boolean isReady();

    boolean isShowing();

    boolean isFullscreen();

    long getTimestamp();

    JSONObject getPayload();

    long getStartTime();

    long getDuration();

    int getPriority();

    int getAttempts();

    int getHeight();

    int getWidth();

    String getToken();

    String getVersion();

    String getKey();

    List<String> getKeywords();

    Map<String, String> getExtras();

    /**
     * Whether this returns a new object or this same one is left to the implementation.
     */
    AdInfo withTag(String tag);

    JSONObject toJson();
}
