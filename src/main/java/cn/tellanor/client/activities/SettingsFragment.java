/*
 * Preference screen inflated from R.xml.settings.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import cn.tellanor.shafa42.R;

public class SettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		// This is set before addPreferencesFromResource so the inflated preferences read and write
		// this named file rather than the default one.
		getPreferenceManager().setSharedPreferencesName("set_xml_20150730");
		addPreferencesFromResource(R.xml.settings);

	}
}
