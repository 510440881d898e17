/*
 * Wraps a two-child frame layout so that alpha, scale and position animations drive the top child,
 * while rotation drives both children in step. init, or the two setters, fills the bgview and
 * fgview references, and every animation method and clearAnimation dereferences them, so one of
 * these must run first. Each animation method sets up the child's ViewPropertyAnimator with a
 * delay, a duration, start and end runnables and a hardware layer, then starts it. setX and setY
 * are redirected to the top child, so positioning this layout through them moves the top child
 * instead.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class GhostScrollView extends FrameLayout {
	
	/* ATTENTION:
		内部只能存放两个子控件；
		存放顺序：底层在前、顶层在后；
		顶层必须是能完全透明的；
		顶层始终会动，底层视情况可动可不动；
	*/
	
	private View bgview = null;
	private View fgview = null;
	
	public GhostScrollView(Context context) {
		super(context);
	}
	public GhostScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GhostScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	//调用前必须初始化
	public void init() {
		// Child order matters: index 0 is the bottom layer and index 1 the top; with fewer
		// children, getChildAt returns null here.
		bgview = getChildAt(0);
		fgview = getChildAt(1);
	}
	
	//更改透明度
	public void alphaBy(float alphaBy, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		// Starts from the alpha at call time, so with 0.8 and alphaBy 0.5 the sum 1.3 is clamped
		// to 1 before animating.
		float a = fgview.getAlpha();
		a += alphaBy;
		if(a < 0) a = 0;
		if(a > 1) a = 1;
		
		ViewPropertyAnimator vpa = fgview.animate();
		vpa.alpha(a);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	public void alphaTo(float a, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		// Out-of-range targets are pinned to the 0..1 alpha range, e.g. -0.2 becomes 0.
		if(a < 0) a = 0;
		if(a > 1) a = 1;
		
		ViewPropertyAnimator vpa = fgview.animate();
		vpa.alpha(a);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	//设置y坐标
	@Override
	public void setY(float y) {
		// Moves only the top child; the layout's own position stays unchanged.
		fgview.setY(y);
	}
	
	//设置x坐标
	@Override
	public void setX(float x) {
		fgview.setX(x);
	}
	
	//放大缩小
	public void scaleBy(float deltaX, float deltaY, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		ViewPropertyAnimator vpa = fgview.animate();
		vpa.scaleXBy(deltaX);
		vpa.scaleYBy(deltaY);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	public void scaleTo(float x, float y, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		// A negative vertical scale target becomes 0, which flattens the top child vertically.
		if(y < 0) y = 0;
		
		ViewPropertyAnimator vpa = fgview.animate();
		vpa.scaleX(x);
		vpa.scaleY(y);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	//位移
	public void scrollBy(float x, float y, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		ViewPropertyAnimator vpa = fgview.animate();
		// Offsets are relative to the top child's position when the animation starts.
		vpa.xBy(x);
		vpa.yBy(y);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	public void scrollTo(float x, float y, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		ViewPropertyAnimator vpa = fgview.animate();
		vpa.x(x);
		vpa.y(y);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	//旋转
	public void rotateBy(float deltaR, float deltaX, float deltaY, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		// The bottom child gets the same rotation and timing but no runnables, so the callbacks
		// fire once, from the top child's animation.
		ViewPropertyAnimator vpa = bgview.animate();
		vpa.rotationBy(deltaR);
		vpa.rotationXBy(deltaX);
		vpa.rotationYBy(deltaY);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withLayer();
		vpa.start();
		
		vpa = fgview.animate();
		vpa.rotationBy(deltaR);
		vpa.rotationXBy(deltaX);
		vpa.rotationYBy(deltaY);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	public void rotateTo(float r, float x, float y, long delay, long duration, Runnable prerunnable, Runnable postrunnable) {
		ViewPropertyAnimator vpa = bgview.animate();
		vpa.rotation(r);
		vpa.rotationX(x);
		vpa.rotationY(y);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withLayer();
		vpa.start();
		
		vpa = fgview.animate();
		vpa.rotation(r);
		vpa.rotationX(x);
		vpa.rotationY(y);
		vpa.setStartDelay(delay);
		vpa.setDuration(duration);
		vpa.withStartAction(prerunnable);
		vpa.withEndAction(postrunnable);
		vpa.withLayer();
		vpa.start();
	}
	
	@Override
	public void clearAnimation() {
		// Cancels both children's property animators, which stops the animations started by the
		// methods above.
		bgview.animate().cancel();
		fgview.animate().cancel();
	}
	
	//设置底层
	public void setBackgroundView(View view) {
		// Only replaces the reference; the view is not added to this layout.
		bgview = view;
	}
	
	//设置顶层
	public void setForegroundView(View view) {
		fgview = view;
	}
}
