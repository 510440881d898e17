package com.tellanor.clientcore;

/*
 * 定义游戏的支付方式
 */
public enum Common$Game_Payment
{
	Trial(0),
	Arcade_Coin(1),
	Run_Charge(2),
	Time_Charge(3),
	SubScription(4),
	Digit_Copy(5),
	Arena(6);
	
	public final int value;
	
	private Common$Game_Payment(int value)
	{
		this.value = value;
	}
}
