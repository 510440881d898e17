package com.tellanor.clientcore;

/*	聊天信息 */
public final class GlsNotify$GlsChat {
	/*	房间 ID */
	public int 		s_RoomID = -1;
	/*	聊天人的 account id */
	public int 		s_AccountID = -1;
	public boolean  s_Presystem = false;		/* 是否是预设comment */
	public String   s_ChatMsg = null;			/* 聊天内容 */
	
	@Override
	public String toString() {
		return "GlsChat [s_RoomID=" + s_RoomID + ", s_AccountID=" + s_AccountID + ", s_Presystem=" + s_Presystem
				+ ", s_ChatMsg=" + s_ChatMsg + "]";
	}
}
