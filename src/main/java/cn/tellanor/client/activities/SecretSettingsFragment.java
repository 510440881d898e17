/*
 * Shows the secret_settings preference screen.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import cn.tellanor.shafa42.R;

/**
 * 私有偏好设置Fragment
 */
public class SecretSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store name must be set before the preferences are added, so that the screen reads
        // and writes that named file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("set_xml_20150730");
        addPreferencesFromResource(R.xml.secret_settings);
    }

}
