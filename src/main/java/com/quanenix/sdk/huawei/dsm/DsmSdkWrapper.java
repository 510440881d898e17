package com.quanenix.sdk.huawei.dsm;

import com.huawei.dsm.sdk.a_2;

public class DsmSdkWrapper {
    private a_2 sdk;

    public DsmSdkWrapper(a_2 sdk) {
        this.sdk = sdk;
    }
}
