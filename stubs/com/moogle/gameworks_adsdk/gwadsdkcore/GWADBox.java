// Stand-in for the publisher's ad SDK: no ads are shown, each call is only logged.
package com.moogle.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.util.Log;

public class GWADBox {
    public static void initialize(Activity activity) { Log.d("GWADBox", "initialize"); }
    public static void onStart(Activity activity) { Log.d("GWADBox", "onStart"); }
    public static void onStop(Activity activity) { Log.d("GWADBox", "onStop"); }
    public static void onDestroy(Activity activity) { Log.d("GWADBox", "onDestroy"); }
    public static void onPause(Activity activity) { Log.d("GWADBox", "onPause"); }
    public static void onResume(Activity activity) { Log.d("GWADBox", "onResume"); }
}
