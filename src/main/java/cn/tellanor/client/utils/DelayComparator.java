/*
 * Orders servers by ascending delay for ServerSortTask's sort.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

import java.util.Comparator;

class DelayComparator implements Comparator<ServerEntity> {

	ServerSortTask outer;

	DelayComparator(ServerSortTask ctx) {
		outer = ctx;
	}

	public int compareDelay(ServerEntity lhs, ServerEntity rhs) {
		// Equal delays fall back to max ping, larger first: 80 versus 50 gives -30, so the 80
		// server sorts ahead.
		return lhs.getDelay() != rhs.getDelay() ? lhs.getDelay() - rhs.getDelay() : (rhs.getMax_ping() - lhs.getMax_ping());
	}

	@Override
	public int compare(ServerEntity lhs, ServerEntity rhs) {
		return compareDelay(lhs, rhs);
	}
}
