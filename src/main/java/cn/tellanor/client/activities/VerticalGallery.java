/*
 * A Gallery that gives each child a Camera-based matrix transform depending on how far the child's
 * center lies from the gallery's center, and that rotates its canvas by -90 degrees in onDraw.
 * getChildStaticTransformation turns the offset into a rotation amount, and applyTransform turns
 * that amount into x, y and depth translations around the child's middle. centerX is recomputed in
 * onSizeChanged and read by every transform. getChildDrawingOrder reverses the drawing order of
 * the second half of the children.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery类似的具有视角旋转效果的ListView
 * 
 */
public class VerticalGallery extends Gallery {

	/**
	 * A single Camera is shared by all children; applyTransform brackets each use with save and
	 * restore, so one child's translations do not carry over to the next.
	 */
	private Camera camera = new Camera();
	private int centerX;

	/**
	 * Scale of the rotation amount: a child whose center is one full child width from centerX gets
	 * 50.
	 */
	private int rotationRange = 50;
	private int depthOffset = -200;
	private boolean snapEnabled = true;
	// @Criteria:中心对齐是否抬高标记
	private boolean raiseCenter = false;

	public VerticalGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Needed so the Gallery calls getChildStaticTransformation for each child it draws.
		setStaticTransformationsEnabled(true);
	}

	public VerticalGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	/**
	 * Midpoint of the padded content area; width 800 with paddings 20 and 40 gives 740/2 + 20 =
	 * 390.
	 */
	private int computeCenterX() {
		return ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2)
				+ getPaddingLeft();
	}

	private static int getViewCenter(View v) {
		return v.getLeft() + v.getWidth() / 2;
	}

	private void applyTransform(View child, Transformation transformation,
			int rotY, int absRotY) {
		camera.save();
		final Matrix matrix = transformation.getMatrix();

		final int height = child.getLayoutParams().height;
		final int width = child.getLayoutParams().width;

		absRotY = Math.abs(rotY);

		// Depth grows with distance: absRotY 50 gives depth 100 and a z translation of -40, while
		// the center child (0) is at -140.
		int depth = absRotY * 2;
		int nDepth = depth - 140;
		// Children with negative rotY shift by -0.5 × absRotY on x, the others by +absRotY. On y,
		// both get 5 - 0.3 × absRotY.
		if (rotY < 0) {
			camera.translate((float) (-absRotY * 0.5),
					(float) (-absRotY * 0.3) + 5, nDepth);
		} else {
			camera.translate(absRotY, (float) (-absRotY * 0.3) + 5, nDepth);
		}

		// With raiseCenter set, children within 40 of center are lifted by 155. Beyond that the
		// lift is 255 - 2.5 × absRotY, which meets 155 at 40 and falls to 5 at 100.
		if (raiseCenter) {
			// 与中心对齐,抬高
			if (absRotY < 40) {
				camera.translate(0.0f, 155, 0.0f);
			} else {
				camera.translate(0.0f, 255 - absRotY * 2.5f, 0.0f);
			}
		}

		if (snapEnabled) {

		}

		camera.getMatrix(matrix);
		// Translating by minus half the layout size before the camera matrix, then back after it,
		// makes the transform act around the child's center instead of its top-left corner.
		matrix.preTranslate(-(width / 2), -(height / 2));
		matrix.postTranslate(width / 2, height / 2);

		camera.restore();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int selectedItemId = (int) this.getSelectedItemId();
		int selectedItemPosition = this.getSelectedItemPosition();
		int currentItemIndex = i;

		// 确定Z轴顺序上，选中项目取决于i的位置
		if (i >= childCount / 2) {
			// With 5 children (half = 2), the indices 0..4 map to 0, 1, 4, 3, 2, so the middle
			// child is drawn last and ends up on top.
			currentItemIndex = childCount - i - 1 + (int) (childCount / 2);
		}
		return currentItemIndex;
	}

	@Override
	protected boolean getChildStaticTransformation(View child,
			Transformation t) {

		final int childCenter = getViewCenter(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		// 中间的元素
		if (childCenter == centerX) {
			applyTransform(child, t, 0, 0);
		} else {
			// The rotation is the distance from center measured in child widths, times
			// rotationRange; centerX 390, childCenter 190 and width 200 give (200/200) × 50 = 50.
			rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * rotationRange);
			applyTransform(child, t, rotationAngle, (int) Math
					.floor((centerX - childCenter)
							/ (childWidth == 0 ? 1 : childWidth)));
		}

		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Shifts the canvas down by 10 and rotates it -90 degrees, so whatever the superclass
		// draws in onDraw appears rotated.
		canvas.translate(0.0f, 10.0f);
		canvas.rotate(-90.0f);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// centerX is updated before the superclass handles the new size, so later transforms use
		// the new width.
		centerX = computeCenterX();
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
