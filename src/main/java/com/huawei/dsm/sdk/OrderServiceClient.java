package com.huawei.dsm.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.huawei.dsm.sdk.response.GetUserTokenResponse;
import com.huawei.dsm.sdk.response.InnerGetUserTokenResponse;
import com.huawei.dsm.sdk.response.InnerOrderResponse;
import com.huawei.dsm.sdk.response.MonthlyOrderResponse;
import com.huawei.dsm.sdk.response.PpvOrderResponse;
import com.huawei.orderplugin.aidl.OrderCallback;
import com.huawei.orderplugin.aidl.OrderPluginService;

/*******************************************************************************
 * Client of the {@link OrderPluginService}. Creating an instance binds the
 * order service; the responses delivered to the callbacks are kept in the
 * fields of this class.
 ******************************************************************************/
public class OrderServiceClient
{

    /**Binds {@link OrderPluginService} action*/
    private static String bindOrderServiceAction = "com.huawei.tvapp.orderplugin.action.BIND_ORDER_SERVICE";

    /**Set when the order service is connected, null while disconnected.*/
    OrderPluginService service = null;

    /**This field should be assigned in the callback*/
    GetUserTokenResponse tokenResponse ;
    
    /**This field should be assigned in the callback*/
    InnerGetUserTokenResponse innerTokenResponse ;

    /**This field should be assigned in the callback*/
    InnerOrderResponse innerOrderResponse;
    
    /**This field should be assigned in the callback*/
    PpvOrderResponse ppvOrderResponse ;
    
    /**This field should be assigned in the callback*/
    MonthlyOrderResponse monthlyOrderResponse ;

    /**Context used to bind the service.*/
    private Context context;

    /**Record bind status.  true already bind,false no bind.*/
    private boolean bound = false;

    /**Receives the user token result.*/
    private OrderCallback tokenCallback = new GetUserTokenCallback(this) ;
    
    /**Receives the monthly order result.*/
    private OrderCallback monthlyOrderCallback = new MonthlyOrderCallback(this);
    
    /**Receives the ppv order result.*/
    private OrderCallback ppvOrderCallback = new PpvOrderCallback(this);

    /**Stores the service interface on connect and clears it on disconnect.*/
    private ServiceConnection connection = new OrderServiceConnection(this);

    /**Creates a new OrderServiceClient by android context and binds the order service.*/
    public OrderServiceClient(Context context)
    {
        this.context = context;
        bindOrderService();
    }

    /**bind service method*/
    private void bindOrderService()
    {
        if (bound == false && context != null)
        {
            try
            {
                Intent intent = new Intent(bindOrderServiceAction);
                this.bound = context.bindService(intent, connection,
                        Context.BIND_AUTO_CREATE);;
            }
            catch (Exception e)
            {
            }
        }
    }
}
