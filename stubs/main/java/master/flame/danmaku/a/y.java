// Replacement for the danmaku view library's view (DanmakuView; obfuscated master.flame.danmaku.a.y), written from
// GameActivity, DanmakuCallback and the layout (sv_danmaku). It shows comments over the game: each comment enters at
// its time on the view's timeline and scrolls from right to left in a free line, redrawn on a 16 ms timer.
// a(parser) loads the parser's comments and then tells the callback (u_2.a()), d() starts, e() pauses, f() resumes,
// g() releases; a() prepared, b() paused, c() the current time (ms); a(item) adds a comment.
package master.flame.danmaku.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.b.e;
import master.flame.danmaku.b.b.a.q;

public class y extends View {
    /** how long a comment takes to cross the view (ms) */
    private static final long DURATION = 4000L;
    private static final long FRAME = 16L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final e timer = new e();
    private final List<c_2> pending = new ArrayList<c_2>();
    private final List<c_2> shown = new ArrayList<c_2>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private u_2 callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startUptime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) {
                return;
            }
            timer.currMillisecond = SystemClock.uptimeMillis() - startUptime;
            if (callback != null) {
                callback.a(timer);
            }
            invalidate();
            handler.postDelayed(this, FRAME);
        }
    };

    public y(Context context) {
        super(context);
    }

    public y(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public y(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void a(u_2 callback) {
        this.callback = callback;
    }

    /** prepare: takes the parser's comments, then tells the callback */
    public void a(master.flame.danmaku.b.c.a_2 parser) {
        if (parser != null && parser.getDanmakus() != null) {
            for (c_2 item : parser.getDanmakus().items()) {
                a(item);
            }
        }
        prepared = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.a();
                }
            }
        });
    }

    /** show FPS: not drawn by this view */
    public void b(boolean show) {
    }

    /** drawing cache: comments are drawn straight onto the view's canvas */
    public void a(boolean enable) {
    }

    public boolean a() {
        return prepared;
    }

    public boolean b() {
        return paused;
    }

    public long c() {
        return timer.currMillisecond;
    }

    /** start */
    public void d() {
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** pause */
    public void e() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    /** resume */
    public void f() {
        if (started && paused) {
            d();
        }
    }

    /** release */
    public void g() {
        started = false;
        prepared = false;
        handler.removeCallbacks(tick);
        pending.clear();
        shown.clear();
        callback = null;
        invalidate();
    }

    /** add a comment */
    public void a(c_2 item) {
        int i = pending.size();
        while (i > 0 && pending.get(i - 1).a > item.a) {
            i--;
        }
        pending.add(i, item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        master.flame.danmaku.b.b.a.c_2 config = master.flame.danmaku.b.b.a.c_2.a;
        long now = timer.currMillisecond;
        int width = getWidth();
        for (Iterator<c_2> it = shown.iterator(); it.hasNext(); ) {
            if (now > it.next().a + DURATION) {
                it.remove();
            }
        }
        while (!pending.isEmpty() && pending.get(0).a <= now) {
            c_2 item = pending.remove(0);
            if (now <= item.a + DURATION && shown.size() < config.maxVisible && !merged(config, item)) {
                config.stuffer.a(item, paint);
                if (place(item, width)) {
                    shown.add(item);
                }
            }
        }
        for (c_2 item : shown) {
            float left = width - (now - item.a) * (width + item.n) / DURATION;
            draw(canvas, config, item, left, item.lineTop);
        }
    }

    private boolean merged(master.flame.danmaku.b.b.a.c_2 config, c_2 item) {
        if (config.duplicateMerging) {
            for (c_2 other : shown) {
                if (other.b != null && other.b.equals(item.b)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** puts the comment into the first line whose last comment has fully come in; priority ones take the emptiest */
    private boolean place(c_2 item, int width) {
        long now = timer.currMillisecond;
        float bestTop = -1;
        float bestRight = Float.MAX_VALUE;
        float step = Math.max(item.o, 1f);
        for (float top = 0; top + step <= getHeight(); top += step) {
            float right = Float.NEGATIVE_INFINITY;
            for (c_2 other : shown) {
                if (other.lineTop < top + item.o && other.lineTop + other.o > top) {
                    right = Math.max(right, width - (now - other.a) * (width + other.n) / DURATION + other.n);
                }
            }
            if (right <= width) {
                item.lineTop = top;
                return true;
            }
            if (right < bestRight) {
                bestRight = right;
                bestTop = top;
            }
        }
        if (item.m > 0 && bestTop >= 0) {
            item.lineTop = bestTop;
            return true;
        }
        return false;
    }

    private void draw(Canvas canvas, master.flame.danmaku.b.b.a.c_2 config, c_2 item, float left, float top) {
        q stuffer = config.stuffer;
        String text = item.b == null ? "" : item.b;
        paint.setTextSize(item.j);
        paint.setColor(item.e);
        paint.setStyle(Paint.Style.FILL);
        if (config.style == 1) {
            paint.setShadowLayer(config.strokeWidth, 0, 0, item.h);
        } else {
            paint.clearShadowLayer();
        }
        float baseline = top + item.l - paint.getFontMetrics().ascent;
        stuffer.a(item, canvas, left, top);
        if (config.style == 2) {
            strokePaint.set(paint);
            strokePaint.clearShadowLayer();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(config.strokeWidth);
            strokePaint.setColor(item.h == 0 ? Color.BLACK : item.h);
            stuffer.a(item, text, canvas, left + item.l, baseline, strokePaint);
        }
        canvas.drawText(text, left + item.l, baseline, paint);
    }
}
