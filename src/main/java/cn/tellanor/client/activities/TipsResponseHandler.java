/*
 * Shows or hides the game tip text from a JSON reply. The view is shown with tip_data's content
 * when present and hidden otherwise. Each reply is logged.
 */
package cn.tellanor.client.activities;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;

class TipsResponseHandler implements StringCallback2 {

    final GameActivity activity;

	TipsResponseHandler(GameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(String o) {
        // Null, empty and the literal text "null" are skipped, leaving the tip view as it was.
        if (o != null && !"".equals(o) && !"null".equals(o)) {
            JSONObject jsObj = null;
            try {
                jsObj = new JSONObject(o);
                // The value is discarded, but a missing or non-integer "ret" throws. The catch
                // then leaves the view unchanged.
                jsObj.getInt("ret");
                JSONObject jsonObject = jsObj.getJSONObject("tip_data");
                if (jsonObject.has("content")) {
                    activity.mGameTipsTv.setVisibility(View.VISIBLE);
                    activity.mGameTipsTv.setText(jsonObject.getString("content"));
                } else {
                    // A tip_data object with no "content" key hides the view.
                    activity.mGameTipsTv.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every reply, including the skipped ones.
        Logger2.log("小贴士返回值========:>" + o);
    }
}
