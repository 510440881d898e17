// Replacement for the danmaku library's comment collection type (IDanmakus; obfuscated master.flame.danmaku.b.b.k):
// what a parser's parse step returns.
package master.flame.danmaku.b.b;

import java.util.List;

public interface k {

    void add(c_2 item);

    List<c_2> items();
}
