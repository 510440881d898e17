/*
 * Single-method callback that delivers an event string across process boundaries.
 */
package com.huawei.orderplugin.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OrderCallback extends IInterface{
  public void onResult(String event) throws RemoteException;
}
