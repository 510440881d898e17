package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 首页的推荐/历史画廊: 项目间距为负而互相叠压, 离选中项越近的画在越上面
 */
public class TellanorGallery1 extends Gallery {

	public TellanorGallery1(Context context) {
		super(context);
	}

	public TellanorGallery1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int selected = getSelectedItemPosition() - getFirstVisiblePosition();
		if (selected < 0 || selected >= childCount || i < selected) {
			return i;
		}
		// 左边的按顺序, 右边的倒序, 最后画选中项
		return i == childCount - 1 ? selected : childCount - 1 - (i - selected);
	}
}
