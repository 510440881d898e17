package cn.tellanor.client.utils;

import android.content.Context;

import cn.tellanor.client.entity.ServerEntity;

/**
 * 测速后的服务器信息存回数据库
 */
public class ServerEntityNotifier {

	public static void notifyUpdate(Context context, ServerEntity entity) {
		DbHolder.getInstance(context).update(entity, "id='" + entity.getId() + "'");
	}
}
