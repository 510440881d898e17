/*
 * Declares a callback for an integer value change, with a flag that tells whether the user made
 * the change.
 */
package cn.tellanor.client.utils;

public interface IntChangeListener {
    void onChanged(int value, boolean fromUser);
}
