/*
 * Receives the reply to QuestionFragment's question request and puts the parsed question list into
 * the fragment's adapter. An empty reply shows error 998 and a JSON failure shows 997, and both
 * leave the adapter as it was. A nonzero ret shows the server's msg.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.QuestionEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuestionListCallback implements StringCallback2 {

	final QuestionFragment fragment;

	QuestionListCallback(QuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		Logger2.log("获取常见问题反回值..." + result);
		if (result == null || "".equals(result) || "null".equals(result)) {
			new NetErrorToaster(fragment.getActivity(), 998);
			return;
		}
		JSONObject json;
		try {
			json = new JSONObject(result);
			int ret = json.getInt("ret");
			switch (ret) {
			case 0:
				// With ret 0 the top-level questions are in the question array, mapped to
				// QuestionEntity by fastjson.
				JSONArray array = json.getJSONArray("question");
				List<QuestionEntity>  res = JSON
						.parseArray(array.toString(),
								QuestionEntity.class);
				fragment.adapter.setObjects(res);
				break;

			default:
				new NetErrorToaster(fragment.getActivity(), ret,
						json.getString("msg"));
				break;
			}
		} catch (JSONException e) {
			new NetErrorToaster(fragment.getActivity(), 997);
			e.printStackTrace();
		}
	}

}
