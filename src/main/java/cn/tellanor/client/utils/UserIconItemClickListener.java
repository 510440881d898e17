/*
 * Maps a tapped icon grid position to a UserIconCallback choice, using the adapter's objects list.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.adapters.LayoutUsericonItemAdapter;
import cn.tellanor.client.entity.UserIconEntity;

class UserIconItemClickListener implements AdapterView.OnItemClickListener {
    final AppDialog dialog;
    final UserIconCallback callback;
    final LayoutUsericonItemAdapter adapter;

    UserIconItemClickListener(AppDialog dialog, UserIconCallback callback, LayoutUsericonItemAdapter adapter) {
        this.dialog = dialog;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the default icon, 1 supplies its entity's head URL, and any other position
        // passes its entity id as text, so id 12 becomes "12"; the list must hold an entry at that
        // position.
        if (position == 0) {
            this.callback.onDefaultIconPicked();
        } else if (position == 1) {
            this.callback.onWechatIconPicked(((UserIconEntity) this.adapter.getObjects().get(position)).getWechat_headurl());
        } else {
            this.callback.onIconIdPicked(((UserIconEntity) this.adapter.getObjects().get(position)).getId() + "");
        }
    }
}
