/*
 * Client side of the plugin service. subscribe and unsubscribe each write the interface token, the
 * event string and the callback's binder into a parcel. They then make a blocking call on the
 * remote binder and rethrow any exception it reports. Both parcels are recycled in finally.
 */
package com.huawei.orderplugin.aidl;

import android.os.IBinder;

final class OrderPluginProxy implements OrderPluginService {

  OrderPluginProxy(IBinder remote) {
    this.remote = remote;
  }
  
  public final void subscribe(java.lang.String event, com.huawei.orderplugin.aidl.OrderCallback callback) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.huawei.tvapp.orderplugin.aidl.IOrderPluginService");
      _data.writeString(event);
      // A null callback is sent as a null binder, and the stub's call to CallbackStub.asInterface
      // turns it back into null.
      _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
      // The order of the fields written here must match the order in which OrderPluginStub reads
      // them.
      remote.transact(OrderPluginStub.TRANSACTION_subscribe, _data, _reply, 0);
      _reply.readException();
    }
    finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
public final android.os.IBinder asBinder() {
	return remote;
}

  public final void unsubscribe(java.lang.String event, com.huawei.orderplugin.aidl.OrderCallback callback) throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.huawei.tvapp.orderplugin.aidl.IOrderPluginService");
      _data.writeString(event);
      _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
      remote.transact(OrderPluginStub.TRANSACTION_unsubscribe, _data, _reply, 0);
      _reply.readException();
    }
    finally {
      _reply.recycle();
      _data.recycle();
    }
  }

	private IBinder remote;

}
