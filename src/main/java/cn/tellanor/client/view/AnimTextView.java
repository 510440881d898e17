/*
 * TextView that loads a bottom-to-top animation as it is built. setAnimText attaches a new
 * TextAnimationListener carrying the text, then sets that text.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class AnimTextView extends TextView
{
	private Animation mAnim;

	public AnimTextView(Context context)
	{
		super(context);
		initAnim();
	}

	public AnimTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAnim();
	}

	public AnimTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAnim();

	}

	private void initAnim()
	{
		mAnim = AnimationUtils.loadAnimation(getContext(), R.anim.animtextview_down_to_up);

	}

	public void setAnimText(String text)
	{
		// Reloads the animation if it has not been loaded.
		if(mAnim == null)initAnim();
		mAnim.setAnimationListener(new TextAnimationListener(this, text));

		setText(text);
	}

	public void setAnimText(int i)
	{
		// Resolves a string resource id, then follows the String path.
		setAnimText(getContext().getString(i));
	}
}
