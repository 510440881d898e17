/*
 * Callback with one flag; the shown dialog listeners pass true right before dismissing.
 */
package cn.tellanor.client.utils;

public interface BooleanCallback {
    void onDismissRequested(boolean z);
}
