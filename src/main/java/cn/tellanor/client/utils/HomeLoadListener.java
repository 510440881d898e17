/*
 * Callback for the home loaders. onError receives the tab id and an error code, and onStage
 * reports that a tab's data has arrived.
 */
package cn.tellanor.client.utils;

/**
 * 首页Tabs数据加载接口
 */
public interface HomeLoadListener {
    void onError(int tabId, int errorCode);
    void onStage(int tabId);
}
