/*
 * Field-only holder for a HotShadowGameAdapter item's info layout, icon and title view, with a
 * back reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HotShadowGameViewHolder {

    final HotShadowGameAdapter adapter;

    HotShadowGameViewHolder(HotShadowGameAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout infoLayout;
    ImageView iconView;
    TextView titleTv;

}
