/*
 * Caches the image view of one VIP type cell, plus a reference to its adapter.
 */
package cn.tellanor.client.account;

import android.widget.ImageView;

public class VipTypeHolder {

	ImageView tipImage;
	
	final VipTypeAdapter2 adapter;
	

	protected VipTypeHolder(VipTypeAdapter2 vipTypeAdapter) {
		this.adapter = vipTypeAdapter;
	}
	
}
