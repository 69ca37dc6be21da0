// Working replacement of the publisher SDK's privacy popup: a dialog with the title, a confirm and a deny button.
package com.moogle.gameworks_payment_java.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.moogle.gameworks_payment_java.utility.GlobalPreferences;

public class PrivacyPolicyPopup {
    private final Activity activity;
    private String title;
    private String denyText = "拒绝";
    private IPrivacyDialogEventListener listener;

    public PrivacyPolicyPopup(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) { this.title = title; }

    public void seDenyButtonText(String text) { this.denyText = text; }

    public void setEventListener(IPrivacyDialogEventListener listener) { this.listener = listener; }

    public void show() {
        show(false);
    }

    /** Confirm keeps privacy_confirm=true before telling the listener; immersive hides the system bars. */
    public void show(boolean immersive) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    GlobalPreferences.setBoolean(activity, "privacy_confirm", true);
                    listener.onConfirm();
                })
                .setNegativeButton(denyText, (d, which) -> {
                    listener.onDeny();
                })
                .create();
        if (immersive) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        dialog.show();
    }
}
