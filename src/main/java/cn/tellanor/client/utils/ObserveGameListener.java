/*
 * Callback interface for observer mode, which receives the list of observable games and the
 * outcome of an observe request.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify.GlsObservableGameList;
import com.tellanor.clientcore.GlsNotify.GlsObserveGameResult;

public interface ObserveGameListener {

	void onObservableGameList(GlsObservableGameList result);

	/** 成功或失败通知监听器 */
	void onObserveGameResult(GlsObserveGameResult result);

}
