/*
 * Plain holder for a device's connection state and battery percentage, with a two-line text form.
 * EXDeviceHandler fills it before dispatching a state event.
 */
package com.yunos.tv.exdeviceservice.exdevice;

/**
 *	外设状态类。
 *
 */
public class EXDeviceState {
    /**
     * 外设连接状态
     */
    public int connectionState;

    /**
     * 外设的电量百分比；取值-1，表示电量未知
     */
    public int powerPercent;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mConnectionState:").append(connectionState).append("\n");
        stringBuilder.append("mPowerPercent:").append(powerPercent);

        return stringBuilder.toString();
    }
}
