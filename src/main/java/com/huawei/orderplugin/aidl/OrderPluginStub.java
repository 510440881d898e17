/*
 * Receiving side of the plugin service: onTransact checks the interface token, reads the event
 * string and the callback binder, and dispatches to the subclass's subscribe or unsubscribe.
 * Incoming callback binders pass through CallbackStub.asInterface, so a callback from another
 * process arrives wrapped in a CallbackProxy that the implementation can call back through.
 */
package com.huawei.orderplugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OrderPluginStub extends Binder implements OrderPluginService {

	/**
	 * Returns null for a null binder, the local implementation when queryLocalInterface finds one,
	 * and an OrderPluginProxy otherwise.
	 */
	public static OrderPluginService asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.huawei.tvapp.orderplugin.aidl.IOrderPluginService");
		if (((iin != null) && (iin instanceof OrderPluginService))) {
			return ((OrderPluginService) iin);
		}
		return new OrderPluginProxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		java.lang.String descriptor = "com.huawei.tvapp.orderplugin.aidl.IOrderPluginService";
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(descriptor);
			return true;
		}
		case TRANSACTION_subscribe: {
			data.enforceInterface(descriptor);
			java.lang.String _arg0;
			_arg0 = data.readString();
			com.huawei.orderplugin.aidl.OrderCallback _arg1;
			_arg1 = com.huawei.orderplugin.aidl.CallbackStub
					.asInterface(data.readStrongBinder());
			this.subscribe(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_unsubscribe: {
			data.enforceInterface(descriptor);
			java.lang.String _arg0;
			_arg0 = data.readString();
			com.huawei.orderplugin.aidl.OrderCallback _arg1;
			_arg1 = com.huawei.orderplugin.aidl.CallbackStub
					.asInterface(data.readStrongBinder());
			this.unsubscribe(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * These codes must stay in step with the ones the proxy sends: subscribe uses the first call
	 * code and unsubscribe the next one.
	 */
	static final int TRANSACTION_subscribe = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_unsubscribe = (IBinder.FIRST_CALL_TRANSACTION + 1);

}
