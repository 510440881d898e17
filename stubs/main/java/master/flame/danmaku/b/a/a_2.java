// Replacement for the danmaku library's loader type (ILoader; obfuscated master.flame.danmaku.b.a.a, spelled a_2 by
// GameActivity): a(stream) reads the comments data, a() hands it to a parser.
package master.flame.danmaku.b.a;

import java.io.InputStream;

public interface a_2 {

    void a(InputStream stream) throws b_2;

    InputStream a();
}
