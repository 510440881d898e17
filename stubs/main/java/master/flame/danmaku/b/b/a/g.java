// Replacement for the danmaku library's comment collection (Danmakus; obfuscated master.flame.danmaku.b.b.a.g):
// the comments in the order they were added.
package master.flame.danmaku.b.b.a;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.b.k;

public class g implements k {
    private final List<c_2> list = new ArrayList<c_2>();

    @Override
    public void add(c_2 item) {
        list.add(item);
    }

    @Override
    public List<c_2> items() {
        return list;
    }
}
