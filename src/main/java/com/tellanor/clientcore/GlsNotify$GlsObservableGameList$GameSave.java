package com.tellanor.clientcore;

	/**
	 * 游戏存档类定义
	 *
	 */
public final class GlsNotify$GlsObservableGameList$GameSave
	{
		public int             s_AccumulatedTime = -1;   				/*累计游戏时间*/
		public boolean      	s_Purchased = false ;					/*是否已购买*/
		@Override
		public String toString() {
			return "GameSave [s_AccumulatedTime=" + s_AccumulatedTime + ", s_Purchased=" + s_Purchased + "]";
		}
		
	}
