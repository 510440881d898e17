// Replacement for the danmaku view's callback (obfuscated master.flame.danmaku.a.u, spelled u_2 by DanmakuCallback):
// a() when the view has its comments ready (then it may be started), a(timer) on every frame it draws.
package master.flame.danmaku.a;

import master.flame.danmaku.b.b.e;

public interface u_2 {

    void a();

    void a(e timer);
}
