// Stand-in for the Betop BFM USB gamepad driver (vendor hardware code, not served): only the members
// the app calls. No Betop pad is ever attached here, so it reports not connected and does nothing.
package cn.tellanor.client.entity;

import android.content.Context;
import android.hardware.usb.UsbDevice;

public class BetopBfmEntity {

	public boolean Connected() {
		return false;
	}

	public boolean isThisUsbDevice(UsbDevice device) {
		return false;
	}

	public void TakeOver(Context context) {
	}

	public void Release() {
	}

	public void Vibration(byte left, byte right) {
	}
}
