/*
 * Subclasses a_2 so its b() hook returns a new g, built through createParser(); each call yields a
 * fresh instance.
 */
package cn.tellanor.client.activities;

class GameActivityDanmakuHolder extends master.flame.danmaku.b.c.a_2{
    
    final GameActivity activity;

	GameActivityDanmakuHolder(GameActivity activity) {
		this.activity = activity;
	}

	protected master.flame.danmaku.b.b.a.g createParser () {
        return new master.flame.danmaku.b.b.a.g();
    }

    @Override
    protected master.flame.danmaku.b.b.k b() {
        return this.createParser();
    }
}
