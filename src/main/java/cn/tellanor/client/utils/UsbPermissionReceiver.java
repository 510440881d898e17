/*
 * Broadcast receiver for the app's USB permission action. It reads the device from the intent and
 * logs a warning when permission was denied; a granted permission triggers nothing here.
 */
package cn.tellanor.client.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

class UsbPermissionReceiver extends BroadcastReceiver {
	UsbPermissionReceiver(GamePadManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if ("cn.tellanor.client.betop.USB_PERMISSION".equals(intent.getAction())) {
			UsbDevice device = (UsbDevice) intent
					.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			// A missing EXTRA_PERMISSION_GRANTED extra defaults to false and so counts as denied.
			if (!intent.getBooleanExtra(
					UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				Logger2.warn("InputUtils", "permission denied for device "
								+ device);
			}
		}
	}

	final GamePadManager manager;
}
