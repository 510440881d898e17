package cn.tellanor.client.account;

import cn.tellanor.client.entity.RechargeEntity;

import java.util.Comparator;

/**
 * 面额从小到大
 */
class RechargeComparator implements Comparator<RechargeEntity> {
	final PhoneRechargeFragment fragment;

	RechargeComparator(PhoneRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(RechargeEntity a, RechargeEntity b) {
		return a.getRmb() - b.getRmb();
	}
}
