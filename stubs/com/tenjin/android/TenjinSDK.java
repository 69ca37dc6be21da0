// Stand-in for the Tenjin attribution SDK: it only logs, nothing is sent.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    private static TenjinSDK instance;

    /**
     * Context and apiKey are ignored here. The real Tenjin SDK uses the API key to identify the
     * app.
     */
    public static TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) instance = new TenjinSDK();
        return instance;
    }

    public void connect() {
        Log.d("TenjinSDK", "connect");
    }
}
