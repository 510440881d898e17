/*
 * Callback that receives an IP address and a port, both as strings.
 */
package cn.tellanor.client.utils;

public interface TwoStringCallback {
	void onStringPair(String ip, String port);
}
