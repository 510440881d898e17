/*
 * Callback receiving a StringBuilder through onPasswordChanged when the password changes.
 */
package cn.tellanor.client.utils;

public interface PasswordChangeCallback {
    void onPasswordChanged(StringBuilder stringBuilder);
}
