// Replacement for the danmaku library's comment item (BaseDanmaku; obfuscated master.flame.danmaku.b.b.c, spelled
// c_2 by its callers), written from GameActivity.addDanmaku and RectBackgroundStyle: a text that scrolls from
// right to left across the danmaku view from its time on.
package master.flame.danmaku.b.b;

public class c_2 {
    /** time on the view's timeline (ms) when it enters */
    public long a;
    /** text */
    public String b;
    /** text colour */
    public int e;
    /** outline/shadow colour */
    public int h;
    /** text size (px) */
    public float j;
    /** padding (px) around the text */
    public int l;
    /** priority: above 0 it is shown even when every line is taken */
    public int m;
    /** live comment (true) or from the timeline */
    public boolean t;
    /** measured width and height (px), 0 until measured */
    public float n;
    public float o;

    /** kind: 1 scrolls right to left */
    public final int type;
    /** top of its line on the view (px), -1 until placed */
    public float lineTop = -1;

    public c_2(int type) {
        this.type = type;
    }
}
