package com.huawei.dsm.sdk;

import com.huawei.dsm.sdk.response.InnerOrderResponse;
import com.huawei.dsm.sdk.response.MonthlyOrderResponse;
import com.huawei.orderplugin.aidl.CallbackStub;

/*******************************************************************************
 * Callback that stores the monthly order result in the owning client.
 ******************************************************************************/
final class MonthlyOrderCallback extends CallbackStub{
    
    /**Provides the instance of {@link OrderServiceClient} which instantiate this class*/
    private OrderServiceClient owner;

    MonthlyOrderCallback(OrderServiceClient owner)
    {
        this.owner = owner;
    }

    /**Obtains results of the callback.*/
    @Override
    public final void onResult(String result)
    {
        owner.monthlyOrderResponse = new MonthlyOrderResponse();
        if (result != null)
        {
            owner.innerOrderResponse = new InnerOrderResponse(result);
            owner.monthlyOrderResponse = new MonthlyOrderResponse(owner.innerOrderResponse);
        }

    }

}
