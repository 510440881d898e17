/*
 * Holder for one known device entry: a full device name plus vendor and product ids, matched in
 * BaseActivity, with a reference to the owning activity.
 */
package com.yunos.tv.exdeviceservice.client;

class KnownDevice {
    final BaseActivity activity;
    String deviceName;
    int vendorId;
    int productId;

    KnownDevice(BaseActivity activity, String deviceName, int vendorId, int productId) {
        this.activity = activity;
        this.deviceName = deviceName;
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
