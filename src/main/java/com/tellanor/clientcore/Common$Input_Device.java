package com.tellanor.clientcore;

/*
 * 定义输入设备类型
 */
public enum Common$Input_Device
{
	XBOX360CONTROLLER(0),
	KEYBOARDANDMOUSE(1);
	
	public final int value;
	
	private Common$Input_Device(int value)
	{
		this.value = value;
	}
}
