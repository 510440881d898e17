/*
 * Stops the virtual joystick entity of each KeyMapper game pad that has one and clears that pad;
 * pads without an entity are skipped.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.activities.KeyMapper;

class JoystickStopTask implements Runnable {
	final TellanorDiscoveryHelper helper;

	JoystickStopTask(TellanorDiscoveryHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		for (int i = 0; i < KeyMapper.gamePads.length; ++i) {
			if (KeyMapper.gamePads[i].m_VirtualJoystickEntity != null) {
				KeyMapper.gamePads[i].m_VirtualJoystickEntity.stop();
				KeyMapper.gamePads[i].clear();
			}
		}
	}

}
