/*
 * Launcher screen that shows an image from the assets, waits SPLASH_DISPLAY_LENGTH ms, then checks
 * IsCn in the GameConf.json asset. If IsCn is true, the privacy flow runs first: a stored
 * privacy_confirm skips the popup, confirming continues, and denying quits the app. Every path
 * into the game ends in game_StartMainActivity, which finishes the splash and launches the class
 * named by the gameworks_jump_activity metadata.
 */
package com.valbevan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.moogle.gameworks_adsdk.utils.FrameworkUtils;
import com.moogle.gameworks_payment_java.privacy.IPrivacyDialogEventListener;
import com.moogle.gameworks_payment_java.privacy.PrivacyPolicyPopup;
import com.moogle.gameworks_payment_java.utility.GLog;
import com.moogle.gameworks_payment_java.utility.GlobalPreferences;
import com.moogle.gwjniutils.gwcoreutils.apk.GWApkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Launcher splash. It shows an asset image for SPLASH_DISPLAY_LENGTH ms, then opens the activity
 * named in the manifest metadata. When GameConf.json sets IsCn, the privacy popup comes first.
 */
public class SplashActivity extends Activity {
    ImageView imgView;
    /**
     * The 3000 ms delay is used both for the handler in onCreate and for the Timer in
     * delayToStart.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private Handler handler;
    /**
     * checkIsCn replaces this map with the parsed GameConf.json contents, so it stays empty until
     * then.
     */
    private Map<String,String> configMap = new HashMap<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_launcher);
        imgView = findViewById(R.id.splashView);
        imgView.setVisibility(View.VISIBLE);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // onCreate already runs on the main thread, so this block runs at once, the Handler binds
        // to the main looper, and the branch below runs on the main thread 3000 ms later.
        runOnUiThread(() -> {
            getImageResource("pujia8_splash.png", imgView);
            GLog.Log("SplashActivity","Loading splash");
            handler = new Handler();
            handler.postDelayed(() -> {
                Log.d("SplashLauncherActivity","Loading completed.");
                if(checkIsCn()){
                    startPrivacyOnStartup();
                }else{
                    game_StartMainActivity();
                }
            }, SPLASH_DISPLAY_LENGTH);
        });
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case: a missing IsCn gives
     * null and so false, and "1" or "yes" also give false.
     */
    private boolean checkIsCn() {
        String configContent =  FrameworkUtils.ReadTextFileFromAssets(SplashActivity.this,"GameConf.json");
        configMap = FrameworkUtils.JsonMapConverter(configContent);
        String isCn = configMap.get("IsCn");
        return Boolean.parseBoolean(isCn);
    }

    private void startPrivacyOnStartup(){
        // A stored true skips the popup, while a missing value defaults to false and the popup is
        // shown.
        boolean privacyConfirmed = GlobalPreferences.getBoolean(SplashActivity.this,"privacy_confirm",false);
        if(privacyConfirmed){
            loadSplashAd();
            return;
        }
        PrivacyPolicyPopup privacyPolicyPopup = new PrivacyPolicyPopup(this);
        privacyPolicyPopup.setTitle("个人信息保护政策");
        privacyPolicyPopup.seDenyButtonText("拒绝");
        privacyPolicyPopup.setEventListener(new IPrivacyDialogEventListener() {
            @Override
            public void onConfirm() {
                loadSplashAd();
            }

            @Override
            public void onDeny() {
                // Denying quits the whole app instead of going back to the splash.
                GWApkUtils.execApplicationQuit();
            }
        });
        privacyPolicyPopup.show();
    }

    /**
     * Uses the same listener as the startup popup, but skips the privacy_confirm check and calls
     * show(true).
     */
    private void startPrivacy(boolean immersive) {
        PrivacyPolicyPopup privacyPolicyPopup = new PrivacyPolicyPopup(SplashActivity.this);
        privacyPolicyPopup.setTitle("个人信息保护政策");
        privacyPolicyPopup.seDenyButtonText("拒绝");
        privacyPolicyPopup.setEventListener(new IPrivacyDialogEventListener() {
            @Override
            public void onConfirm() {
                loadSplashAd();
            }

            @Override
            public void onDeny() {
                GWApkUtils.execApplicationQuit();
            }
        });
        privacyPolicyPopup.show(true);
    }

    /**
     * Goes straight to game_StartMainActivity without loading an ad.
     */
    public void loadSplashAd(){
        game_StartMainActivity();
    }

    /**
     * The TimerTask runs on the Timer's own background thread, not the main thread.
     */
    public void delayToStart() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                game_StartMainActivity();
            }
        };
        Timer timer= new Timer();
        timer.schedule(task, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Copies the current configuration with fontScale fixed at 1.0, so the system font-size
        // setting does not resize text in this activity.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        final float SETTING_FONT_SCALE = 1.0f;
        config.fontScale = SETTING_FONT_SCALE;
        super.attachBaseContext(context.getApplicationContext().createConfigurationContext(config));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    public void getImageResource(String filename, ImageView imageView) {
        try {
            InputStream is = null;
            try{
                is = getAssets().open(filename);
            }catch(IOException e){
                e.printStackTrace();
            }
            // If opening fails, is stays null and the error is only printed; any exception from
            // decoding or closing is caught below, so the caller in onCreate still goes on to post
            // its delayed step.
            Bitmap bmp = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
            if(is != null) is.close();
            imageView.setImageBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void game_StartMainActivity(){
        try{
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.setPackage(getPackageName());
            String jumpActivity = getJumpActivity();
            // Without the metadata entry the splash logs an error and stays open, because finish()
            // is never reached.
            if(jumpActivity == null)
            {
                GLog.LogError("no gameworks_jump_activity found in metadata,exit");
                return;
            }
            // The metadata value must be a fully qualified class name, and finish() is called
            // first so the splash does not stay in the back stack behind the game.
            intent.setClass(this, Class.forName(jumpActivity));
            finish();
            startActivity(intent);
        }catch(ClassNotFoundException ex){
            // For an unknown class name the splash closes without starting anything.
            ex.printStackTrace();
            finish();
        }
    }
    private String getJumpActivity(){
        try{
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, which is the same result a
            // NameNotFoundException leads to below.
            return appInfo.metaData.getString("gameworks_jump_activity");
        }catch(PackageManager.NameNotFoundException ex){
            ex.printStackTrace();
        }
        return null;
    }
}
