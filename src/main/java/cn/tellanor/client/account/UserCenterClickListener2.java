/*
 * Routes clicks on the user center layout by view id. Device list, messages, security center and
 * VIP privileges open their activities directly. The avatar starts loadHeaderImages for members
 * and shows a buy-VIP dialog otherwise, and the user name starts the rename flow unless
 * AppUtils2.isGalaBox returns true. Unknown ids are ignored.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.DeviceListActivity;
import cn.tellanor.client.activities.MessageActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

class UserCenterClickListener2 implements View.OnClickListener {
	 final UserCenterFragment2 owner;
    UserCenterClickListener2(UserCenterFragment2 fragment){owner=fragment;}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.device_layout:
			Intent it = new Intent(owner.getActivity(), DeviceListActivity.class);
			owner.startActivity(it);
			break;
		case R.id.user_icon:{
			
			// loadHeaderImages itself ignores repeat clicks while a request is pending.
			if(!owner.userSession.isVipExpired())   
				owner.loadHeaderImages();
			else{
				AppDialog vipDialog=new AppDialog(owner.getActivity());
				vipDialog.showBuyVipDialog(owner.getString(R.string.not_vip_changeavatar_tips));
				vipDialog.show();
			}
		 }
			break;
			case R.id.user_name:{
				   // When isGalaBox is true, clicking the name does nothing.
				   if(!AppUtils2.isGalaBox(owner.getActivity()))
				      owner.fetchNickChangeInfo();
				   break;
			}
		case R.id.vip_privilege_layout:
			Intent it2 = new Intent(owner.getActivity(), BuyVipActivity.class);
			owner.startActivity(it2);
			break;
		case R.id.message_layout:
			Intent messageIt = new Intent(owner.getActivity(), MessageActivity.class);
			owner.startActivity(messageIt);
			break;
		case R.id.secury_layout:
			Intent secuIt = new Intent(owner.getActivity(), SecurityCenterActivity.class);
			owner.startActivity(secuIt);
			break;
		default:
			break;
		}
		
	}
}
