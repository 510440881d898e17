/*
 * Settings page that places one UserSetLayout inside the layout_item container and connects its
 * rows to SettingsClickListener.
 */
package cn.tellanor.client.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.view.UserSetLayout;
import cn.tellanor.shafa42.R;

public class SettingsFragment extends Fragment {

    private View rootView;
    private SharedPreferences prefs;
    private LinearLayout itemContainer;
    private UserSetLayout userSetLayout;
    private UserPreferences userInfo;

    /**
     * Must be called only after onCreateView, since userSetLayout is created there; it passes
     * straight to updateData.
     */
    public void refreshData() {
        userSetLayout.updateData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        prefs = getActivity().getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE);
        rootView = inflater.inflate(R.layout.layout_set, null);
        userInfo = UserPreferences.getInstance(getActivity());
        itemContainer = (LinearLayout) rootView.findViewById(R.id.layout_item);
        // A new UserSetLayout is built on every onCreateView, unlike the fragments here that keep
        // their rootView, so refreshData always works on the current view.
        userSetLayout = new UserSetLayout(getActivity());
        userSetLayout.initListener(new SettingsClickListener(this));
        itemContainer.addView(userSetLayout);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
