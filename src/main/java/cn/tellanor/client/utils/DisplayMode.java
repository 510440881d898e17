package cn.tellanor.client.utils;

/**
 * 默认画面（UserPreferences.setDefaultDisplay）
 */
public class DisplayMode {

	/** 默认：手机480P，其他576P */
	public static final int DEFALUT_DISPLAY = 0;

	public static final int DISPLAY_480 = 1;

	public static final int DISPLAY_576 = 2;

	public static final int DISPLAY_720 = 3;
}
