package cn.tellanor.client.utils;

import android.view.ViewTreeObserver;
import android.widget.ListView;

final class MeasureLayoutTotalListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ListView listView;
    final int[] itemHeights;
    final int[] itemWidths;

    MeasureLayoutTotalListener(ListView listView, int[] itemHeights, int[] itemWidths) {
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
