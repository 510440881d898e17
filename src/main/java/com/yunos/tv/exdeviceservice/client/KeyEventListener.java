package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;

/**
 *	按键事件监听器接口类。
 *	通过实现这个接口并将其注册到EXDeviceManager中，
 *	实现对d-key事件和组合键事件的监听并处理。
 *	d-key事件的数据通过onDKey方法中的DKeyEvent类型参数getKeyData()方法可以获取。
 *	组合键事件的数据通过onCombKey方法中的CombKeyEvent类型参数可以获取。
 *
 *	@see EXDeviceManager 
 *	@see DKeyEvent
 *	@see CombKeyEvent
 */
public interface KeyEventListener {
    void onDKey(DKeyEvent keyEvent);
    void onCombKey(CombKeyEvent combKeyEvent);
}
