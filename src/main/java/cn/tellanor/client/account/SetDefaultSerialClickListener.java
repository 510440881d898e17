/*
 * Confirm handler of the set-default dialog: it closes the fragment's shared dialog, then posts
 * serial_def with the device id, login token, game id and chosen serial id, routing the reply to
 * SetDefaultSerialCallback.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;

import net.tsz.afinal.http.AjaxParams;

class SetDefaultSerialClickListener implements View.OnClickListener {
    /**
     * Package-visible so SetDefaultSerialCallback can reach the fragment through this listener.
     */
    final MySavesFragment fragment;
    private final int serialId;

    SetDefaultSerialClickListener(MySavesFragment fragment, int serialId) {
        this.fragment = fragment;
        this.serialId = serialId;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
        AjaxParams params = new AjaxParams();
        params.put("m", "GameSave");
        params.put("a", "serial_def");
        params.put("deviceid", fragment.user.getUuid());
        params.put("logintoken", fragment.user.getLoginToken());
        params.put("gameid", fragment.gameId);
        params.put("serialid", serialId + "");
        new HttpRequestTask(fragment.getActivity(), ConStantUrl.getInstance(fragment.getActivity()).getHostUrl(),
                params, true, new SetDefaultSerialCallback(this)).execute();
    }
}
