/*
 * Custom RelativeLayout that inflates layout_recommend_item in its constructor and adds the
 * inflated tree as a child. It exposes the icon, info layout and two text views as public fields,
 * so the adapter can fill them directly.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

class HotGameView extends RelativeLayout {

    public TextView titleTv;
    public TextView contentTv;
    public ImageView gameIcon;
    public RelativeLayout infoLayout;
    final HotGameAdapter outerAdapter;

    public HotGameView(HotGameAdapter hgAdapter, Context context) {
        super(context);
        outerAdapter = hgAdapter;
        initViews(context);
    }

    private void initViews(Context context) {

        // Inflates with the adapter's mContext rather than the context parameter, and with a null
        // parent, so the inflated root's layout params are not applied.
        View view = View.inflate(outerAdapter.mContext, R.layout.layout_recommend_item, null);
        gameIcon = (ImageView) view.findViewById(R.id.game_icon);
        infoLayout = (RelativeLayout) view.findViewById(R.id.info_layout);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        addView(view);
    }

}
