/*
 * Forwards the no-argument callback of the u_2 interface to the activity's mDanmakuView by calling
 * its d method, and ignores the per-item callback.
 */
package cn.tellanor.client.activities;

class DanmakuCallback implements master.flame.danmaku.a.u_2 {
	final GameActivity activity;

	DanmakuCallback(GameActivity paramGameActivity) {
		this.activity = paramGameActivity;
	}

	@Override
	public void a() {
		this.activity.mDanmakuView.d();
	}

	@Override
	public void a(master.flame.danmaku.b.b.e paramBaseDanmaku) {
	}
}
