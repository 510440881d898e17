package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;

/**
 *	外设事件监听器接口类。
 *	通过实现这个接口并将其注册到EXDeviceManager中，
 *	实现对外设事件的监听和处理
 *	外设事件的数据通过onEXDevice方法的EXDeviceEvent类型参数getData()方法可以获取。
 *
 *	@see EXDeviceEvent
 *	@see EXDeviceManager
 */
public interface EXDeviceListener {
    /**
     * 处理外设事件
     * @param eXDeviceEvent 外设事件对象
     */
    void onEXDevice(EXDeviceEvent eXDeviceEvent);
}
