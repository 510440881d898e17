/*
 * Callback delivering two strings at once through onPairResult.
 */
package cn.tellanor.client.utils;

public interface StringPairCallback {
    void onPairResult(String str, String str2);
}
