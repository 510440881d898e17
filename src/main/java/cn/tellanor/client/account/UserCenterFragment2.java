/*
 * Hosts the user center screen and owns the state the account callbacks share: the user session,
 * the reused nickname dialog, the open avatar picker and the pending header-image request.
 * onCreateView must run first, because it creates userSession and nickDialog, which every request
 * method and callback reads. Each request method posts to the host URL with the device id and
 * login token and passes the reply to a callback that holds this fragment. refreshUserInfo redraws
 * the layout after a successful change.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.tellanor.client.activities.UserSetActivity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.UserCenterLayout;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

public class UserCenterFragment2 extends Fragment {
	private View rootView;
	private LinearLayout itemContainer;
	private UserCenterLayout userCenterLayout;
	UserPreferences userSession;

	/**
	 * nickDialog is made once in onCreateView and reused; avatarDialog is set by AvatarCallback
	 * and cleared by DialogDismissListener3 on dismiss.
	 */
	AppDialog nickDialog,avatarDialog=null;
	/**
	 * Non-null while a header-image request is pending; AvatarCallback clears it when the reply
	 * arrives.
	 */
	HttpRequestTask headImageTask = null;

     /**
      * Sends set_headimage with either avatar_id or headurl: the id wins when both are given, and
      * with both null neither key is sent.
      */
     final void uploadAvatar(String id,String urlstr){
    	 
    	 AjaxParams params = new AjaxParams();
			params.put("m", "User");
			params.put("a", "set_headimage");
			if(id!=null)
			 params.put("avatar_id", id);
			else if(urlstr!=null)
				params.put("headurl", urlstr);
			params.put("deviceid", userSession.getUuid());
			params.put("logintoken",userSession.readLoginToken());
			new HttpRequestTask(getActivity(), ConStantUrl.getInstance(
					getActivity()).getHostUrl(), params, true, new AvatarUploadCallback(this)).execute();
     }
     
	 final void loadHeaderImages() {

		AjaxParams params = new AjaxParams();
		params.put("logintoken",userSession.readLoginToken());
		params.put("deviceid", userSession.getUuid());
		params.put("m", "User");
		params.put("a", "get_header_image");

		// Only one header-image request runs at a time; calls made while one is pending only build
		// params and return.
		if (headImageTask == null) {
			headImageTask = new HttpRequestTask(getActivity(), ConStantUrl
					.getInstance(getActivity()).getHostUrl(), params, true,new AvatarCallback(this));
		
			headImageTask.execute();
		}

	}
	 /**
	  * Casts the host activity, so it throws ClassCastException if this fragment sits in any other
	  * activity.
	  */
	 final void refreshUserSetActivity(){
		 ((UserSetActivity)getActivity()).handleGetPhotoClick();
	 }
	 /**
	  * Requests get_user_action_info; NickChangeCallback reads the rename count from it to build
	  * the dialog.
	  */
	 final void fetchNickChangeInfo(){
  		AjaxParams params = new AjaxParams();
			params.put("m", "User");
			params.put("a", "get_user_action_info");
			params.put("deviceid", userSession.getUuid());
			params.put("logintoken",userSession.readLoginToken());
			new HttpRequestTask(getActivity(), ConStantUrl.getInstance(
					getActivity()).getHostUrl(), params, true, new NickChangeCallback(this)).execute();
     }
	public AppDialog getAvatarDialog() {
		return avatarDialog;
	}

	/**
	 * Rereads nickname and user id from the session so values stored by the callbacks appear on
	 * screen.
	 */
	public void refreshUserInfo() {
		userCenterLayout.updateData();
		userCenterLayout.setUserName(userSession.getNickname());
		userCenterLayout.setUserId(userSession.getUserId());
		userCenterLayout.setUnbindTips();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userSession = UserPreferences.getInstance(getActivity());
		nickDialog = new AppDialog(getActivity());
		// Inflated with a null parent, so the inflater does not apply layout params from the XML
		// root.
		rootView = inflater.inflate(R.layout.layout_usercenter, null);
		itemContainer = (LinearLayout) rootView
				.findViewById(R.id.layout_item);
		// The user center content is built in code and added into the layout_item container.
		userCenterLayout = new UserCenterLayout(getActivity());
		userCenterLayout.initListener(new UserCenterClickListener2(this));
		userCenterLayout.setUserName(userSession.getNickname());
		userCenterLayout.setUserId(userSession.getUserId());
		userCenterLayout.setUnbindTips();
		itemContainer.addView(userCenterLayout);
		return rootView;
	}


	@Override
	public void onDestroyView() {
		// Keeps the current view in rootView before teardown; onCreateView inflates a new one
		// anyway.
		rootView = getView();
		super.onDestroyView();
	}

}
