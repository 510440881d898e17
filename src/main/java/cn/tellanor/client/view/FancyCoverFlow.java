package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery
{

	private Camera mCamera = new Camera();

	/** The maximum angle used to compute the child offset */
	private int mMaxRotationAngle = 30;

	/** The maximum zoom value */
	private int mMaxZoom = -150;

	/** The Centre of the Coverflow */
	private int mCoveflowCenter;
	private boolean mAlphaMode = true;
	/** 默认为false */
	private boolean mCircleMode = false;

	public FancyCoverFlow(Context context)
	{
		super(context);
		this.setStaticTransformationsEnabled(true);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}

	/**
	 * Get the Center of the Coverflow
	 * 
	 * @return The center of this Coverflow.中心点
	 */
	private int getCenterOfCoverflow()
	{
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	/**
	 * Get the Center of the View
	 * 
	 * @param view
	 *            The View to get the center of -- 子View
	 * @return The center of the given View.
	 */
	private static int getCenterOfView(View view)
	{
		return view.getLeft() + view.getWidth() / 2;
	}

	/**
	 * Translate the child according to the angle passed
	 * 
	 * @param child
	 *            the child view to transform
	 * @param t
	 *            transformation
	 * @param rotationAngle
	 *            the angle from which the translation is computed
	 */
	private void transformImageBitmap(View child, Transformation t, int rotationAngle, int position)
	{
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);
		float zoom = rotation * 2 - 140;

		if (rotationAngle < 0)
		{
			mCamera.translate((float) (-rotation * 0.5), (float) (-rotation * 0.3) + 5f, zoom);
		} else
		{
			mCamera.translate(rotation, (float) (-rotation * 0.3) + 5f, zoom);
		}
		if (mCircleMode)
		{
			if (rotation < 40)
			{
				mCamera.translate(0.0f, 155.0f, 0.0f);
			} else
			{
				mCamera.translate(0.0f, 255.0f - rotation * 2.5f, 0.0f);
			}
		}

		if (mAlphaMode)
		{
		}
		mCamera.getMatrix(imageMatrix);
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		mCamera.restore();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i)
	{
		int selected = this.getSelectedItemPosition() - this.getFirstVisiblePosition();
		// 选中项及其后的子View倒序绘制
		if (selected >= 0)
		{
			if (i >= selected && i >= selected)
			{
				i = childCount - 1 - i + selected;
			}
		}
		return i;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t)
	{
		final int childCenter = getCenterOfView(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		if (childCenter == mCoveflowCenter)
		{
			transformImageBitmap(child, t, 0, 0);
		} else
		{
			rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * mMaxRotationAngle);
			int position = (int) Math.floor((mCoveflowCenter - childCenter) / (childWidth == 0 ? 1 : childWidth));
			transformImageBitmap(child, t, rotationAngle, position);
		}
		return true;
	}

	public boolean getAlphaMode()
	{
		return mAlphaMode;
	}

	public boolean getCircleMode()
	{
		return mCircleMode;
	}

	public int getMaxRotationAngle()
	{
		return mMaxRotationAngle;
	}

	public int getMaxZoom()
	{
		return mMaxZoom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Set the alpha mode flag
	 * 
	 * @param isAlpha
	 *            whether the alpha mode is on
	 */
	public void setAlphaMode(boolean isAlpha)
	{
		this.mAlphaMode = isAlpha;
	}

	/**
	 * Set Whether to use the Circle Transformation or not
	 * 
	 * @param isCircle
	 *            whether the circle mode is on
	 */
	public void setCircleMode(boolean isCircle)
	{
		this.mCircleMode = isCircle;
	}

	/**
	 * Set the max rotation angle
	 * 
	 * @param maxRotationAngle
	 *            The maximum angle used to compute the child offset
	 */
	public void setMaxRotationAngle(int maxRotationAngle)
	{
		mMaxRotationAngle = maxRotationAngle;
	}

	/**
	 * Set the max zoom
	 * 
	 * @param maxZoom
	 *            The maximum zoom value
	 */
	public void setMaxZoom(int maxZoom)
	{
		mMaxZoom = maxZoom;
	}

}
