/*
 * Click listener bound to one Question2ndEntity that passes it to the adapter's
 * mItemClickCallBack.
 */
package cn.tellanor.client.adapters;

import android.view.View;

import cn.tellanor.client.entity.Question2ndEntity;

class Question2ndClickListenerA implements View.OnClickListener {

    final Question2ndEntity entity;
    final Question2ndAdapter adapter;

    Question2ndClickListenerA(Question2ndAdapter adapter, Question2ndEntity entity) {
        this.adapter = adapter;
        this.entity = entity;

    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, and a null callback makes the click do nothing.
        if (adapter.mItemClickCallBack != null){
            adapter.mItemClickCallBack.ItemClick(entity);
        }

    }
}
