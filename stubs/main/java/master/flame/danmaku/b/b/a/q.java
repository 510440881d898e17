// Replacement for the danmaku library's text drawer (obfuscated master.flame.danmaku.b.b.a.q), written from its
// subclass RectBackgroundStyle: a(item, paint) measures a comment (text plus padding l into n x o),
// a(item, canvas, left, top) draws its background (none here), a(item, line, canvas, left, top, paint) its outline.
package master.flame.danmaku.b.b.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.b.b.c_2;

public class q {

    public void a(c_2 danmaku, TextPaint paint) {
        paint.setTextSize(danmaku.j);
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.n = paint.measureText(danmaku.b == null ? "" : danmaku.b) + 2 * danmaku.l;
        danmaku.o = fm.descent - fm.ascent + 2 * danmaku.l;
    }

    public void a(c_2 danmaku, Canvas canvas, float left, float top) {
    }

    public void a(c_2 danmaku, String line, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(line, left, top, paint);
    }
}
