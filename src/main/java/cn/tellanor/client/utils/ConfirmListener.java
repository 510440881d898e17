/*
 * Declares a no-argument confirmation callback, onConfirm, for callers to implement.
 */
package cn.tellanor.client.utils;

public interface ConfirmListener {
    void onConfirm();
}
