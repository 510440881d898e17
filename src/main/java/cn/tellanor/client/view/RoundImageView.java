/*
 * Draws a circular avatar by giving its MaskedImage parent an oval mask sized to the current view.
 * The styleable flag read at construction selects a wider inset when true.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.tellanor.shafa42.R;

public class RoundImageView extends MaskedImage {

    private boolean isBlueBk;

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * This constructor skips initView, so isBlueBk stays false.
     */
    public RoundImageView(Context context) {
        super(context);
    }

    @Override
    public boolean isAvatar() {
        return true;
    }

    @Override
    public Bitmap createMask() {
        // Needs a nonzero size, because Bitmap.createBitmap rejects a zero width or height; this
        // must not run before layout.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RectF f = new RectF();
        // Insets for a 100×100 view: flag true gives the oval (8,8)-(84,84), flag false gives
        // (3,3)-(92,92).
        float right_f = isBlueBk ? getWidth()-16:getWidth()-8;
        float bottom_f = isBlueBk ? getHeight()-16:getHeight()-8;
        float left_f = isBlueBk ? 8:3;
        float top_f = isBlueBk ? 8:3;
        f.set(left_f,top_f, right_f, bottom_f);
        canvas.drawOval(f, paint);

        return mask;
    }
    
	public void initView(Context context, AttributeSet attrs){
		
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.RoundImageView);
		// Index 0 is the first attribute of the RoundImageView styleable; if the attribute is
		// absent it reads as false.
		isBlueBk = array.getBoolean(0, false);
	}
}
