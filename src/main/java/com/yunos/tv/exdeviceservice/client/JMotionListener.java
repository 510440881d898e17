package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.motion.JMotionEvent;

/**
 *	三轴摇杆级助力器事件监听器接口类。
 *	通过实现这个接口并将其注册到EXDeviceManager中，
 *	实现对摇杆级助力器事件的监听并处理。
 *	三轴摇杆级助力器事件的数据通过onJMotion方法的JMotionEvent类型参数getData()方法可以获取。
 *
 *	@see JMotionEvent
 *	@see EXDeviceManager
 */
public interface JMotionListener {
    void onJMotion(JMotionEvent jMotionEvent);
}
