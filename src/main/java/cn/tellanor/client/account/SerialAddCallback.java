/*
 * Handles the reply to the automatic serial_add request that SerialListCallback sends when a game
 * has no serials. On ret 0 it calls loadSerials again, so the list request repeats and now finds
 * the new serial. Other replies become error toasts with the server message, or codes 998 and 997
 * for an empty or unparseable reply.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class SerialAddCallback implements StringCallback2 {
    private final SerialListCallback parent;

    SerialAddCallback(SerialListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("新建存档序列返回值 ===>" + result);
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(parent.fragment.getActivity(), 998);
        } else {
            try {
                JSONObject object = new JSONObject(result);
                int ret = object.getInt("ret");
                switch (ret) {
                    case 0:
                        parent.fragment.loadSerials();
                        break;
                    default:
                        // A reply without msg throws here and ends in the 997 toast.
                        new NetErrorToaster(parent.fragment.getActivity(), ret,
                                object.getString("msg"));
                        break;
                }

            } catch (JSONException e) {
                new NetErrorToaster(parent.fragment.getActivity(), 997);
                e.printStackTrace();
            }
        }
    }
}
