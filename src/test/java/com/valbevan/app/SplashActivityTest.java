/*
 * Robolectric tests of SplashActivity's start path. launch builds the activity with a launcher
 * intent, and waitMs advances the main looper's clock so delayed posts run. The popup and started
 * helpers read results from the latest shadow dialog and the activity's queue of started intents.
 * The privacy consent is stored in shared preferences, so a second launch in the same test sees
 * the first launch's choice.
 */
package com.valbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.Window;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void waitMs(long ms) {
        // Advances the looper clock by ms and runs whatever falls due. waitMs(0) runs only tasks
        // already due, such as work a click has posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static AlertDialog popup() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String started(SplashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start gives null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashShowsCroppedImageWithoutTitleAndIgnoresSystemFontScale() {
        // The system font scale is set to 2, yet the last assertion expects the activity's
        // configuration to keep 1.
        RuntimeEnvironment.setFontScale(2f);
        SplashActivity splash = launch();
        ImageView image = splash.findViewById(R.id.splashView);
        assertNotNull(image.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(1f, splash.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void firstLaunchConfirmStartsGameAndReturningPlayerGoesStraightOn() {
        SplashActivity first = launch();
        // 2900 ms and then 100 more pin the popup to the 3000 ms mark: there is none at 2900 and
        // it shows at 3000.
        waitMs(2900);
        assertNull(popup());
        waitMs(100);
        AlertDialog popup = popup();
        assertEquals("个人信息保护政策", shadowOf(popup).getTitle());
        assertEquals("拒绝", popup.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Confirm stores privacy_confirm, which the second launch then reads.
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitMs(0);
        assertEquals(GameMainActivity.class.getName(), started(first));
        assertTrue(first.isFinishing());

        // A returning player gets no new popup, since the latest dialog is still the first one,
        // and the game starts by 3000 ms.
        SplashActivity second = launch();
        waitMs(3000);
        assertEquals(GameMainActivity.class.getName(), started(second));
        assertTrue(second.isFinishing());
        assertSame(popup, popup());
    }

    @Test
    public void denyQuitsTheAppFromStartupAndImmersivePopup() throws Exception {
        launch();
        waitMs(3000);
        popup().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitMs(0);
        // Deny ends the process. ShadowProcess records the kill instead of stopping the test.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Clearing the recorded kill keeps the second check from passing on the first one.
        ShadowProcess.reset();
        SplashActivity splash = launch();
        // startPrivacy is private, so reflection is needed to open the immersive popup directly.
        Method startPrivacy = SplashActivity.class.getDeclaredMethod("startPrivacy", boolean.class);
        startPrivacy.setAccessible(true);
        startPrivacy.invoke(splash, true);
        assertEquals("个人信息保护政策", shadowOf(popup()).getTitle());
        popup().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitMs(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(started(splash));
    }

    @Test
    public void jumpNeedsAKnownActivityInMetaData() {
        SplashActivity splash = launch();
        // Editing the shadow package's metadata changes what the next loadSplashAd call reads.
        android.os.Bundle metaData = shadowOf(splash.getPackageManager())
                .getInternalMutablePackageInfo(splash.getPackageName()).applicationInfo.metaData;
        metaData.remove("gameworks_jump_activity");
        splash.loadSplashAd();
        // Without a jump entry nothing starts and the splash stays open.
        assertNull(started(splash));
        assertFalse(splash.isFinishing());

        metaData.putString("gameworks_jump_activity", "com.valbevan.app.NoSuchActivity");
        splash.loadSplashAd();
        assertNull(started(splash));
        // An unknown class name starts nothing but still finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void delayToStartJumpsAfterThreeSeconds() throws Exception {
        SplashActivity splash = launch();
        // The test sleeps instead of idling the looper, so the jump is expected from real elapsed
        // time: nothing after 2.5 s, done by 4 s.
        splash.delayToStart();
        Thread.sleep(2500);
        assertNull(started(splash));
        Thread.sleep(1500);
        assertEquals(GameMainActivity.class.getName(), started(splash));
    }
}
