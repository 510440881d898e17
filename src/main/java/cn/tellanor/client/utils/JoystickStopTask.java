package cn.tellanor.client.utils;

import cn.tellanor.client.activities.KeyMapper;

class JoystickStopTask implements Runnable {
	final TellanorDiscoveryHelper helper;

	JoystickStopTask(TellanorDiscoveryHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		for (int i = 0; i < KeyMapper.joystickSlots.length; ++i) {
			if (KeyMapper.joystickSlots[i].m_VirtualJoystickEntity != null) {
				KeyMapper.joystickSlots[i].m_VirtualJoystickEntity.stop();
				KeyMapper.joystickSlots[i].clear();
			}
		}
	}

}
