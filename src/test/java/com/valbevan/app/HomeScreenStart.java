package com.valbevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: plays the home screen, launches the app's launcher activity and prints what shows next. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched " + activity.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        if (popup != null) {
            System.out.println("Popup: " + shadowOf(popup).getTitle() + " [" + popup.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + "] [" + popup.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        } else {
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("Started " + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
    }
}
