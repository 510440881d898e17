package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class ObserverRegionAdapter$ViewHolder {
    final ObserverRegionAdapter adapter;
    ImageView selectFlagIcon;
    TextView serverNameTv;

    protected ObserverRegionAdapter$ViewHolder(ObserverRegionAdapter adapter) {
        this.adapter = adapter;
    }
}
