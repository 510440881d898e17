/*
 * Handles the server reply to a serial deletion: an empty reply or a literal "null" gives an error
 * toast with code 998, unparseable JSON gives 997, a nonzero ret is toasted as-is, and ret 0 shows
 * success and reloads the serial list.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteSerialCallback implements StringCallback2 {
    private final MySavesFragment fragment;

    DeleteSerialCallback(MySavesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(fragment.getActivity(), 998);
        } else {
            try {
                JSONObject object = new JSONObject(result);
                int ret = object.getInt("ret");
                if (ret == 0) {
                    GlToast.makeText(fragment.getActivity(), R.string.del_serial_success, 1).show();
                    // Reloading sends a fresh serial_list request, so the grid reflects the
                    // deletion only after that second reply arrives.
                    fragment.loadSerials();
                } else {
                    new NetErrorToaster(fragment.getActivity(), ret);
                }
            } catch (JSONException e) {
                new NetErrorToaster(fragment.getActivity(), 997);
                e.printStackTrace();
            }
        }
    }
}
