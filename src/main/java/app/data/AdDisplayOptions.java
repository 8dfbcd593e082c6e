/*
 * Interface for display options: text fields, request body, headers and host as JSON or strings,
 * priority and flags.
 */
package app.data;

import org.json.JSONObject;

public interface AdDisplayOptions {

    String getTitle();

    String getUrl();

    String getPath();

    String getKey();

    String getLabel();

    String getSource();

    String getCategory();

    Object getExtra();

    int getPriority();

    boolean isEnabled();

    boolean isVisible();

    /**
     * setTag and setLevel are the only mutators; every other member is a getter.
     */
    void setTag(String tag);

    void setLevel(int level);

    String getType();

    JSONObject getBody();

    JSONObject getHeaders();

    String getHost();
}
