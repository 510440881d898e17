/*
 * Parses the VIP offer lists for a BuyVipFragment and lays out its two grids. Three arrays under
 * vip_info fill vipInfos, filteredVipInfos and vipInfoBackup. Whether the upgrade array is empty
 * decides if the type grid has two or three columns, and so which list first feeds the price grid.
 * A non-zero ret, malformed JSON or an empty reply only raises a toast.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析vip信息
 *
 */
class VipInfoCallback implements StringCallback2 {
	final BuyVipFragment page;
	
	VipInfoCallback(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
	}
	
	@Override
	public void onResult(String resultVal) {
		if (resultVal != null && !"".equals(resultVal) && !"null".equals(resultVal)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(resultVal);
				int ret = jsonObject.getInt("ret");
				if (ret == 0) {
					JSONArray vipinfos = jsonObject.getJSONObject("vip_info").getJSONArray("vip_chargepoint_arr");
				
					 JSONArray updatevipinfos = jsonObject.getJSONObject("vip_info").getJSONArray("update_vip_chargepoint_arr");//升级vip
					 
					 JSONArray supervip = jsonObject.getJSONObject("vip_info").getJSONArray("svip_chargepoint_arr");
					
					page.vipInfos = JSON.parseArray(vipinfos.toString(), VipInfoEntity.class);
					 
					page.filteredVipInfos = JSON.parseArray(updatevipinfos.toString(), VipInfoEntity.class);
					
					 
					page.vipInfoBackup = JSON.parseArray(supervip.toString(),VipInfoEntity.class);
					 
					  
					// No upgrade entries gives two type columns, otherwise three. columnCount also
					// sets VipTypeAdapter2's item count.
					if(page.filteredVipInfos==null || page.filteredVipInfos.size()==0){//每次请求VIP信息后 都会查找升级VIP信息(有可能升级里面还是没升级）
						page.columnCount=2;
					}else{
						page.columnCount=3;
					}
					
					if (page.vipTypeAdapter != null) {
						page.vipTypeAdapter.notifyDataSetChanged();
					}
					
					 // With two columns the normal list is shown, and with three the upgrade list,
					 // matching the last type column.
					 page.priceAdapter.setVipList(page.columnCount==2?page.vipInfos:page.filteredVipInfos);
					  
					
					// One column per price puts the whole list in a single row.
					page.priceGrid.setNumColumns(page.priceAdapter.getVipList().size());
					ListViewMeasureUtils.measureGridWidth(page.priceGrid, page.priceAdapter.getVipList().size());
					
					// Posts message 1 on the page's handler 15 ms after the adapters change.
					page.handler.sendEmptyMessageDelayed(1, 15);
				
					// Both grids end with their last item selected: with three columns the type
					// grid selects index 2 and the price grid its last price.
					page.vipTypeGrid.setSelection(page.userInfo.isVipExpired() ? 0 : page.columnCount - 1);
					page.vipTypeGrid.setNumColumns(page.columnCount);
					ListViewMeasureUtils.measureGridLayoutSize(page.vipTypeGrid, page.columnCount);
					page.vipTypeGrid.setSelection(page.columnCount - 1);
					page.priceGrid.setSelection(page.priceAdapter.getVipList().size() - 1);
				} else {
					new NetErrorToaster(page.getActivity(), ret, jsonObject.getString("msg"));
                                    
				}
			} catch (JSONException e) {
				new NetErrorToaster(page.getActivity(), 997);
				e.printStackTrace();
			}
		} else {
			new NetErrorToaster(page.getActivity(), 998);
                        
		}
	}
}
