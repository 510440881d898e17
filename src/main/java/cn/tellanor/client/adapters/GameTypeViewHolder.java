/*
 * Holds a GameTypeAdapter row's layout and name text view, with a back reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class GameTypeViewHolder {

    final GameTypeAdapter adapter;

    GameTypeViewHolder(GameTypeAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout itemLayout;
    TextView nameTv;

}
