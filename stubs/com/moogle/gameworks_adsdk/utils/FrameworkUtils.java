// Working replacement of the publisher SDK's asset and JSON helpers.
package com.moogle.gameworks_adsdk.utils;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class FrameworkUtils {
    /** The asset's text as UTF-8, or null when it can't be read. */
    public static String ReadTextFileFromAssets(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (Exception e) {
            return null;
        }
    }

    /** A JSON object's top-level values as strings; empty when the text is no JSON object. */
    public static Map<String, String> JsonMapConverter(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
