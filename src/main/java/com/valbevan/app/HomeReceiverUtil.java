/*
 * Turns the system close-dialogs broadcast into a home-key callback. Register builds an anonymous
 * receiver around the callback, stores it under its context in the map and registers it with that
 * context. Unregister takes it back out of the map and unregisters it, so the map is the only
 * record of which receiver belongs to which context.
 */
package com.valbevan.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Listens for the home key through the system's close-dialogs broadcast, whose reason extra is
 * "homekey" when the home key was pressed. Each context has at most one receiver.
 */
public class HomeReceiverUtil {
    /**
     * The map has weak keys, so an entry does not keep its context alive on its own. Lookups go
     * through the context's equals.
     */
    private static final Map<Context, BroadcastReceiver> receivers = new WeakHashMap<>();

    public static void registerHomeKeyReceiver(Context context, Runnable onHomeKey) {
        // Dropping any earlier receiver first keeps the one-per-context rule. Without it, a second
        // call would leave the first receiver registered and still firing.
        unregisterHomeKeyReceiver(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any other reason is ignored, such as "recentapps" in the tests, and so is a
                // missing extra.
                if ("homekey".equals(intent.getStringExtra("reason"))) onHomeKey.run();
            }
        };
        receivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void unregisterHomeKeyReceiver(Context context) {
        BroadcastReceiver receiver = receivers.remove(context);
        // A context with no stored receiver is a no-op, so calling this twice or before
        // registering does nothing.
        if (receiver != null) context.unregisterReceiver(receiver);
    }
}
