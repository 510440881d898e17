/*
 * Callbacks reporting how an update run ends: error with a code, finish, or network failure.
 */
package cn.tellanor.client.utils;

public interface UpdateListener {

    void onError(String message, int code);

    void onFinish();

    void onNetworkError();
}
