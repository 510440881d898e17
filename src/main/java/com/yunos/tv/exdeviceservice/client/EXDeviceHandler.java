/*
 * Turns messages from the device service into listener callbacks, run on this Handler's Looper
 * thread. For each message it sets msg.arg1 as the device id on the manager's shared
 * invalidDevice, reads that device's raw bytes and decoded values into an event object the manager
 * keeps and reuses, and then calls the matching listener if one is set. The same event instances
 * are refilled on every message, so their contents change after a listener returns.
 */
package com.yunos.tv.exdeviceservice.client;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.yunos.tv.exdeviceservice.DeviceServiceLog;
import com.yunos.tv.exdeviceservice.amouse.AMouseData;
import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceState;
import com.yunos.tv.exdeviceservice.exdevice.RawData;
import com.yunos.tv.exdeviceservice.keyboard.CombKey;
import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.KeyEventData;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent;
import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

import java.lang.ref.WeakReference;

/**
 *	EXDeviceManager类的消息处理类，负责通过调用对应的外设数据监听回调函数，分发外设事件。
 */
class EXDeviceHandler extends Handler {
    /**
     * A weak reference keeps queued messages from holding the manager alive; handleMessage drops
     * any message that arrives after the manager is gone.
     */
    WeakReference<EXDeviceManager> managerRef;

    public EXDeviceHandler(EXDeviceManager manager) {
        managerRef = new WeakReference<EXDeviceManager>(manager);
    }

    /**
     * Fills the shared MSensor event with raw bytes and decoded values, stamps type 1 to match the
     * MSensor message code, then notifies. Nothing is read from the device when no sensor listener
     * is set.
     */
    private void handleMSensor(EXDeviceManager manager, EXDevice device) {
        if (manager.sensorListener != null) {
            int deviceId = device.getDeviceId();

            MSensorEvent event = manager.mSensorEvent;
            event.setDeviceId(deviceId);

            RawData rawData = event.getRawData();
            rawData.deviceId = deviceId;
            device.readMSensorRawData(rawData.data);
            rawData.type = 1;

            device.getMSensorValues(event.getData().values);

            manager.sensorListener.onMSensor(event);
        }
    }

