package cn.tellanor.client.service;

import android.content.Context;
import android.content.Intent;

import cn.tellanor.client.utils.HomeDataLoader;
import cn.tellanor.client.utils.HomeLoadListener;
import cn.tellanor.shafa42.R;

/**
 * 启动时在后台预加载首页数据（推荐、分类、玩过的游戏），以广播报告进度与错误
 */
public class ResourceLoader implements HomeLoadListener, Runnable {
    private static ResourceLoader instance;
    private final Context context;

    private ResourceLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourceLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceLoader(context);
        }
        return instance;
    }

    /** 加载完成后释放 */
    public static synchronized void release(Context context) {
        instance = null;
    }

    public void start() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        if (HomeDataLoader.loadRecommendList(context, this) != null
                && HomeDataLoader.loadCategoryList(context, this) != null) {
            HomeDataLoader.loadPlayedList(context, this);
        }
    }

    @Override
    public void onStage(int tabId) {
        Intent intent = new Intent("tellanor.update.server.progress");
        intent.putExtra("progress", 34);
        context.sendBroadcast(intent);
    }

    @Override
    public void onError(int tabId, int errorCode) {
        Intent intent = new Intent("tellanor.error.dialog");
        intent.putExtra("error", context.getString(R.string.load_fail) + " (" + errorCode + ")");
        context.sendBroadcast(intent);
    }
}
