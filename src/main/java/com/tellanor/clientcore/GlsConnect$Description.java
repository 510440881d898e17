package com.tellanor.clientcore;

import java.io.Serializable;

/*
 * 客户端向网关发送请求时的描述
 */
public final class GlsConnect$Description implements Serializable
{
	private static final long serialVersionUID = -570775885524422941L;
	public String GlsAddress = null;
	public int GlsPort = -1;
	public int AccountID = -1;
	public String NickName = null;
	public String DeviceUUID = null;
	public String LoginToken = null;
	public int ClientVersion = -1;
	
	public String toString()
	{
		return "Description [GlsAddress=" + GlsAddress + ", GlsPort=" + GlsPort +
				", AccountID=" + AccountID + ", NickName=" + NickName + ", DeviceUUID=" + DeviceUUID + 
				", LoginToken=" + LoginToken + ", ClientVersion=" + ClientVersion + "]";
	}
}
