/*
 * Holds ad display options in public mutable fields and exposes them through the AdDisplayOptions
 * getters; the class is marked deprecated. Getters return the fields as stored, with no copying or
 * validation. Priority, tag, level, body, headers and host have no backing field. getPriority
 * returns 0, the two setters discard their argument, and the other three getters return null.
 * AdConfigBuilder declares no members.
 */
package app.data;

import org.json.JSONObject;

@Deprecated
public class AdConfig implements AdDisplayOptions {

    public String title;
    public boolean enabled;
    public String url;
    public String path;
    public String key;
    public String label;
    public String source;
    public String category;
    public Object extra;
    public boolean visible;
    public String type;
    public static final class AdConfigBuilder {
    }

    /**
     * Neither argument is read. Every field is set to null or false, matching what the no-arg
     * constructor leaves.
     */
    public AdConfig(AdConfigBuilder builder, AdConfigParams params) {
        this.title = null;
        this.enabled = false;
        this.url = null;
        this.path = null;
        this.key = null;
        this.label = null;
        this.source = null;
        this.category = null;
        this.extra = null;
        this.visible = false;
        this.type = null;
    }

    public AdConfig(){}

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public Object getExtra() {
        return extra;
    }

    @Override
    public int getPriority() {
        //NOP
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setTag(String tag) {
        //NOP
    }

    @Override
    public void setLevel(int level) {
        //NOP
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Together with getHeaders and getHost, this always returns null, so callers reading these
     * through this type must handle null.
     */
    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public JSONObject getHeaders() {
        return null;
    }

    @Override
    public String getHost() {
        return null;
    }
}
