package com.huawei.dsm.sdk;

import com.huawei.dsm.sdk.response.GetUserTokenResponse;
import com.huawei.dsm.sdk.response.InnerGetUserTokenResponse;
import com.huawei.orderplugin.aidl.CallbackStub;

/*******************************************************************************
 * Callback that stores the user token result in the owning client.
 ******************************************************************************/
final class GetUserTokenCallback extends CallbackStub
{

    /**Provides the instance of {@link OrderServiceClient} which instantiate this class*/
    private OrderServiceClient owner;

    GetUserTokenCallback(OrderServiceClient owner)
    {
        this.owner = owner;
    }

    /**Obtains the results of the callback .*/
    @Override
    public final void onResult(String result)
    {
        owner.tokenResponse = new GetUserTokenResponse();
        if (result != null)
        {
            owner.innerTokenResponse = new InnerGetUserTokenResponse(result);
            owner.tokenResponse = new GetUserTokenResponse(owner.innerTokenResponse);
        }

    }
}
