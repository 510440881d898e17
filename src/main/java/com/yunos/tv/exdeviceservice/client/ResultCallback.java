package com.yunos.tv.exdeviceservice.client;

/**
 * Two-outcome callback; EXDeviceHandler calls onSuccess or onFailed when a status result arrives.
 */
public interface ResultCallback {
    //成功时的回调方法
    void onSuccess();
    //失败时的回调方法
    void onFailed();
}
