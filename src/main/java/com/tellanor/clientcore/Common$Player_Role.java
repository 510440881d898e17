package com.tellanor.clientcore;

/*
 * 定义玩家的角色
 */
public enum Common$Player_Role
{
	Player(0),
	Observer(1);
	
	public final int value;
	
	private Common$Player_Role(int value)
	{
		this.value = value;
	}
}
