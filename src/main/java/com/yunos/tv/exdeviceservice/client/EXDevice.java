/*
 * Handle for one external device. Every query and command goes to a native method, with the stored
 * device id as the first argument. The Java object holds no other device state. EXDeviceManager
 * reuses a fixed set of these handles and rewrites their ids through setDeviceId whenever it
 * refreshes its list, so a held handle always targets the id it was last given.
 */
package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;

public class EXDevice {
    /**
     * The only Java-side state; the manager uses -1 for unassigned slots and for its
     * invalidDevice.
     */
    private int deviceId;

    /**
     * Package-private, so instances come from EXDeviceManager rather than from callers.
     */
    EXDevice(int deviceId) {
        this.deviceId = deviceId;
    }

    private native int getAMouseKeyStateNative(int deviceId, int key);

    private native int getAMouseMidValueNative(int deviceId);

    private native int getAMousePosXNative(int deviceId);

    private native int getAMousePosYNative(int deviceId);

    private native int getAMouseRawDataNative(int deviceId, byte[] data);

    private native int getDKeyActionNative(int deviceId, int keyIdx);

    private native int getDKeyEvtDataNative(int deviceId, int[] keys, int[] actions);

    private native int getDKeyRawDataNative(int deviceId, byte[] data);

    private native int getDeviceConnStateNative(int deviceId);

    private native int getDevicePowerPercentNative(int deviceId);

    private native int getDevicetTypeNative(int deviceId);

    private native int getJMotionRawDataNative(int deviceId, byte[] data);

    private native int getJMotionValuesNative(int deviceId, float[] values);

    private native int getKeepAliveRawDataNative(int deviceId, byte[] data);

    private native int getMSensorRawDataNative(int deviceId, byte[] data);

    private native int getMSensorValuesNative(int deviceId, float[] values);

    private native int getProductIdNative(int deviceId);

    private native String getProductNameNative(int deviceId);

    private native int getVendorIdNative(int deviceId);

    private native String getVendorNameNative(int deviceId);

    /**
     * keyCount is passed separately from the arrays, so the arrays may hold more slots than the
     * keys in use.
     */
    private native boolean sendSysKeyEventNative(int deviceId, int[] keyCodes, int[] actions, int keyCount);

    private native boolean setVibratorNative(int deviceId, int vibStrengthL, int vibStrengthR, long duration);

    public int getDeviceId() {
        return this.deviceId;
    }

    /**
     * The read methods pass a caller-owned array for native code to fill and return the native int
     * result unchanged.
     */
    int readJMotionRawData(byte[] data) {
        return getJMotionRawDataNative(deviceId, data);
    }

    public int getJMotionValues(float[] values) {
        return getJMotionValuesNative(deviceId, values);
    }

    int readDKeyEvtData(int[] keyCodes, int[] actions) {
        return getDKeyEvtDataNative(deviceId, keyCodes, actions);
    }

    /**
     * Called by EXDeviceManager.updateDeviceList to point a reused slot at another device.
     */
    void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public boolean setVibrator(int vibStrengthL, int vibStrengthR, long duration) {
        return setVibratorNative(deviceId, vibStrengthL, vibStrengthR, duration);
    }

    public boolean sendSysKeyEvent(DKeyEvent event) {
        // A null event returns false without calling native code.
        if (event == null) {
            return false;
        }
        // Key codes, actions and keyCount come from the event's KeyEventData and are passed on as
        // they are.
        boolean ok = sendSysKeyEventNative(deviceId, event.getKeyData().keyCodes, event.getKeyData().actions, event.getKeyData().keyCount);
        return ok;
    }

    /**
     * Goes through getDevicetTypeNative. Native method names must match the binding in the loaded
     * library, so renaming that method would break the call.
     */
    public int getDeviceType() {
        return getDevicetTypeNative(deviceId);
    }

    public int getDKeyAction(int keyIdx) {
        return getDKeyActionNative(deviceId, keyIdx);
    }

    int readMSensorRawData(byte[] data) {
        return getMSensorRawDataNative(deviceId, data);
    }

    public int getMSensorValues(float[] values) {
        return getMSensorValuesNative(deviceId, values);
    }

    public int getAMouseKeyState(int key) {
        return getAMouseKeyStateNative(deviceId, key);
    }

    int readAMouseRawData(byte[] data) {
        return getAMouseRawDataNative(deviceId, data);
    }

    /**
     * Vendor and product names and ids are the values BaseActivity compares against its known
     * device list.
     */
    public String getVendorName() {
        return getVendorNameNative(deviceId);
    }

    int readDKeyRawData(byte[] data) {
        return getDKeyRawDataNative(deviceId, data);
    }

    public String getProductName() {
        return getProductNameNative(deviceId);
    }

    public int getVendorId() {
        return getVendorIdNative(deviceId);
    }

    int readKeepAliveRawData(byte[] data) {
        return getKeepAliveRawDataNative(deviceId, data);
    }

    public int getProductId() {
        return getProductIdNative(deviceId);
    }

    /**
     * Like the other getters, this calls native code on every call; nothing is cached in Java.
     */
    public int getDeviceConnState() {
        return getDeviceConnStateNative(deviceId);
    }

    public int getDevicePowerPercent() {
        return getDevicePowerPercentNative(deviceId);
    }

    public int getAMousePosX() {
        return getAMousePosXNative(deviceId);
    }

    public int getAMousePosY() {
        return getAMousePosYNative(deviceId);
    }

    public int getAMouseMidValue() {
        return getAMouseMidValueNative(deviceId);
    }
}
