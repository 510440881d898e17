// Replacement for the danmaku library's parser base (BaseDanmakuParser; obfuscated master.flame.danmaku.b.c.a, spelled
// a_2 by its callers): a(stream) takes the loaded data, b() parses it into comments (once, through getDanmakus).
package master.flame.danmaku.b.c;

import java.io.InputStream;

import master.flame.danmaku.b.b.k;

public abstract class a_2 {
    protected InputStream source;
    private k danmakus;

    public a_2 a(InputStream source) {
        this.source = source;
        return this;
    }

    protected abstract k b();

    public k getDanmakus() {
        if (danmakus == null) {
            danmakus = b();
        }
        return danmakus;
    }
}
