// Stand-in for the Unicom commplatform SDK's callback type (com.sdk.commplatform.listener.CallbackListener),
// written from its callers (Commplatform, InitCallbackListener, PayCallbackListener): a result code and its data.
package com.sdk.commplatform.listener;

public abstract class CallbackListener<T> {

	public abstract void callback(int flag, T obj);
}
