package com.tellanor.clientcore;

/*
 * 视频呈现方式
 */
public enum Common$VideoRenderType
{
	Auto(0),
	SoftRender(1);

	public final int value;
	
	private Common$VideoRenderType(int value)
	{
		this.value = value;
	}
}
