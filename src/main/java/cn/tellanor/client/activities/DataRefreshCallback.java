package cn.tellanor.client.activities;

/**
 * 手柄列表变化时的回调
 */
interface DataRefreshCallback {
    void onDataChanged();
}
