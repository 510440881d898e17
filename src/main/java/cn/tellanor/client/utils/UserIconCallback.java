/*
 * Receives the icon choice: the default, a head URL, or an icon id.
 */
package cn.tellanor.client.utils;

public interface UserIconCallback {
    void onDefaultIconPicked();

    void onWechatIconPicked(String str);

    void onIconIdPicked(String str);
}
