package app.callbacks;

import org.json.JSONObject;

/**
 * Implementations return their state as a JSONObject; nullability is not declared.
 */
public interface JsonProvider {
    /**
     * @return {@link JSONObject} 对象
     */
    JSONObject toJson();
}
