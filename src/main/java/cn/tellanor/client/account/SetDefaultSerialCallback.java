/*
 * Handles the serial_def reply: ret 0 reloads the serial list so it is re-sorted by default time
 * and the grid is redrawn. A nonzero ret shows the server message, and an empty or unparseable
 * reply shows code 998 or 997.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class SetDefaultSerialCallback implements StringCallback2 {
    private final SetDefaultSerialClickListener parent;

    SetDefaultSerialCallback(SetDefaultSerialClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(parent.fragment.getActivity(), 998);
        } else {
            try {
                JSONObject object = new JSONObject(result);
                int ret = object.getInt("ret");
                if (ret == 0) {
                    parent.fragment.loadSerials();
                } else {
                    // A missing msg key throws here and falls through to the 997 toast.
                    new NetErrorToaster(parent.fragment.getActivity(), ret, object.getString("msg"));
                }
            } catch (JSONException e) {
                new NetErrorToaster(parent.fragment.getActivity(), 997);
                e.printStackTrace();
            }
        }
    }
}
