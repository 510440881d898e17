/*
 * Callback delivering one string result through onStringResult.
 */
package cn.tellanor.client.utils;

public interface StringCallback {
    void onStringResult(String str);
}
