package cn.tellanor.client.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import cn.tellanor.client.activities.LineUpActivity;
import cn.tellanor.client.view.LineUpTipView;

/**
 * 排队期间运行的服务：在桌面上显示排队提示
 */
public class LineUpTipsServer extends Service implements LineUpTipView.LineUpTipsViewParamsListener {
    /** 正在排队的服务器 */
    public static int regionId = -1;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    LineUpTipView tipView;
    private BroadcastReceiver queueReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        tipView = new LineUpTipView(this);
        tipView.setmLineUpTipsViewParamsListener(this);
        windowManager.addView(tipView, layoutParams);
        queueReceiver = new QueueTipsReceiver(this);
        registerReceiver(queueReceiver, new IntentFilter("update_queue_status"));
        if (LineUpActivity.instance == null) {
            tipView.showContent();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int getTitleHeight() {
        return 0;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(queueReceiver);
        windowManager.removeView(tipView);
        super.onDestroy();
    }
}
