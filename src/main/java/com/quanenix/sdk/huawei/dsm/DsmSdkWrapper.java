/*
 * Keeps an OrderServiceClient, given at construction, in a private field.
 */
package com.quanenix.sdk.huawei.dsm;

import com.huawei.dsm.sdk.OrderServiceClient;

public class DsmSdkWrapper {
    private OrderServiceClient sdk;

    public DsmSdkWrapper(OrderServiceClient sdk) {
        this.sdk = sdk;
    }
}
