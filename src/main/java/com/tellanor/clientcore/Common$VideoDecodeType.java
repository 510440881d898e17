package com.tellanor.clientcore;

/*
 * 定义视频解码方式
 */
public enum Common$VideoDecodeType
{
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
	
	private Common$VideoDecodeType(int value)
	{
		this.value = value;
	}
}