    /**
     * Fills the shared AMouse event with raw bytes, type 3, position, middle value and the states
     * of key indices 0 to 2, then notifies. Nothing is read when no mouse listener is set.
     */
    private void handleAMouse(EXDeviceManager manager, EXDevice device) {
        if (manager.aMouseListener != null) {
            int deviceId = device.getDeviceId();

            AMouseEvent event = manager.aMouseEvent;
            event.setDeviceId(deviceId);

            RawData rawData = event.getRawData();
            rawData.deviceId = deviceId;
            device.readAMouseRawData(rawData.data);
            rawData.type = 3;

            AMouseData data = event.getData();
            data.posX = device.getAMousePosX();
            data.posY = device.getAMousePosY();
            data.midValue = device.getAMouseMidValue();
            data.keyStates[0] = device.getAMouseKeyState(0);
            data.keyStates[1] = device.getAMouseKeyState(1);
            data.keyStates[2] = device.getAMouseKeyState(2);

            manager.aMouseListener.onAMouse(event);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            EXDeviceManager manager = managerRef.get();
            if (manager == null) {
                if (DeviceServiceLog.errorEnabled) {
                    DeviceServiceLog.error("EXDeviceManager-handleMessage, EXDeviceManager refrence is null");
                }
                return;
            }

            // invalidDevice is one reused device object. Setting its id first makes every read and
            // get call that follows refer to this message's device.
            EXDevice device = manager.invalidDevice;
            int what = msg.what;
            int deviceId = msg.arg1;
            device.setDeviceId(deviceId);

            if (DeviceServiceLog.debugEnabled) {
                DeviceServiceLog.debug("EXDeviceManager-handleMessage, what=" + what);
            }

            switch(what) {
                // connect to the server
                case -2 :{
                    manager.connectServer();
                    break;
                }
                // device state report
                case 4 :{
                    // The device list is refreshed on every state report, even when no device
                    // listener is registered.
                    manager.updateDeviceList();

                    if (manager.exDeviceListener != null) {
                        EXDeviceEvent event = manager.exDeviceEvent;
                        event.setDeviceId(deviceId);

                        RawData rawData = event.getRawData();
                        rawData.deviceId = deviceId;
                        device.readKeepAliveRawData(rawData.data);
                        rawData.type = what;

                        EXDeviceState state = event.getData();
                        // A device id that the native check rejects is reported as disconnected
                        // (0) with power -1, which EXDeviceState defines as unknown.
                        if (!manager.checkDeviceIdValidNative(deviceId)) {
                            if (DeviceServiceLog.debugEnabled) {
                                DeviceServiceLog.debug("EXDeviceManager-handleMessage, device disconnected: " + deviceId);
                            }
                            state.connectionState = 0;
                            state.powerPercent = -1;
                        } else {
                            state.connectionState = device.getDeviceConnState();
                            state.powerPercent = device.getDevicePowerPercent();
                        }

                        manager.exDeviceListener.onEXDevice(event);
                    }
                    break;
                }
                // JMotion report
                case 0 :{
                    if (manager.jMotionListener != null) {
                        JMotionEvent event = manager.jMotionEvent;
                        event.setDeviceId(deviceId);

                        RawData rawData = event.getRawData();
                        rawData.deviceId = deviceId;
                        device.readJMotionRawData(rawData.data);
                        rawData.type = what;

                        device.getJMotionValues(event.getData().values);

                        manager.jMotionListener.onJMotion(event);
                    }
                    break;
                }
                // AMouse report
                case 3 :{
                    handleAMouse(manager, device);
                    break;
                }
                // MSensor report
                case 1 :{
                    handleMSensor(manager, device);
                    break;
                }
                // DKey report
                case 2 :{
                    if (manager.dKeyListener != null) {
                        DKeyEvent event = manager.dKeyEvent;
                        event.setDeviceId(deviceId);

                        RawData rawData = event.getRawData();
                        rawData.deviceId = deviceId;
                        device.readDKeyRawData(rawData.data);
                        rawData.type = what;

                        KeyEventData data = event.getKeyData();
                        // keyCount records how many code/action pairs were written into the
                        // fixed-size arrays.
                        data.keyCount = device.readDKeyEvtData(data.keyCodes, data.actions);
                        //notify DKey event
                        manager.dKeyListener.onDKey(event);

                        //find key combinations
                        int keyStatesCount = 0;
                        // Polls every DKey index from 0 up to the capacity of keyStates and packs
                        // the indices whose action is ACTION_DOWN at the front. keyStatesCount
                        // says how many of them are valid. Example: if only indices 3 and 7 are
                        // down, keyStates starts [3, 7] and the count is 2.
                        final int keyStatesCapacity = manager.keyStates.length;
                        for (int i = 0; i < keyStatesCapacity; ++i) {
                            if (device.getDKeyAction(i) == MotionEvent.ACTION_DOWN) {
                                manager.keyStates[keyStatesCount++] = i;
                            }
                        }

                        // Registered combinations are tried in list order, and only the first
                        // match fires. A CombKey holding keys 7 and 3 matches the example above,
                        // because order does not matter.
                        int index = 0;
                        final int size = manager.combKeys.size();
                        while (index < size) {
                            CombKey key = manager.combKeys.get(index);
                            if (key.matchesAllKeys(manager.keyStates, keyStatesCount)) {
                                //notify combination key event
                                final CombKeyEvent combKeyEvent = manager.combKeyEvent;
                                combKeyEvent.setDeviceId(deviceId);
                                // Combination events carry no raw data, so any earlier raw
                                // reference is cleared.
                                combKeyEvent.setRawData(null);
                                combKeyEvent.setCombKey(key);
                                manager.dKeyListener.onCombKey(combKeyEvent);
                                break;
                            }
                            ++index;
                        }
                    }
                    break;
                }
                // result of a status request, arg1 == 0 reports failure
                case -1 : {
                    // Here arg1 carries the outcome, not a device id. A value of 0 resets
                    // initState to 0 and reports failure; any other value sets initState to 2 and
                    // reports success.
                    if (msg.arg1 == 0) {
                        manager.initState = 0;
                        manager.statusListener.onFailed();
                    } else {
                        manager.initState = 2;
                        manager.statusListener.onSuccess();
                    }
                    break;
                }
                // combined MSensor and AMouse report
                case 6 : {
                    //read and handle MSensor raw data
                    handleMSensor(manager, device);

                    //read and handle AMouse raw data
                    handleAMouse(manager, device);

                    break;
                }
                // Unknown message codes are only logged and produce no callback.
                default : {
                    if (DeviceServiceLog.errorEnabled) {
                        DeviceServiceLog.error("EXDeviceManager-handleMessage, is an unsupported event type: " + what);
                    }
                    break;
                }
            }
        }
    }
}
