/*
 * Sends clicks on the settings rows of SettingsFragment, by view id, to the server selection,
 * version, advanced setting and TV helper screens; any other id does nothing.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.AdvSetActivity;
import cn.tellanor.client.activities.SelectServerActivity;
import cn.tellanor.client.activities.TvHelperActivity;
import cn.tellanor.client.activities.VersionActivity;
import cn.tellanor.shafa42.R;

class SettingsClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each case builds an explicit Intent from the fragment's activity, so the fragment must
        // be attached when a row is clicked.
        switch (view.getId()) {
            case R.id.select_server_layout:
                Intent serverIntent = new Intent(fragment.getActivity(), SelectServerActivity.class);
                // Only this row adds an extra: select_server_after_back, set to false.
                serverIntent.putExtra("select_server_after_back", false);
                fragment.startActivity(serverIntent);
                break;

            case R.id.version_layout:
                Intent versionIntent = new Intent(fragment.getActivity(), VersionActivity.class);
                fragment.startActivity(versionIntent);
                break;

            // The decode row opens AdvSetActivity, so the layout id and the screen name differ.
            case R.id.decode_layout:
                Intent decodeIntent = new Intent(fragment.getActivity(), AdvSetActivity.class);
                fragment.startActivity(decodeIntent);
                break;

            case R.id.tv_assistant_layout:
                Intent assistantIntent = new Intent(fragment.getActivity(), TvHelperActivity.class);
                fragment.startActivity(assistantIntent);
                break;
        }
    }
}
