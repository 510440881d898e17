/*
 * Shows the top level of the question tree in a grid and loads it from the server. onViewCreated
 * builds a fresh Question1stAdapter, reads the user preferences and then requests all questions.
 * QuestionListCallback later fills the adapter through its package-visible field. Choosing an item
 * asks QuestionActivity to show level 1 with that item's second-level questions.
 */
package cn.tellanor.client.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import cn.tellanor.client.activities.QuestionActivity;
import cn.tellanor.client.adapters.Question1stAdapter;
import cn.tellanor.client.entity.QuestionEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.http.AjaxParams;

public class QuestionFragment extends Fragment implements OnItemClickListener  {

	private GridView gridView;
	Question1stAdapter adapter;
	private UserPreferences userSession;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_question1_fragment, null);

		return v;
	}
	
	/**
	 * Sends the login token, device id and channel id, with module Question and action
	 * get_all_question, to the host URL; the reply goes to QuestionListCallback.
	 */
	private void loadQuestions() {
		AjaxParams params = new AjaxParams();
		params.put("logintoken",
				userSession.readLoginToken());
		params.put("deviceid", userSession.getUuid());
		String channelId = AppUtils2.getChannel((Context) getActivity());
		params.put("pid", channelId);
		params.put("a", "get_all_question");
		params.put("m", "Question");
		HttpRequestTask task = new HttpRequestTask(getActivity(),
				ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true,
				new QuestionListCallback(this));
		task.execute();
	}
	
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		gridView = (GridView)view.findViewById(R.id.question_gridview); 
		adapter = new Question1stAdapter(getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// userSession must be set before loadQuestions, which reads the token and device id from
		// it.
		userSession = UserPreferences.getInstance(getActivity());
		loadQuestions();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(adapter != null){
			if(position < adapter.getCount()){
    			QuestionEntity qEntity = (QuestionEntity)adapter.getObjects().get(position);
    			// Items without second-level questions do nothing when chosen.
    			if(qEntity.getQuestion_2_arr() != null && qEntity.getQuestion_2_arr().size() > 0){
    				((QuestionActivity)getActivity()).showLevel(1, qEntity.getQuestion_2_arr(), null, qEntity);
    			}
			}
		}
		
	}
}
