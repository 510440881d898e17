package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResultCallback implements StringCallback2 {
    final FeedBackActivity activity;

    FeedbackResultCallback(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onResult(String result) {
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(this.activity, 998);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int ret = obj.getInt("ret");
            if (ret == 0) {
                GlToast.makeText(this.activity, R.string.feed_back_success, 1).show();
                this.activity.finish();
                return;
            }
            new NetErrorToaster(this.activity, ret, obj.getString("msg"));
        } catch (JSONException e) {
            new NetErrorToaster(this.activity, 998);
            e.printStackTrace();
        }
    }
}
