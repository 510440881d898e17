package com.tellanor.clientcore;

/*
 * 定义游戏的通讯模式
 */
public enum Common$Game_Mode
{
	Single_Player_Single_Save(1),
	Single_Player_No_Save(2),
	Multi_Player_Single_Save(3),
	Multi_Player_No_Save(4);
	
	public final int value;
	
	private Common$Game_Mode(int value)
	{
		this.value = value;
	}
}
