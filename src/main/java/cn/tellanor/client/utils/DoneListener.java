/*
 * Declares a no-argument completion callback, onDone, which UnreadCountCallback invokes after
 * storing the unread count.
 */
package cn.tellanor.client.utils;

public interface DoneListener {
    void onDone();
}
