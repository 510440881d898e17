/*
 * Holds the client core's shared integer result codes and the enums that describe audio, video,
 * game, input, player, client and payment settings. Each enum stores its number in a public final
 * value field, set through a private constructor, so callers pass or compare that integer rather
 * than the enum's position. The numbers are chosen by hand and are not always contiguous.
 */
package com.tellanor.clientcore;

public final class Common
{
	/**
	 * Zero means success. The failure codes below form one consecutive block, 100086 to 100089,
	 * well apart from zero.
	 */
	public static final int EC_SUCCESS = 0;
	public static final int EC_MANUAL_STOP = 100086;
	public static final int EC_TIMEOUT = 100087;
	public static final int EC_NET_CONNECT_FAILURE = 100088;
	public static final int EC_NET_BROKEN = 100089;

	/*
	 * 音频播放方式
	 */
	public enum AudioPlayType
	{
		Auto(0),
		OpenSL(1);
	
		public final int value;
	
		private AudioPlayType(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 定义请求的结果
	 */
	public final static class ResultMessage
	{
		/**
		 * Starts at 0, the same as EC_SUCCESS, and s_Desc starts as null, so a new instance reads
		 * as a success with no description until its fields are set.
		 */
		public int s_Code = 0;
		public String s_Desc = null;
	
		public String toString()
		{
			return "ResultMessage [s_Code=" + s_Code + ", s_Desc=" + s_Desc + "]";
		}
	}

	/*
	 * 定义视频解码方式
	 */
	public enum VideoDecodeType
	{
		/**
		 * NotFit uses -1, below every other value, so it stands apart from the real choices. Each
		 * three-digit value is listed right after a single-digit entry whose digit it starts with:
		 * 101 follows MediaCodec 1, and 201 to 206 follow Hardware 2.
		 */
		NotFit(-1),
		Auto(0),
		MediaCodec(1),
		MediaCodecAsync(101),
		Hardware(2),
		HwAmlogic1(201),
		HwAmlogic2M6(202),
		HwAmlogic2M8(203),
	    HwFenghuo(204),
		HwTegra(205),
		HwHaisi(206),
		FFMpeg(3);
	
		public final int value;
	
		private VideoDecodeType(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 定义游戏的通讯模式
	 */
	public enum Game_Mode
	{
		/**
		 * Values start at 1, not 0, so value is one more than ordinal() here.
		 */
		Single_Player_Single_Save(1),
		Single_Player_No_Save(2),
		Multi_Player_Single_Save(3),
		Multi_Player_No_Save(4);
	
		public final int value;
	
		private Game_Mode(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 定义输入设备类型
	 */
	public enum Input_Device
	{
		XBOX360CONTROLLER(0),
		KEYBOARDANDMOUSE(1);
	
		public final int value;
	
		private Input_Device(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 定义玩家的角色
	 */
	public enum Player_Role
	{
		Player(0),
		Observer(1);
	
		public final int value;
	
		private Player_Role(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 音频解码方式
	 */
	public enum AudioDecodeType
	{
		Auto(0),
		FFMpeg(1);
	
		public final int value;
	
		private AudioDecodeType(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 定义客户端类型
	 */
	public enum ClientType
	{
		/**
		 * Values fall into blocks of 200: 0 to 2 for PC, 200 to 203 for mobile and 400 for
		 * set-top.
		 */
		PC_WINDOWS(0),
		PC_MAC(1),
		PC_LINUX(2),
		MOBILE_IPAD(200),
		MOBILE_IPHONE(201),
		MOBILE_ANDROID_PAD(202),
		MOBILE_ANDROID_PHONE(203),
		SETTOP(400);
	
		public final int value;
	
		private ClientType(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 视频呈现方式
	 */
	public enum VideoRenderType
	{
		Auto(0),
		SoftRender(1);

		public final int value;
	
		private VideoRenderType(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 定义H264的级别
	 */
	public enum H264_Profile
	{
		BaseLine(0),
		Main(1),
		High(2);
	
		public final int value;
	
		private H264_Profile(int value)
		{
			this.value = value;
		}
	}

	/*
	 * 定义游戏的支付方式
	 */
	public enum Game_Payment
	{
		/**
		 * Numbered 0 to 6 in the listed order, so here value equals ordinal().
		 */
		Trial(0),
		Arcade_Coin(1),
		Run_Charge(2),
		Time_Charge(3),
		SubScription(4),
		Digit_Copy(5),
		Arena(6);
	
		public final int value;
	
		private Game_Payment(int value)
		{
			this.value = value;
		}
	}
}
