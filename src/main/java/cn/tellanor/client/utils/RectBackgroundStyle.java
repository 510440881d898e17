/*
 * Subclass of q that fills an inset rectangle in a fixed color behind each item and draws nothing
 * for individual text lines.
 */
package cn.tellanor.client.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.b.b.a.q;
import master.flame.danmaku.b.b.c_2;

public class RectBackgroundStyle extends q {
    final Paint paint = new Paint();

    @Override
    public void a(c_2 danmaku, Canvas canvas, float left, float top) {
        paint.setColor(0x8125309B);
        // The rectangle is inset by 2 on every side from left, top and the item's n and o fields.
        // For example, left 10 and n 100 give x from 12 to 108.
        canvas.drawRect(left + 2f, top + 2f, left + danmaku.n
                - 2f, top + danmaku.o - 2f, paint);
    }

    /**
     * Left empty, so this override draws nothing for a line.
     */
    @Override
    public void a(c_2 danmaku, String line, Canvas canvas, float left, float top,
                    Paint paint) {
    }

    @Override
    public void a(c_2 danmaku, TextPaint paint) {
        danmaku.l = 10;
        super.a(danmaku, paint);
    }
}
