package com.tellanor.clientcore;

import java.io.Serializable;

/**
* 正在游玩游戏信息类定义
*
*/
public final class GlsNotify$GlsConnectGSInfo implements Serializable
{
	private static final long serialVersionUID = 4643960376675153803L;
	public int    		s_RegionID = -1;				/*游戏所在大区ID*/
	public int     		s_GSMID = -1;					/*游戏 GSM ID*/
	public String       s_GSMToken = null;				/*游戏 GSM Token*/
	public int	        s_GSID = -1;					/*游戏服务器 ID*/
	public String     	s_GSIP = null;					/*游戏服务器IP地址*/
	public int     		s_GSTCPPort = -1;				/*游戏服务器TCP端口*/
	public int     		s_GSUDPPort = -1; 				/*游戏服务器UDP端口*/
 	public boolean    	s_IsLeftOver = false;	    	/*是否为逃生模式*/
	public int     		s_SVIPWaitTimeout = -1;			/*SVIP等待超时值*/
	public int     		s_VIPWaitTimeout = -1;			/*VIP等待超时值*/
	public int     		s_NonVIPWaitTimeout = -1;		/*普通等待超时值*/
	
	public int			s_GameID = -1;					/*游戏ID*/
	public    Common$Game_Mode    s_GameMode = null;
	public	  Common$Game_Payment s_Payment = null;			/*计费结果*/
	public    Common$Input_Device s_InputDevice = null;
	public int 			s_SaveID = -1;					/*存档点ID*/
	public int 			s_SerialID = -1;				/*存档SerialID*/
	public boolean		s_VRMode = false;				/*VR模式*/
	public String		s_RoomPasswd = null;			/*房间密码*/
	public String		s_RoomName = null;				/*房间名字*/
	@Override
	public String toString() {
		return "GlsConnectGSInfo [s_RegionID=" + s_RegionID + ", s_GSMID=" + s_GSMID + ", s_GSMToken=" + s_GSMToken
				+ ", s_GSID=" + s_GSID + ", s_GSIP=" + s_GSIP + ", s_GSTCPPort=" + s_GSTCPPort + ", s_GSUDPPort="
				+ s_GSUDPPort + ", s_IsLeftOver=" + s_IsLeftOver + ", s_SVIPWaitTimeout=" + s_SVIPWaitTimeout
				+ ", s_VIPWaitTimeout=" + s_VIPWaitTimeout + ", s_NonVIPWaitTimeout=" + s_NonVIPWaitTimeout
				+ ", s_GameID=" + s_GameID + ", s_GameMode=" + s_GameMode + ", s_Payment=" + s_Payment
				+ ", s_InputDevice=" + s_InputDevice + ", s_SaveID=" + s_SaveID + ", s_SerialID=" + s_SerialID
				+ ", s_VRMode=" + s_VRMode + ", s_RoomPasswd=" + s_RoomPasswd + ", s_RoomName=" + s_RoomName + "]";
	}

}
