/*
 * Fills PaymentHistoryFragment's list from one page of payment history returned by the server. The
 * reply's count and page set the fragment's totals and the page label. The payments array is then
 * parsed into the entity type chosen by the fragment's historyType and handed to the matching
 * adapter. An empty reply or a parse failure clears the adapter and shows an error.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.CardHistoryEntity;
import cn.tellanor.client.entity.CoinHistoryEntity;
import cn.tellanor.client.entity.RmbRechargeHistoryEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PaymentHistoryCallback implements StringCallback2{

	final PaymentHistoryFragment fragment;

	PaymentHistoryCallback(PaymentHistoryFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		// Both the refresh and load-more indicators are stopped first so they end on every
		// outcome, errors included.
		fragment.swipeRefresh.setRefreshing(false);
		fragment.swipeRefresh.setLoading(false);
		if (result == null || "".equals(result) || "null".equals(result)) {
			new NetErrorToaster(fragment.getActivity(), 998);
			fragment.clearAdapter();
			return;
		}
		JSONObject json;
		try {
			json = new JSONObject(result);
			int ret = json.getInt("ret");
			switch (ret) {
			case 0:
				JSONObject retjson = json.getJSONObject("result");
				fragment.totalCount = retjson.getInt("count"); 
				
				fragment.currentPage = retjson.getInt("page"); 
				
				// Pages hold ten rows. A count of 25 gives 25 % 10 = 5, so 25 / 10 + 1 = 3 pages,
				// and a count of 30 gives exactly 3. A count of 0 would give 0 pages, so it is
				// raised to 1 and the label never shows a total of 0.
				int allPage = 1;
				
				if(fragment.totalCount % 10 != 0){
					allPage = fragment.totalCount / 10 + 1;
				} else {
					allPage = fragment.totalCount / 10;
				}
				
				if(fragment.totalCount == 0){
					allPage = 1;
				}
				
				fragment.pageFlag.setText(String.format(fragment.getString(R.string.page_flag_lab), fragment.totalCount, fragment.currentPage + "/" + allPage));
				
				JSONArray payments = retjson.getJSONArray("payments"); 
				
				
				// 1 maps to CoinHistoryEntity, 2 to CardHistoryEntity and 3 to
				// RmbRechargeHistoryEntity; any other value leaves the list untouched.
				// lastPageSize records how many rows this page held.
				switch (fragment.historyType) {
				case 1:
					List<CoinHistoryEntity> coinLists = JSON
							.parseArray(payments.toString(),
									CoinHistoryEntity.class);
					fragment.lastPageSize = coinLists.size();
					if(coinLists.size() == 0){
						GlToast.makeText(fragment.getActivity(), R.string.no_pay_history, 1).show();
					}
					// The adapter is set on the list before its data, so the list shows this
					// reply's type even if another type was shown before.
					fragment.listView.setAdapter(fragment.coinAdapter);
					fragment.coinAdapter.setmData(coinLists);
					break;
				case 2:
					List<CardHistoryEntity> cardLists = JSON
							.parseArray(payments.toString(),
									CardHistoryEntity.class);
					fragment.lastPageSize = cardLists.size();
					if(cardLists.size() == 0){
						GlToast.makeText(fragment.getActivity(), R.string.no_convery_history, 1).show();
					}
					
					fragment.listView.setAdapter(fragment.cardAdapter);
					fragment.cardAdapter.setmData(cardLists);
					break;
				case 3:
					List<RmbRechargeHistoryEntity> rmbLists = JSON
							.parseArray(payments.toString(),
									RmbRechargeHistoryEntity.class);
					fragment.lastPageSize = rmbLists.size();
					if(rmbLists.size() == 0){
						GlToast.makeText(fragment.getActivity(), R.string.no_pay_history, 1).show();
					}
					fragment.listView.setAdapter(fragment.rmbAdapter);
					fragment.rmbAdapter.setmData(rmbLists);
					break;

				default:
					break;
				}
				
				break;

			default:
				new NetErrorToaster(fragment.getActivity(), ret, json.getString("msg"));
				break;
			}

		} catch (JSONException e) {
			new NetErrorToaster(fragment.getActivity(), 997);
			fragment.clearAdapter();
			e.printStackTrace();
		}
	}

}
