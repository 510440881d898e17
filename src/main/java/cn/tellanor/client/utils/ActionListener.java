/*
 * Declares a no-argument callback, onAction, that returns nothing.
 */
package cn.tellanor.client.utils;

public interface ActionListener {
    void onAction();
}
