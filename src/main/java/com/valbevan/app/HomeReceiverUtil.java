package com.valbevan.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the home key through the system's close-dialogs broadcast, whose reason extra is
 * "homekey" when the home key was pressed. One receiver is live at a time.
 */
public class HomeReceiverUtil {
    public interface HomeKeyListener {
        void onHomeKeyPressed();
    }

    private static BroadcastReceiver homeReceiver;

    public static void registerHomeKeyReceiver(Context context, HomeKeyListener listener) {
        unregisterHomeKeyReceiver(context);
        homeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("homekey".equals(intent.getStringExtra("reason"))) listener.onHomeKeyPressed();
            }
        };
        context.registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void unregisterHomeKeyReceiver(Context context) {
        if (homeReceiver == null) return;
        context.unregisterReceiver(homeReceiver);
        homeReceiver = null;
    }
}
