/*
 * Singleton that pairs gamepads with USB devices. findUsbDevice picks an attached USB device by
 * vendor and product ID, skips any device already bound to one of the four KeyMapper gamepad
 * slots, and asks for USB permission when it is missing. register hooks a receiver for the
 * permission reply and, on API 16 and up, an input device listener. unregister removes both,
 * empties every slot and refreshes KeyMapper, so it should follow a matching register.
 */
package cn.tellanor.client.utils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.view.InputDevice;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.activities.KeyMapper;

import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("NewApi")
public class GamePadManager {
	private final BroadcastReceiver usbPermissionReceiver;
	private InputManager.InputDeviceListener deviceListener;

	private static final GamePadManager instance = new GamePadManager();

	private GamePadManager() {
		usbPermissionReceiver = new UsbPermissionReceiver(this);
		deviceListener = null;
	}

	public static final GamePadManager getInstance() {
		return instance;
	}
	
	/**
	 * Stops at the first of the four slots whose Betop entity recognises the device, so one USB
	 * device is never handed to two slots.
	 */
	private boolean matchesBoundUsbDevice(UsbDevice device) {
		for (int i = 0; i < 4; i++) {
			if (KeyMapper.gamePads[i].m_BetopBfmEntity != null) {
				if (KeyMapper.gamePads[i].m_BetopBfmEntity
						.isThisUsbDevice(device)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * The do/while(false) body runs once. The first device matching both IDs and not already bound
	 * wins. Otherwise the result is null and an error is logged.
	 */
	public UsbDevice findUsbDevice(InputDevice device, int vendorId, int productId) {
		UsbDevice resultDevice;
		do {
			final UsbManager usbManager = (UsbManager) TellanorApplication
					.context.getSystemService(Context.USB_SERVICE);
			final HashMap<String, UsbDevice> deviceList = usbManager
					.getDeviceList();

			resultDevice = null;
			for (Iterator<UsbDevice> i = deviceList.values().iterator(); i
					.hasNext();) {
				final UsbDevice usbDevice = i.next();
				Logger2.debug("InputUtils", "Found a UsbDevice: " + usbDevice);
				if (usbDevice.getVendorId() == vendorId
						&& usbDevice.getProductId() == productId
						&& !matchesBoundUsbDevice(usbDevice)) {
					resultDevice = usbDevice;
					// The permission request is asynchronous, so the device is returned at once.
					// The answer arrives later as a broadcast with the action that register
					// filters on.
					if (!usbManager.hasPermission(resultDevice)) {
						usbManager.requestPermission(resultDevice, PendingIntent
								.getBroadcast(TellanorApplication.context, 0,
										new Intent("cn.tellanor.client.betop.USB_PERMISSION"),
										0));
					}
					Logger2.debug("InputUtils", "Match the UsbDevice which the device ID is " + device.getId());
					break;
				}
			}
			if (resultDevice == null) {
				Logger2.error("InputUtils", "Not found the usb device which the device ID is " + device.getId() + ", "
								+ String.format("VID/PID(%04X/%04X)", vendorId,
										productId).toUpperCase());
			}
		} while (false);
		return resultDevice;
	}
	
	public void register(Context context) {
		try {
			IntentFilter usbPermissionFilter = new IntentFilter(
					"cn.tellanor.client.betop.USB_PERMISSION");
			context.registerReceiver(usbPermissionReceiver, usbPermissionFilter);
			
			// InputManager's device listener API starts at level 16, so older systems get only the
			// USB receiver.
			if (Build.VERSION.SDK_INT >= 16) {
				deviceListener = new InputDeviceChangeListener(this);
				InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
				inputManager.registerInputDeviceListener(deviceListener, null);
			}
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}
	
	public void unregister(Context context) {
		context.unregisterReceiver(usbPermissionReceiver);
		if (Build.VERSION.SDK_INT >= 16) {
			InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
			inputManager.unregisterInputDeviceListener(deviceListener);
		}
		// All four slots are emptied before KeyMapper recomputes its gamepad state.
		for (int i = 0; i < 4; ++i) {
			KeyMapper.gamePads[i].clear();
		}
		KeyMapper.updateGamePads();
	}
}
