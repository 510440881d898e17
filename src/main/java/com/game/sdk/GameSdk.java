/*
 * Lazily creates one shared GameSdk. init stores the context and app credentials, creates an
 * OrderServiceClient, submits a null request through TransferCallbackRouter, then wraps the
 * client. Other classes read the stored context through getAppContext.
 */
package com.game.sdk;

import android.content.Context;

import com.transfer.config.AppConfig;
import com.transfer.download.TransferCallbackRouter;
import com.quanenix.sdk.huawei.dsm.DsmSdkWrapper;

/**
 * 游戏SDK入口
 *
 */
public class GameSdk {
    private static GameSdk instance;
    private static Context appContext;
    private com.huawei.dsm.sdk.OrderServiceClient dsmClient;
    private DsmSdkWrapper deviceHelper;

    private GameSdk() {
    }

    public synchronized static GameSdk getInstance() {
        if (instance == null) {
            instance = new GameSdk();
        }

        return instance;
    }

    private void initConfig() {
        TransferCallbackRouter.getInstance().submitRequest(null);
    }

    /**
     * The client has to exist before the wrapper on the last line is built, because the wrapper
     * takes it.
     */
    public synchronized void init(Context context, String appId, String appKey) {
        appContext = context;
        AppConfig.getInstance().setAppInfo(appId, appKey);

        dsmClient = new com.huawei.dsm.sdk.OrderServiceClient(context);

        initConfig();

        deviceHelper = new DsmSdkWrapper(dsmClient);
    }

    /**
     * The context is static and stays null until init runs; RequestBuilder reads it when it is
     * created.
     */
    public Context getAppContext() {
        return appContext;
    }


}
