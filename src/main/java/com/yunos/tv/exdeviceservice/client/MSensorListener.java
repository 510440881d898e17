package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

/**
 *	运动传感器事件监听器接口类。
 *	通过实现这个接口并将其注册到EXDeviceManager中，
 *	实现对运动传感器事件的监听和处理。
 *	运动传感器事件的数据通过onMSensor方法的MSensorEvent类型参数getData()方法可以获取。
 *
 *	@see MSensorEvent
 *	@see EXDeviceManager
 */
public interface MSensorListener {
    void onMSensor(MSensorEvent mSensorEvent);
}
