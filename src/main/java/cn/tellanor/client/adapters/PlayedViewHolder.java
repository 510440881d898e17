/*
 * Groups one row's layout and icon views with its owning PlayedAdapter; both stay null until
 * assigned.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class PlayedViewHolder {

    final PlayedAdapter adapter;

    PlayedViewHolder(PlayedAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout itemLayout;
    ImageView iconView;

}
