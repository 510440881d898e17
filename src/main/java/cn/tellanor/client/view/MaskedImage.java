/*
 * Image view that draws its drawable stretched to the view's size and then clips it to the shape
 * of a mask bitmap supplied by the subclass. The drawing happens in an offscreen layer where the
 * mask is painted with DST_IN, so only pixels the mask covers remain when the layer is restored
 * onto the canvas.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {
	private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	private Paint paint;
	private Bitmap maskBitmap;

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract Bitmap createMask();

	public abstract boolean isAvatar();

	@Override
	protected void onDraw(Canvas canvas) {
		int saveCount;
		Drawable drawable = this.getDrawable();
		if (drawable != null) {
			try {
				if (this.paint == null) {
					this.paint = new Paint();
					this.paint.setFilterBitmap(false);
					this.paint.setXfermode(xfermode);
				}
				saveCount = canvas.saveLayer(0.0F, 0.0F,
						(float) getWidth(), (float) getHeight(), null, Canvas.ALL_SAVE_FLAG);
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);
				// The mask is created on the first draw and again whenever the cached bitmap has
				// been recycled. It is drawn at 0,0 without scaling, so createMask should return a
				// bitmap that covers the view.
				if ((this.maskBitmap == null)
						|| (this.maskBitmap.isRecycled())) {
					this.maskBitmap = this.createMask();
				}
				canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, paint);
				canvas.restoreToCount(saveCount);
			} catch (Exception e) {
				StringBuilder builder = new StringBuilder();
				builder
						.append("Attempting to draw with recycled bitmap. View ID = ");
			}
		}
	}
}
