/*
 * Declares callbacks for status-level changes, numbered messages, and showing or hiding.
 */
package cn.tellanor.client.utils;

public interface StateListener {
    void onStatusChanged(int level, String text);

    void onMessage(int lineno, String text);

    void onShow();

    void onHide();
}
