// Working replacement of the publisher SDK's preferences helper, on SharedPreferences.
package com.moogle.gameworks_payment_java.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobalPreferences {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("GlobalPreferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
