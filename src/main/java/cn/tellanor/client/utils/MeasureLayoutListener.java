package cn.tellanor.client.utils;

import android.view.ViewTreeObserver;
import android.widget.ListView;

/**
 * 布局完成后按ListView的实际尺寸回写单项高度和宽度，然后移除自身
 */
final class MeasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ListView listView;
    final int[] itemHeights;
    final int[] itemWidths;

    MeasureLayoutListener(ListView listView, int[] itemHeights, int[] itemWidths) {
        this.listView = listView;
        this.itemHeights = itemHeights;
        this.itemWidths = itemWidths;
    }

    @Override
    public void onGlobalLayout() {
        int height = listView.getHeight();
        int count = listView.getAdapter().getCount();
        itemHeights[0] = height / count;
        itemWidths[0] = listView.getWidth();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
