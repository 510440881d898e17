package cn.tellanor.client.utils;

/**
 * 按延时自动调整码率
 */
public interface AutoBitrateListener {
	void autoSetBitrate(int delay_ms, int bitrate_kb);
}
