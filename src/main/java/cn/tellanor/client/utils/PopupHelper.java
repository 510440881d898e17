/*
 * Builds list popups and places them under an anchor view. Each of the three build methods
 * (general list, charge points, region) inflates a layout, wires the adapter, click listener and a
 * key listener, creates the PopupWindow and measures its content. show then places the popup
 * centered below the anchor, waiting for the anchor's next draw on newer platforms. popupWindow
 * and contentWidth are shared state, so a build method must run before show or dismiss, and each
 * build replaces the previous popup.
 */
package cn.tellanor.client.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.tellanor.client.adapters.ListPopWindowAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.shafa42.R;

import java.util.List;

@SuppressLint("NewApi")
public class PopupHelper {
    /**
     * Package-visible so the key listeners can dismiss it; it is null until a build method runs.
     */
    PopupWindow popupWindow;
    private int contentWidth;
    private int contentHeight;
    Context context;
    private View contentView;

    public PopupHelper(Context context) {
        this.context = context;
    }

    final void showAtAnchor(View anchor) {
        try {
            // Example: an anchor at screen x 100 and y 50, 200 by 40 px, with content 120 px wide,
            // gives x = 100 + 100 - 60 = 140 and y = 50 + 40 = 90.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // centered horizontally below the anchor
            popupWindow.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    location[0] + anchor.getWidth() / 2 - contentWidth / 2,
                    location[1]
                            + anchor.getHeight());

            // update() pushes the focus change to the window that is already showing, so the list
            // can receive key events.
            popupWindow.setFocusable(true);
            popupWindow.update();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(View anchor) {
        // OnDrawListener exists from API 16 onward, so newer platforms wait for the anchor's next
        // draw to get its final screen position, while older ones show at once.
        if (Build.VERSION.SDK_INT > 15) {
            try {
                android.view.ViewTreeObserver observer = anchor
                        .getViewTreeObserver();
                observer.addOnDrawListener(new PopupDrawListener(this, anchor));
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            showAtAnchor(anchor);
    }

    public void showListPopup(AdapterView.OnItemClickListener listener,
            BaseAdapter adapter) {
        // Builds the general list popup without showing it; call show afterwards.
        contentView = View.inflate(context, R.layout.layout_listpopwindow,
                null);
        LinearLayout rootLayout = (LinearLayout) contentView
                .findViewById(R.id.listroot_layout);
        rootLayout.setBackgroundResource(R.drawable.singlegame_pop_bk);
        ListView listView = (ListView) contentView
                .findViewById(R.id.popwindows_listview);
        listView.setBackgroundColor(context.getResources().getColor(
                R.color.White));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        // Runs before the content is measured, so any size it sets on the list counts toward
        // contentWidth.
        ListViewMeasureUtils.measureListHeight(listView);
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A spec of 0 means UNSPECIFIED, so the content reports its natural size, which
        // showAtAnchor uses to center the popup.
        contentView.measure(0, 0);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        // A non-null background lets touches outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Each builder installs its own key listener, bound to this helper and the new list.
        listView.setOnKeyListener(new ListPopupKeyListener(this, listView));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Same flow as showListPopup, but the adapter is built here from the given charge points and
     * the root keeps its layout background.
     */
    public void showChargePointList(List<ChargePointsEntity> list,
            AdapterView.OnItemClickListener listener) {
        contentView = View.inflate(context, R.layout.layout_listpopwindow,
                null);
        ListView listView = (ListView) contentView
                .findViewById(R.id.popwindows_listview);
        listView.setAdapter(new ListPopWindowAdapter(context, list));
        listView.setOnItemClickListener(listener);
        ListViewMeasureUtils.measureListHeight(listView);
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        contentView.measure(0, 0);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnKeyListener(new ChargePopupKeyListener(this, listView));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Requires a prior build call, because popupWindow is null until then.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Builds the region popup from its own layout; unlike the other builders it does not call
     * ListViewMeasureUtils, so the list keeps the size its layout gives it.
     */
    public void showRegionPopup(AdapterView.OnItemClickListener listener,
            BaseAdapter adapter) {
        contentView = View.inflate(context,
                R.layout.layout_observer_region_pop, null);
        LinearLayout rootLayout = (LinearLayout) contentView
                .findViewById(R.id.listroot_layout);
        ListView listView = (ListView) contentView
                .findViewById(R.id.popwindows_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        contentView.measure(0, 0);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnKeyListener(new RegionPopupKeyListener(this, listView));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

}
