/*
 * Holds the single image view of a GameDetailImageAdapter item together with its owning adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;

class GameDetailImageViewHolder {

    final GameDetailImageAdapter adapter;

    GameDetailImageViewHolder(GameDetailImageAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;

}
