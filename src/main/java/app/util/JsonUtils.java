package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON over org.json: objects are Maps, arrays Lists, and integer numbers stay Integer or Long.
 */
public class JsonUtils {

    /**
     * Nested Lists and Maps become JSON arrays and objects.
     */
    public static String toJson(Map map) {
        return new JSONObject(map).toString();
    }

    /**
     * Only a Map is made, whatever the class; empty, null or bad input gives an empty Map, never
     * null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        Object map = new LinkedHashMap<String, Object>();
        try {
            map = toJava(new JSONObject(json));
        } catch (Exception e) {
            // Keeps the empty map.
        }
        return (T) map;
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
