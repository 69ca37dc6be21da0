/*
 * Starts the app the way the launcher would. It resolves the package's MAIN/LAUNCHER activity from
 * the manifest, builds that class with the same intent, and lets the main looper run three seconds
 * of posted work. It then prints either the latest dialog's title and two buttons or the next
 * started activity. It asserts nothing and only prints.
 */
package com.valbevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: plays the home screen, launches the manifest's launcher activity and prints what shows next. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.valbevan.app");
        // resolveActivity returns null when no launcher activity is declared for the package, and
        // then this line throws.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class),
                launch.setClassName(launcher.packageName, launcher.name)).setup().get();
        System.out.println("Launched " + launcher.name);
        // Three seconds matches the moment SplashActivityTest finds the privacy popup, shown at
        // 3000 ms and not at 2900.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A shown dialog takes precedence: when there is one, the started activity is not printed.
        System.out.println(popup != null ? "Popup: " + shadowOf(popup).getTitle() + " [" + popup.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                + "] [" + popup.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]"
                : "Started " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
