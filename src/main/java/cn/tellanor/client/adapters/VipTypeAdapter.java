/*
 * Backs a row of VIP type images whose count and selected position are set from outside, with
 * getItem returning the position itself. getView inflates layout_viptype_item_ingame only for
 * views that are not recycled and caches the image view in a ViewHolder tag. initializeViews then
 * picks the drawable and grays out every unselected item.
 */
package cn.tellanor.client.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

public class VipTypeAdapter extends BaseAdapter {


    private int mVipTypeCount = 0;
    private int mVipTypeSelectorPostion = 0;

    private Context mContext;
    private LayoutInflater layoutInflater;

    public VipTypeAdapter(Context context){
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initializeViews(int postion, VipTypeAdapter.ViewHolder holder) {
        Resources res = mContext.getResources();

        int buy_vip_icon;
        if (postion == 1) {
            buy_vip_icon = R.drawable.ingame_update_svip;
        } else {
            buy_vip_icon = R.drawable.ingame_buysvip_icon;

        }

        holder.vipTypeLayout.setImageResource(buy_vip_icon);
        // Clearing first is needed because a recycled view may still carry the gray filter from a
        // previous position. After that, only unselected items get the MULTIPLY gray.
        holder.vipTypeLayout.clearColorFilter();
        if (postion != mVipTypeSelectorPostion){
            holder.vipTypeLayout.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public int getCount() {
        return mVipTypeCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView ;
        // The holder is created and tagged only for newly inflated views, since a recycled
        // convertView already carries its holder.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.layout_viptype_item_ingame, null);
            VipTypeAdapter.ViewHolder holder = new VipTypeAdapter.ViewHolder(this);
            holder.vipTypeLayout = (ImageView) view.findViewById(R.id.vip_tip_root_layout);
            view.setTag(holder);
        }

        VipTypeAdapter.ViewHolder holder = (VipTypeAdapter.ViewHolder) view.getTag();
        initializeViews(position, holder);

        return view;
    }

    public int getmVipTypeCount() {
        return mVipTypeCount;
    }

    public int getmVipTypeSelectorPostion() {
        return mVipTypeSelectorPostion;
    }

    /**
     * getCount returns this value as it is, and no data list backs the items.
     */
    public void setmVipTypeCount(int count) {
        this.mVipTypeCount = count;
        notifyDataSetChanged();
    }

    /**
     * Nothing bounds the selected position, so a value outside the count leaves every item gray.
     */
    public void setmVipTypeSelectorPostion(int postion) {
        this.mVipTypeSelectorPostion = postion;
        notifyDataSetChanged();

    }

	/**
	 * Nested holder that caches the item's single ImageView plus a back reference to the adapter.
	 */
	public static class ViewHolder {
	    final VipTypeAdapter adapter;

	    protected ViewHolder(VipTypeAdapter adapter) {
	        this.adapter = adapter;
	    }

	    ImageView vipTypeLayout;
	}
}
