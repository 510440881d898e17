/*
 * Handles the server reply to an avatar upload for a UserSetActivity. A null, empty or "null"
 * reply gives network-error code 998, and unparseable JSON gives code 997. With ret 0 the returned
 * headimg_url is stored in the user store, a success toast shows, the avatar dialog closes if open
 * and the fragments refresh. Any other ret is passed with the server's msg to NetErrorToaster.
 */
package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements StringCallback2 {
    final UserSetActivity activity;

    AvatarUploadCallback(UserSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        if (s == null || "null".equals(s) || "".equals(s)) {
            new NetErrorToaster(activity, 998);
            return;
        }
        try {
            JSONObject data = new JSONObject(s);
            int ret = data.getInt("ret");
            if (ret == 0) {
                String avatarUrl = data.getString("headimg_url");
                activity.userStore.setHeadImageUrl(avatarUrl);
                GlToast.makeText(activity, R.string.change_avatar_success, Toast.LENGTH_LONG).show();
                // isFinishing is checked first, and the dialog must exist and be showing, so
                // dismiss only runs on a live, visible dialog.
                if (!activity.isFinishing() && activity.fragmentAdapter.getmUserCenterFragment().getAvatarDialog() != null &&
                        activity.fragmentAdapter.getmUserCenterFragment().getAvatarDialog().isShowing()) {
                    activity.fragmentAdapter.getmUserCenterFragment().getAvatarDialog().dismiss();
                }
                activity.refreshFragments();
            } else {
                // A non-zero reply without msg throws here and also ends in code 997.
                String msg = data.getString("msg");
                new NetErrorToaster(activity, ret, msg);
            }
        } catch (JSONException e) {
            new NetErrorToaster(activity, 997);
            e.printStackTrace();
        }
    }
}
