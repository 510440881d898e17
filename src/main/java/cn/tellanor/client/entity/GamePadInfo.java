package cn.tellanor.client.entity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * 一个手柄位置的信息: 绑定的设备和当前按键/摇杆状态 (XInput 格式)
 */
public class GamePadInfo {
	private int m_DeviceID = -1;// 绑定的输入设备ID, -1 为空
	private String m_DeviceName = "";// 设备名称
	public BetopBfmEntity m_BetopBfmEntity;// 北通手柄
	public VirtualJoystick m_VirtualJoystickEntity;// 手机虚拟手柄

	public int m_mode;// 轴映射方式
	public boolean m_brakeOnLeft;// 刹车轴作左扳机
	public boolean m_dropGasBrake;// 不读油门/刹车轴
	public boolean m_hasLTRT;// 有 LTRIGGER/RTRIGGER 轴
	public boolean m_hasRXRYRZ;// 有 RX/RY/RZ 轴

	public int wButtons;
	public int L2;
	public int R2;
	public int LX;
	public int LY;
	public int RX;
	public int RY;

	/**
	 * 绑定输入设备, 按设备有的轴决定摇杆/扳机的读法
	 */
	public void setDevice(int deviceId, String name, InputDevice device, int mode) {
		m_DeviceID = deviceId;
		m_DeviceName = name == null ? "" : name;
		m_mode = mode;
		if (device != null) {
			m_hasLTRT = device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null
					&& device.getMotionRange(MotionEvent.AXIS_RTRIGGER) != null;
			m_hasRXRYRZ = device.getMotionRange(MotionEvent.AXIS_RX) != null
					&& device.getMotionRange(MotionEvent.AXIS_RY) != null
					&& device.getMotionRange(MotionEvent.AXIS_RZ) != null;
			m_dropGasBrake = device.getMotionRange(MotionEvent.AXIS_GAS) == null
					&& device.getMotionRange(MotionEvent.AXIS_BRAKE) == null
					&& device.getMotionRange(MotionEvent.AXIS_THROTTLE) == null;
		}
	}

	public String getDeviceName() {
		return m_DeviceName;
	}

	public boolean isTheDeviceID(int deviceId) {
		return m_DeviceID != -1 && m_DeviceID == deviceId;
	}

	public boolean isNull() {
		return m_DeviceID == -1 && m_BetopBfmEntity == null && m_VirtualJoystickEntity == null;
	}

	/**
	 * 清空该位置
	 */
	public void clear() {
		m_DeviceID = -1;
		m_DeviceName = "";
		m_BetopBfmEntity = null;
		m_VirtualJoystickEntity = null;
		m_mode = 0;
		m_brakeOnLeft = false;
		m_dropGasBrake = false;
		m_hasLTRT = false;
		m_hasRXRYRZ = false;
		wButtons = 0;
		L2 = 0;
		R2 = 0;
		LX = 0;
		LY = 0;
		RX = 0;
		RY = 0;
	}

	@Override
	public String toString() {
		return "device_id:" + m_DeviceID + ",device_name:" + m_DeviceName + ",mode:" + m_mode;
	}

	/**
	 * 用系统的手柄震动
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void Vibrate(int milliseconds, int left, int right) {
		InputDevice device = InputDevice.getDevice(m_DeviceID);
		if (device == null || (left == 0 && right == 0)) {
			return;
		}
		Vibrator vibrator = device.getVibrator();
		if (vibrator.hasVibrator()) {
			vibrator.vibrate(milliseconds);
		}
	}
}
