/*
 * Unity game activity that passes each lifecycle callback on to the Elysium and GWADBox SDKs,
 * connects a TenjinSDK instance at creation, and handles numeric commands through
 * IGameCommandHandler. onResume registers a home-key receiver and onPause unregisters it, so the
 * two calls always come in pairs. Commands arrive in onBroadcastRecieved, where OpenCadpa shows a
 * dialog and three other ids only log.
 */
package com.valbevan.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.moogle.gameworks_adsdk.gwadsdkcore.GWADBox;
import com.moogle.gameworks_payment_java.Elysium;
import com.moogle.gwjniutils.gwcoreutils.GWCoreUtils;
import com.moogle.gwjniutils.gwcoreutils.apk.IGameCommandHandler;
import com.tenjin.android.TenjinSDK;
import com.unity3d.player.UnityPlayerActivity;

public class GameMainActivity extends UnityPlayerActivity implements IGameCommandHandler {
    private Handler handler;
	/**
	 * These are the command ids matched in onBroadcastRecieved, but OnLogin has no case there.
	 */
	public static final int OnLogin = 1000;
	public static final int OpenCadpa = 1001;
	public static final int OpenMoment = 1002;
	public static final int UnlockAchievement = 1003;
	public static final int ShowAchievement = 1004;
    public TenjinSDK tenjinInstance;
    /**
     * The flag is static, so it outlives a single activity instance; the home-key callback set up
     * in onResume sets it to true.
     */
    public static boolean inst_Enable = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both SDKs are initialized before any of their lifecycle hooks below run.
        Elysium.Initalize(this);
        GWADBox.initialize(this);
        Elysium.EnableDebug(false);
        tenjinInstance = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY");
        tenjinInstance.connect();
    }


    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() returns the newest launch intent.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Elysium.onActivityStart();
        GWADBox.onStart(this);
    	// onStart runs on the main thread, so this block runs at once and the no-arg Handler binds
    	// to the main looper.
    	runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    } }, 3000);
    		}
    	});
    }

    @Override
    protected void onStop() {
        // Here the SDK stop hooks run before super.onStop(), the reverse of the order in onStart.
        Elysium.onActivityStop();
        GWADBox.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Elysium.onActivityDestroy();
        GWADBox.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
        Elysium.onActivityPause();
        HomeReceiverUtil.unregisterHomeKeyReceiver(this);
        GWADBox.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Elysium.onActivityResume();
        // The callback may set inst_Enable later, and the check below clears a value left set
        // before this resume.
        HomeReceiverUtil.registerHomeKeyReceiver(this, () -> inst_Enable = true);
        if(inst_Enable) inst_Enable = false;
        GWADBox.onResume(this);
    }

	/**
	 * Returns false when startActivity throws, for example ActivityNotFoundException when no
	 * installed app handles the URI scheme.
	 */
	public boolean joinQQGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBroadcastRecieved(int command_id, String parm_str) {
        // Ids with no case, such as OnLogin, fall through without doing anything; parm_str is used
        // only in the log lines.
        switch (command_id){
            case OpenCadpa:
                GWCoreUtils.showAlertDialog(this,
                        "适龄提醒",
                        "本游戏是一款非常有趣的冒险游戏，适用于年满12周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n\n" +
                                "本游戏以架空故事为背景，游戏玩法基于简单的肢体操作，鼓励培养玩家竞技概念及勇气，游戏中没有基于文字和语音的陌生人社交系统。\n\n" +
                                "本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：游戏中无收费内容。未成年人用户仅可在周五、周六、周日和法定节假日的20至21时进入游戏。\n\n" +
                                "本游戏以冒险为核心玩法，有助于锻炼玩家独立思考和分析解决问题的能力。游戏玩法简单易懂、关卡设计精妙，画面精美，致力于以出色的试听和游玩效果带给玩家积极愉悦的情绪体验，增强玩家的自信心。");
                break;
            case OpenMoment:
                Log.d("onBroadcastRecieved: ", "OpenMoment_" + parm_str);
                break;
            case UnlockAchievement:
                Log.d("onBroadcastRecieved: ", "UnlockAchievement_" + parm_str);
                break;
            case ShowAchievement:
                Log.d("onBroadcastRecieved: ", "ShowAchievement_" + parm_str);
                break;
        }
    }

}
