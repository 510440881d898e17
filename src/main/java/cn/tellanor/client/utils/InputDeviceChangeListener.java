/*
 * Input-device listener that only logs additions and changes. On removal it frees the matching
 * gamepad slot. It scans four KeyMapper.gamePads entries, skips slots held by a connected Betop
 * entity, clears the first slot whose device ID matches, and then has KeyMapper rebuild its
 * gamepad state.
 */
package cn.tellanor.client.utils;

import android.hardware.input.InputManager;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.entity.GamePadInfo;

class InputDeviceChangeListener implements InputManager.InputDeviceListener {
	InputDeviceChangeListener(GamePadManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInputDeviceAdded(int deviceId) {
		Logger2.debug("InputUtils",
				"InputDeviceAdded: " + deviceId);
	}

	@Override
	public void onInputDeviceChanged(int deviceId) {
		Logger2.debug("InputUtils", "InputDeviceChanged: " + deviceId);

	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		Logger2.debug("InputUtils", "InputDeviceRemoved: " + deviceId);

		// The loop bound is fixed at four, so KeyMapper.gamePads must hold at least four entries.
		for (int i = 0; i < 4; ++i) {
			final GamePadInfo info = KeyMapper.gamePads[i];
			// A slot held by a connected Betop entity is never cleared here, even when the device
			// ID matches.
			if (info.m_BetopBfmEntity != null
					&& info.m_BetopBfmEntity.Connected()) {
				continue;
			}
			if (info.isTheDeviceID(deviceId)) {
				Logger2.debug("InputUtils", "InputDeviceRemoved:" + deviceId
						+ " index:" + i + " name:" + info.getDeviceName());
				info.clear();
				KeyMapper.updateGamePads();
				// Only the first matching slot is cleared.
				break;
			}
		}
	}

	final GamePadManager manager;
}
