/*
 * Builds the help-center screen: it inflates layout_helpcenter, creates a UserHelpLayout in code,
 * passes it a focus listener and a click listener through initListener, and adds it to the
 * layout_item container. Both listeners hold this fragment, and navigation from the menu entries
 * is done by HelpMenuClickListener.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.tellanor.client.view.UserHelpLayout;
import cn.tellanor.shafa42.R;

public class HelpCenterFragment extends Fragment {
	
	private LinearLayout itemLayout;
	private UserHelpLayout helpLayout;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_helpcenter, null);
		itemLayout = (LinearLayout) rootView.findViewById(R.id.layout_item);
		helpLayout = new UserHelpLayout(getActivity());
		helpLayout.initListener(new HelpFocusListener(this));
		helpLayout.initListener(new HelpMenuClickListener(this));
		itemLayout.addView(helpLayout);
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		rootView = getView();
		super.onDestroyView();
	}
	
}
