/*
 * Subscribes or unsubscribes a callback for a named event; either call can fail remotely.
 */
package com.huawei.orderplugin.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OrderPluginService extends IInterface {
	  public void subscribe(String event, OrderCallback callback) throws RemoteException;
	  public void unsubscribe(String event, OrderCallback callback) throws RemoteException;
}
