/*
 * A GridView that, once custom drawing order is enabled as the attribute constructor does, draws
 * the child at the stored current position last, on top of its neighbours; callers update that
 * position through setCurrentPosition.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    private int mCurrposition = 0;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {

        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    // 交换最后一个子视图与当前位置子视图的绘制顺序，使当前项最后绘制
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With 5 children and current position 2, slot 4 draws child 2 and slot 2 draws child 4;
        // every other slot keeps its own child.
        if (i == childCount - 1) {
            i = mCurrposition;
        } else if (i == mCurrposition) {
            i = childCount - 1;
        }
        return i;
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    public void setCurrentPosition(int position) {
        mCurrposition = position;
    }
}
