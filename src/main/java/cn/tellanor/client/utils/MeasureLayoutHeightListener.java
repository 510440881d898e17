package cn.tellanor.client.utils;

import android.view.ViewTreeObserver;
import android.widget.ListView;

final class MeasureLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ListView listView;
    final int[] itemHeights;

    MeasureLayoutHeightListener(ListView listView, int[] itemHeights) {
        this.listView = listView;
        this.itemHeights = itemHeights;
    }

    @Override
    public void onGlobalLayout() {
        int height = listView.getHeight();
        int count = listView.getAdapter().getCount();
        itemHeights[0] = height / count;
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
