// Replacement for the danmaku library's settings (DanmakuGlobalConfig; obfuscated master.flame.danmaku.b.b.a.c,
// spelled c_2 by GameActivity): a is the one shared config; a(style, width) the text style (1 shadow, 2 outline of
// that width), a(boolean) merging of equal comments shown at once, a(int) how many are shown at most, a(q) the drawer.
package master.flame.danmaku.b.b.a;

public class c_2 {
    public static final c_2 a = new c_2();

    public int style = 2;
    public float strokeWidth = 3f;
    public boolean duplicateMerging;
    public int maxVisible = 80;
    public q stuffer = new q();

    public c_2 a(int style, float strokeWidth) {
        this.style = style;
        this.strokeWidth = strokeWidth;
        return this;
    }

    public c_2 a(boolean duplicateMerging) {
        this.duplicateMerging = duplicateMerging;
        return this;
    }

    public c_2 a(int maxVisible) {
        this.maxVisible = maxVisible;
        return this;
    }

    public c_2 a(q stuffer) {
        this.stuffer = stuffer;
        return this;
    }
}
