/*
 * Hosts the user-center page, which holds a MyWalletLayout given this package's focus and click
 * listeners. The view is built once and cached in rootView: onDestroyView stores the current view
 * so the next onCreateView returns it, and onDestroy clears it.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.MyWalletLayout;
import cn.tellanor.shafa42.R;

public class UserCenterFragment extends Fragment {

	private View rootView;
	private LinearLayout itemLayout;
	private MyWalletLayout walletLayout;
	private AppDialog dialog;
	private UserPreferences user;

	public UserCenterFragment() {
		super();
	}

	/**
	 * walletLayout is created in onCreateView, so this must not be called before the view has been
	 * created.
	 */
	public void refreshWallet() {
		walletLayout.getGoinInfo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			return rootView;
		} else {
			user = UserPreferences.getInstance(getActivity());
			dialog = new AppDialog(getActivity());
			rootView = inflater.inflate(R.layout.layout_usercenter, null);
			itemLayout = (LinearLayout) rootView.findViewById(R.id.layout_item);
			walletLayout = new MyWalletLayout(getActivity());
			walletLayout.initListener(new UserCenterFocusListener(this));
			walletLayout.initListener(new UserCenterClickListener(this));
			itemLayout.addView(walletLayout);
			return rootView;
		}
	}

	@Override
	public void onDestroy() {
		rootView = null;
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Saved before super runs, so the same view tree is reused when the fragment's view is
		// recreated.
		rootView = getView();
		super.onDestroyView();
	}

}
