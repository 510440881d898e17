/*
 * View holder for a purchasable-item row. It looks up the row's child views once from the inflated
 * view and exposes some of them through getters.
 */
package cn.tellanor.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.shafa42.R;

public class BuySinglegameItemHolder {

	private RelativeLayout rechargeableItemRoot;
	private LinearLayout rechargeableItemContentLayout;
	private LinearLayout typeLayout;
	private TextView itemNameTv;
	private ImageView itemLineImg;
	private TextView buyPriceTv;
	
	public BuySinglegameItemHolder(View view)
	{
		// Lookups are chained through parents, so a missing rechargeable_item_root causes a
		// NullPointerException on the next line.
		rechargeableItemRoot = (RelativeLayout)view.findViewById(R.id.rechargeable_item_root);
		rechargeableItemContentLayout = (LinearLayout) rechargeableItemRoot.findViewById(R.id.rechargeable_item_content_layout);
		typeLayout = (LinearLayout) rechargeableItemContentLayout.findViewById(R.id.type_layout);
		itemNameTv = (TextView) rechargeableItemContentLayout.findViewById(R.id.item_name_tv);
		itemLineImg = (ImageView) rechargeableItemContentLayout.findViewById(R.id.item_line_img);
		// The price is searched from the root rather than the content layout.
		buyPriceTv = (TextView) rechargeableItemRoot.findViewById(R.id.buy_price_tv);
	}
	public TextView getBuyPriceTv() {
		return buyPriceTv;
	}

	public TextView getItemNameTv() {
		return itemNameTv;
	}

	public RelativeLayout getRechargeableItemRoot() {
		return rechargeableItemRoot;
	}

	public LinearLayout getTypeLayout() {
		return typeLayout;
	}

	/**
	 * Only replaces the held reference; the view hierarchy is not changed.
	 */
	public void setTypeLayout(LinearLayout typeLayout) {
		this.typeLayout = typeLayout;
	}
}
