/*
 * Reads one top-level field from a JSON string, parsing the whole string anew on each call.
 * Malformed JSON, or a missing or unconvertible field, prints a stack trace and yields null for
 * strings and 0 for numbers.
 */
package com.tortevex.sherpa.display;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static String getJsonString(String jsonStr, String field) {
        String value = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            value = json.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Integer getJsonInt(String jsonStr, String field) {
        Integer value = 0;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // getInt converts numeric strings and truncates decimals, so 3.9 becomes 3.
            value = json.getInt(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Double getJsonDouble(String jsonStr, String field) {
        Double value = 0D;
        try {
            JSONObject json = new JSONObject(jsonStr);
            value = json.getDouble(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
