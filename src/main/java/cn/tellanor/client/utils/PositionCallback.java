/*
 * Receives the index that a CallbackClickListener fixed at construction when clicked.
 */
package cn.tellanor.client.utils;

public interface PositionCallback {
    void onIndexClicked(int i);
}
