// Replacement for the danmaku library's item factory (DanmakuFactory; obfuscated master.flame.danmaku.b.c.b, spelled
// b_2 by GameActivity): a(type) makes a comment of a scrolling kind (1, 2, 3), and null for kinds not shown here.
package master.flame.danmaku.b.c;

import master.flame.danmaku.b.b.c_2;

public class b_2 {

    public static c_2 a(int type) {
        return type >= 1 && type <= 3 ? new c_2(type) : null;
    }
}
