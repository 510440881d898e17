/*
 * Declares success and failure callbacks for a payment order; success carries a code URL and an
 * order id.
 */
package cn.tellanor.client.utils;

public interface WxPayListener {
    void onSuccess(String code_url, String orderId);

    void onFailure();
}
