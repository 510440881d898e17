/*
 * Reacts to the three choices in the avatar picker: the default icon, the WeChat avatar or a
 * numbered icon. Each handler first dismisses the picker, then checks the session's VIP state.
 * Members go on to the photo flow in the host activity or to uploadAvatar, and non-members get a
 * buy-VIP dialog with a message for that choice. It reaches the fragment through the
 * AvatarCallback that created it.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.UserIconCallback;
import cn.tellanor.shafa42.R;

class AvatarDialogCallback implements
		UserIconCallback {
	 final AvatarCallback owner;
	AvatarDialogCallback(AvatarCallback callback){owner=callback;}
	@Override
	public void onDefaultIconPicked() {
		owner.owner.avatarDialog.dismiss();
		
		// For members the default-icon choice is handed to the host UserSetActivity through
		// refreshUserSetActivity instead of being uploaded here.
		if(!owner.owner.userSession.isVipExpire()){
		 owner.owner.refreshUserSetActivity();
		}else{
			AppDialog vipDialog=new AppDialog(owner.owner.getActivity());
			vipDialog.showBuyVipDialog(owner.owner.getString(R.string.not_vip_changeavatar_tips3));
			// The dialog's ok button is relabelled after showBuyVipDialog, so it must already hold
			// the inflated layout.
			Button okButton = (Button) vipDialog.findViewById(R.id.ok_btn);
			okButton.setText(R.string.buysvip_dialog_ok_str);
			vipDialog.show();
		}
	}

	@Override
	public void onWechatIconPicked(String wechatUrl) {
		owner.owner.avatarDialog.dismiss();	
		if(!owner.owner.userSession.isVipExpire()){
		     // A null or empty URL means no WeChat avatar is available, so the user is told and
		     // sent to the security center instead of uploading.
		     if(wechatUrl!=null&&!("".equals(wechatUrl))){
		    	 // A null id makes uploadAvatar send the URL as headurl.
		    	 owner.owner.uploadAvatar(null, wechatUrl);
		     }else{
		    	GlToast.makeText(owner.owner.getActivity(),R.string.not_wx_avatar_tips,Toast.LENGTH_LONG).show();
		    	Intent it=new Intent(owner.owner.getActivity(),SecurityCenterActivity.class);
				owner.owner.startActivity(it); 	 
		     }
		}else{
			AppDialog vipDialog=new AppDialog(owner.owner.getActivity());
			vipDialog.showBuyVipDialog(owner.owner.getString(R.string.not_vip_changeavatar_tips2));
			vipDialog.show();
		}
	}

	@Override
	public void onIconIdPicked(String id) {
		owner.owner.avatarDialog.dismiss();	
		// The icon id is sent as avatar_id, which uploadAvatar prefers over a URL.
		if(!owner.owner.userSession.isVipExpired())
		   owner.owner.uploadAvatar(id,null);
		else{
			AppDialog vipDialog=new AppDialog(owner.owner.getActivity());
			vipDialog.showVipIconDialog(owner.owner.getString(R.string.buyvip_dialog_ok_str),owner.owner.getString(R.string.not_vip_changeavatar_tips));
			vipDialog.show();
		}
	}

}
