/*
 * Turns JSON text into an object of the given class with a new Gson each call, and catches Gson's
 * parse exception so callers get null instead.
 */
package com.web.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    /** The object that the JSON text gives, or null where the text is not JSON of that shape. */
    public static <T> T getObjFromJSON(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
