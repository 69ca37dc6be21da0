/*
 * Robolectric tests of GameMainActivity. They drive its lifecycle through ActivityController,
 * deliver broadcasts on the main looper, and read effects back from ShadowLog, the shadow package
 * manager and the latest shadow dialog. The stub SDKs log under fixed tags, which is what lets
 * call order be checked from the log. The static inst_Enable flag is set at the start of its test
 * so the checks begin from a known value.
 */
package com.valbevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    /**
     * Broadcasts are delivered through the main looper, so it must be idled before the receiver's
     * effect can be checked.
     */
    private static void pressHome(GameMainActivity game, String reason) {
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the messages of the given tags in log order, which lets one list show how two SDKs'
     * calls interleave.
     */
    private static List<String> logs(String... tags) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (Arrays.asList(tags).contains(item.tag)) messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void lifecycleReachesBothSdksInOrder() {
        // Chains create through destroy in one go, so the log holds every lifecycle callback.
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().pause().stop().destroy().get();
        assertTrue(game.tenjinInstance != null && logs("TenjinSDK").contains("connect"));
        // At each step the payment SDK's call is logged before the ad SDK's, e.g. onActivityPause
        // then onPause. The strings must match the stub logs exactly, including "Initalize" from
        // Elysium and "initialize" from GWADBox.
        assertEquals(Arrays.asList("Initalize", "initialize", "EnableDebug false", "onActivityStart", "onStart",
                "onActivityResume", "onResume", "onActivityPause", "onPause", "onActivityStop", "onStop",
                "onActivityDestroy", "onDestroy"), logs("Elysium", "GWADBox"));
    }

    @Test
    public void homeKeySetsFlagOnlyWhileResumedAndResumeClearsIt() {
        GameMainActivity.inst_Enable = false;
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        // A close-dialogs broadcast with any reason other than homekey leaves the flag unchanged.
        pressHome(controller.get(), "recentapps");
        assertFalse(GameMainActivity.inst_Enable);
        pressHome(controller.get(), "homekey");
        assertTrue(GameMainActivity.inst_Enable);
        // A pause and resume clears the flag, so it only marks a home press since the last resume.
        controller.pause().resume();
        assertFalse(GameMainActivity.inst_Enable);
        controller.pause();
        // Once paused, a home press no longer sets the flag.
        pressHome(controller.get(), "homekey");
        assertFalse(GameMainActivity.inst_Enable);
    }

    @Test
    public void joinQQGroupTellsWhetherAnAppTakesTheLink() {
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // and joinQQGroup reports that as false.
        shadowOf(game.getApplication()).checkActivities(true);
        assertFalse(game.joinQQGroup());

        // A made-up activity taking VIEW with the DEFAULT category on the mqqopensdkapi scheme is
        // enough for the link to resolve.
        ComponentName qq = new ComponentName("com.example.qq", "com.example.qq.Join");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(qq, filter);
        assertTrue(game.joinQQGroup());
        assertEquals("mqqopensdkapi", shadowOf(game).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void gameCommandsShowTheAdvisoryOrLog() {
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        game.onBroadcastRecieved(GameMainActivity.OnLogin, "");
        game.onBroadcastRecieved(42, "");
        // Neither OnLogin nor the unknown id 42 shows a dialog, and neither logs under the tag
        // checked below.
        assertNull(ShadowDialog.getLatestDialog());
        game.onBroadcastRecieved(GameMainActivity.OpenMoment, "m");
        game.onBroadcastRecieved(GameMainActivity.UnlockAchievement, "u");
        game.onBroadcastRecieved(GameMainActivity.ShowAchievement, "s");
        // The tag includes the colon and space. Each message is the command name, an underscore,
        // then the parameter.
        assertEquals(Arrays.asList("OpenMoment_m", "UnlockAchievement_u", "ShowAchievement_s"), logs("onBroadcastRecieved: "));
        game.onBroadcastRecieved(GameMainActivity.OpenCadpa, "");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("适龄提醒", shadowOf(alert).getTitle());
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("本游戏是一款非常有趣的冒险游戏"));
    }

    @Test
    public void newIntentReplacesTheLaunchIntent() {
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        Intent newest = new Intent("newest");
        // getIntent must return the new intent afterwards, so the activity has to replace its
        // intent on a new intent.
        controller.newIntent(newest);
        assertSame(newest, controller.get().getIntent());
    }
}
