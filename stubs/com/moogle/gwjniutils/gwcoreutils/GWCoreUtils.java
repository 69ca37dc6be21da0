// Working replacement of the publisher SDK's alert helper.
package com.moogle.gwjniutils.gwcoreutils;

import android.app.Activity;
import android.app.AlertDialog;

public class GWCoreUtils {
    public static void showAlertDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
