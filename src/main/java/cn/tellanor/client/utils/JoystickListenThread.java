/*
 * Accept loop for the helper's joystick server socket that runs until the helper's
 * joystickStopRequested flag is set, turning each accepted connection into a new VirtualJoystick.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.VirtualJoystick;

import java.io.IOException;
import java.net.Socket;

class JoystickListenThread extends Thread {
	final TellanorDiscoveryHelper helper;

	JoystickListenThread(TellanorDiscoveryHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		try {
			helper.joystickStopRequested = false;
			while (!helper.joystickStopRequested) {
				try {
					Logger2.info("TellanorHelper", "[" + 9627 + "]" + " -> listening");
					Socket socket = helper.joystickServer.accept();
					Logger2.debug("TellanorHelper", "有设备连接上[" + socket.getRemoteSocketAddress() + "]");
					new VirtualJoystick(socket);
				} catch (IOException e) {
					// stopJoystickListen sets the flag before closing the server socket, so the
					// accept failure caused by that close lands here and the loop then sees the
					// flag and exits.
					Logger2.error("TellanorHelper", "[" + 9627 + "]" + "连接断开[" + e.getMessage() + "]");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
};
