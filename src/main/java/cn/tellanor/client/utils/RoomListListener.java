/*
 * Callback interface that receives the room list and the result of a join-room request.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify.GlsJoinRoomResult;
import com.tellanor.clientcore.GlsNotify.GlsRoomList;

public interface RoomListListener {

	void onRoomList(GlsRoomList result);
	
	void onJoinRoomResult(GlsJoinRoomResult result);
}
