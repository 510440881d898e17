/*
 * Callback interface through which a game purchase notification delivers the game identifier.
 */
package cn.tellanor.client.utils;

public interface BuyGameListener {

	void BuyGameNotify(String gameID);
}
