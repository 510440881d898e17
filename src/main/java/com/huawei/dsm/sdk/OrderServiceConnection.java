package com.huawei.dsm.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.orderplugin.aidl.OrderPluginStub;

/*******************************************************************************
 * Tracks the connection to the order service.
 ******************************************************************************/
final class OrderServiceConnection implements ServiceConnection
{
    /**Provides the instance of {@link OrderServiceClient} which instantiate this class*/
    private OrderServiceClient owner;

    OrderServiceConnection(OrderServiceClient owner)
    {
        this.owner = owner;
    }

    /**
     * Stores the service interface of the connected binder.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        owner.service = OrderPluginStub.asInterface(service);
    }

    /**
     * Clears the service interface when the connection is lost.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        owner.service = null;
    }

}
