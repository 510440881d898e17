/*
 * Receiving side of the callback interface: subclasses implement onResult, and onTransact unpacks
 * each incoming call and hands it to that method. asInterface returns the local object when the
 * binder lives in this process, and a CallbackProxy otherwise.
 */
package com.huawei.orderplugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends Binder implements
		OrderCallback {

	public CallbackStub() {
		// Registering the object under the descriptor lets queryLocalInterface in asInterface
		// return it directly, so in-process calls skip marshalling.
		this.attachInterface(this, "com.huawei.tvapp.orderplugin.aidl.ICallback");
	}

	public static OrderCallback asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.huawei.tvapp.orderplugin.aidl.ICallback");
		if (((iin != null) && (iin instanceof OrderCallback))) {
			return ((OrderCallback) iin);
		}
		return new CallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		java.lang.String descriptor = "com.huawei.tvapp.orderplugin.aidl.ICallback";
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(descriptor);
			return true;
		}
		case TRANSACTION_onResult: {
			data.enforceInterface(descriptor);
			java.lang.String _arg0;
			_arg0 = data.readString();
			this.onResult(_arg0);
			reply.writeNoException();
			return true;
		}
		}
		// Any code other than the two handled above goes to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

}
