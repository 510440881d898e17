/*
 * Table that maps each Common.VideoDecodeType constant's ordinal to a fixed case number from 1 to
 * 9, so switches over the decode type do not depend on the enum's order. The array is sized from
 * the enum as loaded at runtime. Each assignment is wrapped on its own, so a constant missing at
 * runtime is skipped and its slot stays 0, which matches no case.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.Common;

class DecodeTypeSwitchMap
{
	/**
	 * Indexed by ordinal; an entry that was never set holds 0.
	 */
	static final int[] $SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType = new int[Common.VideoDecodeType.values().length];

	static {
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.FFMpeg.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.MediaCodec.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.NotFit.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.HwAmlogic1.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.HwAmlogic2M6.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.HwAmlogic2M8.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.HwFenghuo.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.HwTegra.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$tellanor$clientcore$Common$VideoDecodeType[Common.VideoDecodeType.HwHaisi.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
	}
}
