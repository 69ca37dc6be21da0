// Stand-in for the publisher's payment SDK: no billing, each call is only logged.
package com.moogle.gameworks_payment_java;

import android.app.Activity;
import android.util.Log;

public class Elysium {
    public static void Initalize(Activity activity) { Log.d("Elysium", "Initalize"); }
    public static void EnableDebug(boolean enable) { Log.d("Elysium", "EnableDebug " + enable); }
    public static void onActivityStart() { Log.d("Elysium", "onActivityStart"); }
    public static void onActivityStop() { Log.d("Elysium", "onActivityStop"); }
    public static void onActivityDestroy() { Log.d("Elysium", "onActivityDestroy"); }
    public static void onActivityPause() { Log.d("Elysium", "onActivityPause"); }
    public static void onActivityResume() { Log.d("Elysium", "onActivityResume"); }
}
