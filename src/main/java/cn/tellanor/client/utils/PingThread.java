/*
 * Pings one server off the calling thread by invoking ServerSpeedTester.pingServer through the
 * responder's outer reference.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

class PingThread extends Thread {

	RegionListResponder outer;
	ServerEntity entity;

	PingThread(RegionListResponder parent, ServerEntity server) {
		outer = parent;
		entity = server;
	}

	@Override
	public void run() {
		outer.outer.pingServer(entity);
	}

}
