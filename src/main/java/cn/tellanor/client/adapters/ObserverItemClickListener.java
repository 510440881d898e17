/*
 * Item-click listener that logs the entity it was built with. Position, id and the clicked view
 * are ignored, so every click on the list logs that same entity.
 */
package cn.tellanor.client.adapters;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.ObServerLisetItemEntity;
import cn.tellanor.client.utils.Logger2;

class ObserverItemClickListener implements AdapterView.OnItemClickListener {
    final LayoutObserverlisetItemAdapter adapter;
    final ObServerLisetItemEntity entity;

    ObserverItemClickListener(LayoutObserverlisetItemAdapter adapter, ObServerLisetItemEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger2.log("点击了。。。。。" + entity.toString());
    }


}
