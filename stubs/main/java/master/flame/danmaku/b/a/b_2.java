// Replacement for the danmaku library's loader error (IllegalDataException; obfuscated master.flame.danmaku.b.a.b,
// spelled b_2 by GameActivity): the comments stream could not be read.
package master.flame.danmaku.b.a;

public class b_2 extends Exception {

    public b_2(Throwable cause) {
        super(cause);
    }
}
