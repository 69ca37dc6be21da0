// Working replacement of the publisher SDK's app helper.
package com.moogle.gwjniutils.gwcoreutils.apk;

import android.os.Process;

public class GWApkUtils {
    /** Ends the app's process. */
    public static void execApplicationQuit() {
        Process.killProcess(Process.myPid());
    }
}
