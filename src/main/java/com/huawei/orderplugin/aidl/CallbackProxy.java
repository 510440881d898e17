/*
 * Client side of the callback interface: onResult puts its string into a parcel behind the
 * interface token, sends it through the wrapped binder and waits for the reply.
 */
package com.huawei.orderplugin.aidl;

import android.os.IBinder;
import android.os.RemoteException;

final class CallbackProxy implements OrderCallback {

  CallbackProxy(IBinder remote) {
    this.remote = remote;
  }

  public final void onResult(java.lang.String event) throws RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      // The token must equal the descriptor that CallbackStub enforces, or the receiving side
      // rejects the call.
      _data.writeInterfaceToken("com.huawei.tvapp.orderplugin.aidl.ICallback");
      _data.writeString(event);
      remote.transact(CallbackStub.TRANSACTION_onResult, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
	public final IBinder asBinder() {
		return remote;
	}

	private IBinder remote;

}
