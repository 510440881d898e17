/*
 * A GridView that turns on static child transformations, so getChildStaticTransformation runs for
 * each child as it is drawn. It computes a rotation angle from the horizontal distance between the
 * child's centre and the grid's centre. The grid's centre is cached in onSizeChanged, so it is
 * zero until the first size pass. The angle is scaled by mMaxRotationAngle, clamped to that
 * magnitude, and handed to transformImageBitmap.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.GridView;

public class MyGdView extends GridView {

    public MyGdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    public MyGdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public MyGdView(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }


    private Camera mCamera = new Camera();

    /**
     * Defaults to 0, which makes every computed angle 0 until setMaxRotationAngle changes it.
     */
    private int mMaxRotationAngle = 0;
    private int mMaxZoom = -300;

    /**
     * Only translates the camera between save and restore; the
     * transformation matrix of the child is left unchanged.
     */
    private void transformImageBitmap(View child, Transformation t,
                                      int rotationAngle) {

        mCamera.save();
        t.getMatrix();
        final int imageHeight = child.getLayoutParams().height;
        final int imageWidth = child.getLayoutParams().width;
        Math.abs(rotationAngle);

        mCamera.translate(0.0f, 0.0f, -100.0f);
        mCamera.restore();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {

        final int childCenter = getCenterOfView(child);
        final int childWidth = child.getWidth();
        int rotationAngle = 0;
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        if (childCenter == mCoveflowCenter) {
            transformImageBitmap(child, t, 0);
        } else {
            // Offset from the centre in child widths, times the maximum: with centre 400, child
            // centre 200, width 100 and maximum 30, (400-200)/100*30 gives 60, which the next
            // check clamps to 30.
            rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * mMaxRotationAngle);
            if (Math.abs(rotationAngle) > mMaxRotationAngle) {
                rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle
                        : mMaxRotationAngle;
            }
            transformImageBitmap(child, t, rotationAngle);
        }
        // Returning true tells the parent to apply t, which was cleared and set to the matrix type
        // above.
        return true;
    }

    private int mCoveflowCenter;

    /**
     * Midpoint of the content area between the paddings: width 1000 with paddings 40 and 60 gives
     * 900/2 + 40 = 490.
     */
    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                + getPaddingLeft();
    }

    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    public int getMaxRotationAngle() {
        return mMaxRotationAngle;
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        mMaxRotationAngle = maxRotationAngle;
    }

    public int getMaxZoom() {
        return mMaxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        mMaxZoom = maxZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCoveflowCenter = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
