package cn.tellanor.client.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.GamePadManager;

import com.umeng.message.PushAgent;

import java.util.HashMap;

/**
 * 应用程序类：保存全局状态，启动时注册推送与手柄
 */
public class TellanorApplication extends Application {

    /** 打开的界面，退出时逐个关闭 */
    public static HashMap<String, Activity> activityStack = new HashMap<String, Activity>();
    public static Context context;
    public static Handler mainHandler;
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public static boolean isInBackground;
    public static boolean autoStart;
    public static boolean sGameClosed;
    public static int currentUserId;
    public static int versionCode;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mainHandler = new Handler();
        versionCode = AppUtils.getVersionCode(this);

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new TellanorPushMessageHandler(this));
        pushAgent.setNotificationClickHandler(new PushClickActionHandler(this));

        GamePadManager.getInstance().register(this);
        new Thread(new VideoBufferScanner(this)).start();
    }
}
