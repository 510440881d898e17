/*
 * Supplies the VIP type grid of a BuyVipFragment with columnCount image cells and no data of its
 * own. Each cell gets a background chosen by its position, and every cell other than the page's
 * priceIndex is tinted gray.
 */
package cn.tellanor.client.account;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

/**
 * vip开通类型
 *

 */
class VipTypeAdapter2 extends BaseAdapter {
	final BuyVipFragment page;
	private LayoutInflater inflater;

	public VipTypeAdapter2(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
		inflater = LayoutInflater.from(buyVipFragment.getActivity());
	}

	@TargetApi(16)
    private void applyItemStyle(int position, VipTypeHolder vh) {
		// Position 0, and any position past 2, keep the default background.
		int targetId = R.drawable.buyvip_item_bk;
		if (position == 1) {
			targetId = R.drawable.buysupervip_item_bk;
		}

		else if(position==2){
			targetId = R.drawable.updatesupervip_item_bk;
		}

		vh.tipImage.setImageResource(targetId);
		// Cleared first because a recycled cell may still carry the gray tint from an earlier
		// position.
		vh.tipImage.clearColorFilter();

		if (position != page.priceIndex) {
            vh.tipImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		}
	}
	
	@Override
	public int getCount() {
		return page.columnCount;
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
		VipTypeHolder vh = null;
		View v = convertView;
		// The holder is only created on a fresh inflate; recycled views already carry it as their
		// tag.
		if (v == null) {
			v = inflater.inflate(R.layout.layout_viptype_item, null);
			vh = new VipTypeHolder(this);
			vh.tipImage = (ImageView) v.findViewById(R.id.vip_tip_root_layout);
			v.setTag(vh);
		}
		vh = (VipTypeHolder) v.getTag();
		applyItemStyle(position, vh);

		return v;
	}
}
