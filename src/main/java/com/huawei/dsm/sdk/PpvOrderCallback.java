package com.huawei.dsm.sdk;

import com.huawei.dsm.sdk.response.InnerOrderResponse;
import com.huawei.dsm.sdk.response.PpvOrderResponse;
import com.huawei.orderplugin.aidl.CallbackStub;

/*******************************************************************************
 * Callback that stores the ppv order result in the owning client.
 ******************************************************************************/
final class PpvOrderCallback extends CallbackStub{
    /**Provides the instance of {@link OrderServiceClient} which instantiate this class*/
    private OrderServiceClient owner;
    
    PpvOrderCallback(OrderServiceClient owner)
    {
        this.owner = owner;
    }
    /**Obtains results of the callback.*/
    @Override
    public final void onResult(String result)
    {
        owner.ppvOrderResponse = new PpvOrderResponse();
        if (result != null)
        {
            owner.innerOrderResponse = new InnerOrderResponse(result);
            owner.ppvOrderResponse = new PpvOrderResponse(owner.innerOrderResponse);
        }

    }

}
