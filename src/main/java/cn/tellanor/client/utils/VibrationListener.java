package cn.tellanor.client.utils;

/**
 * 游戏要求手柄震动
 */
public interface VibrationListener {
	void Vibration(int user_index, int s_LeftMotorSpeed, int s_RightMotorSpeed);
}
