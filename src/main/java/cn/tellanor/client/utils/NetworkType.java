/*
 * Lists the connection kinds: ethernet, Wi-Fi, mobile data, or none.
 */
package cn.tellanor.client.utils;

public enum NetworkType {

    ETHERNET,
    WIFI,
    MOBILE,
    NONE

}
