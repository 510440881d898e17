/*
 * Callback interface for a chat room, with one method for room information notifications and one
 * for chat message notifications.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify.GlsChat;
import com.tellanor.clientcore.GlsNotify.GlsRoomInfo;

public interface ChatRoomListener {

	/** 获得房间信息通知监听器 */
	void getRoomInfo(GlsRoomInfo result);

	/** 获得聊天信息通知监听器 */
	void getChatMessage(GlsChat result);
	

}
