// Replacement for the danmaku library's timer (DanmakuTimer; obfuscated master.flame.danmaku.b.b.e): the danmaku
// view's current time (ms), handed to its callback on every frame.
package master.flame.danmaku.b.b;

public class e {
    public long currMillisecond;
}
