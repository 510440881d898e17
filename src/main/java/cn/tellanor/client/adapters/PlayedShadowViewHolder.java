/*
 * Groups one row's layout, icon and name views with its owning PlayedShadowAdapter; the view
 * fields stay null until assigned.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PlayedShadowViewHolder {

    final PlayedShadowAdapter adapter;

    PlayedShadowViewHolder(PlayedShadowAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout itemLayout;
    ImageView iconView;
    TextView nameTv;

}
