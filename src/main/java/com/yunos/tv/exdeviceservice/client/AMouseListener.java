/*
 * Callback for absolute-mouse events; each report reaches the registered implementation through
 * onAMouse.
 */
package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;

/**
 *	绝对型鼠标事件监听器接口类。
 *	通过实现这个接口并将其注册到EXDeviceManager中，
 *	实现对绝对型鼠标事件的监听并处理。
 *	绝对型鼠标事件的数据通过onAMouse方法的AMouseEvent类型参数getData()方法可以获取。
 *
 *	@see EXDeviceManager
 */
public interface AMouseListener {
    void onAMouse(AMouseEvent aMouseEvent);
}
