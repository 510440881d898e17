package com.tellanor.clientcore;

/*
 * 定义请求的结果
 */
public final class Common$ResultMessage
{
	public int s_Code = 0;
	public String s_Desc = null;
	
	public String toString()
	{
		return "ResultMessage [s_Code=" + s_Code + ", s_Desc=" + s_Desc + "]";
	}
}
