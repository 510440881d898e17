/*
 * Declares a callback that receives an order's integer status, as reported by OrderStatusCallback.
 */
package cn.tellanor.client.utils;

public interface OrderStatusListener {
    void onStatus(int status);
}
