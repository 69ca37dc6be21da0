// Working replacement of the publisher SDK's logger, on android.util.Log.
package com.moogle.gameworks_payment_java.utility;

public class GLog {
    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void LogError(String msg) {
        android.util.Log.e("GLog", msg);
    }
}
