/*
 * Feeds the price grid of a BuyVipFragment with RechargeCardPriceView cells built from
 * VipInfoEntity items. setVipList swaps in a list and picks a reference entry. getView marks the
 * entry at the page's typeIndex as selected, writes it to the page's selectedVip, and shows a
 * saving tip computed against the reference entry. setFocused switches every cell's focus style at
 * once.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.view.RechargeCardPriceView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

/**
 * vip价格适配器
 * 
 * 
 */
class VipPriceAdapter extends BaseAdapter {
	final BuyVipFragment page;
	private List<VipInfoEntity> vipList = new ArrayList<VipInfoEntity>();
	/**
	 * First entry whose deadline increase equals 2678400; its gold is the unit price for saving
	 * tips.
	 */
	private VipInfoEntity monthCard = null;
	private boolean focused = false;

	VipPriceAdapter(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
	}

	/**
	 * 获取会员信息列表
	 * 
	 * @return
	 */
	public List<VipInfoEntity> getVipList() {
		return vipList;
	}

	/**
	 * 设置服务器返回的vip信息
	 * 
	 * @param vipList
	 */
	public void setVipList(List<VipInfoEntity> vipList) {
		// A null list becomes empty. monthCard is only replaced when a match is found, so
		// otherwise it keeps the value from an earlier list.
		this.vipList = vipList;
		if (this.vipList == null) this.vipList = new ArrayList<VipInfoEntity>();
		for (int i = 0; i < this.vipList.size(); i++) {
			VipInfoEntity entity = this.vipList.get(i);
			if (entity.getDeadline_time_increase() == 2678400L) {
				monthCard = entity;
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	public void setFocused(boolean focused) {
		// Redraws only when the state actually changes.
		if (this.focused != focused) {
			this.focused = focused;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return vipList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return vipList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		if (convertView == null) {
			v = new RechargeCardPriceView(page.getActivity());
		}
		
		RechargeCardPriceView pv = (RechargeCardPriceView) v;
		VipInfoEntity entity = vipList.get(position);
		
		// An empty name falls back to a count label: an increase of 3 × 2678400 shows 3.
		pv.SetRmbTv(("".equals(entity.getName())) ? String.format(page.getString(R.string.int_month_lab), (int)(entity.getDeadline_time_increase() / 2678400L)) : entity.getName());
		pv.setGoldTv("" + entity.getGold());
		pv.setSelectFlag(page.typeIndex == position);
		
		if (page.typeIndex == position) {
			// Drawing the selected cell is what updates the page's selectedVip.
			page.selectedVip = entity;
		}
		
		if (monthCard != null) {
			// Example: an increase of 6 × 2678400 gives 6. At a reference price of 30 gold the
			// cost is 180, so an entry priced 150 shows a saving of 30. The reference entry itself
			// gives 0 and no tip.
			int days = (int)(entity.getDeadline_time_increase() / 2678400L);
			int cost = days * monthCard.getGold();
			int discount = cost - entity.getGold();
			
			if (discount > 0) {
				pv.setTips(String.format(page.getString(R.string.buyvip_save_gold_tips), (discount)));
			} else {
				pv.setTips(null);
			}
		} else {
			pv.setTips(null);
		}
		
		pv.setFocuseState(focused);
		return v;
	}
}
