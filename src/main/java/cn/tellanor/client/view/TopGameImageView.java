package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 热门游戏图片: 只有上方两个圆角, 下方接玩家信息栏
 */
public class TopGameImageView extends FilletImageView {

	public TopGameImageView(Context context) {
		super(context);
	}

	public TopGameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	float[] getRadii() {
		return new float[] { mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0 };
	}
}
