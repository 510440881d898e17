package cn.tellanor.client.adapters;

import android.widget.ImageView;

public class VipTypeAdapter$ViewHolder {
    final VipTypeAdapter adapter;

    protected VipTypeAdapter$ViewHolder(VipTypeAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView vipTypeLayout;
}
