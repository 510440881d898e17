/*
 * Shows the entries of one help question in a list, with buttons for marking it useful or not
 * useful. Entries arrive through the constructor or `setEntities` and are passed to the adapter
 * once it exists. `onViewCreated` builds the adapter, wires both buttons and sets `userSession`,
 * so `submitFeedback` depends on it having run. `submitFeedback` posts the choice with a
 * `FeedbackCallback`, and `hideFeedbackButtons` replaces the buttons with a thank-you text.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.tellanor.client.adapters.LayoutQuestiondescitemAdapter;
import cn.tellanor.client.entity.QuestionBaseEntity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class QuestionDescFragment extends Fragment  {
	
	/**
	 * Starts empty so the adapter always gets a list when none was supplied.
	 */
	private List<QuestionBaseEntity> entities = new ArrayList<QuestionBaseEntity>();
	ListView listView;
	private Button usefulBtn;
	private Button uselessBtn;
	private UserPreferences userSession;
	private LayoutQuestiondescitemAdapter adapter;
	private TextView usefulTipTv;
	
	

	public QuestionDescFragment() {
		super();
	}

	public QuestionDescFragment(List<QuestionBaseEntity> entities, QuestionBaseEntity qdentity) {
		super();
		this.entities = entities;
		this.question = qdentity;
		if(adapter != null){
			adapter.setObjects(this.entities);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_questiondesc, null);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		listView = (ListView)view.findViewById(R.id.question_listview); 
		// An adapter kept from an earlier view is reused, so only the list view is rebound.
		if(adapter == null){
			adapter = new LayoutQuestiondescitemAdapter(getActivity());
		}
		
		adapter.setObjects(entities);
		listView.setAdapter(adapter);
		
		this.userSession = UserPreferences.getInstance(this.getActivity());
		
		usefulTipTv = (TextView)view.findViewById(R.id.id_qustion_is_useful);
		usefulBtn = (Button)view.findViewById(R.id.id_button_useful);
		usefulBtn.setOnClickListener(new UsefulClickListener(this));
		
		uselessBtn = (Button)view.findViewById(R.id.id_button_useless);
		uselessBtn.setOnClickListener(new UselessClickListener(this));
		// Sends message 1 to `focusHandler` 20 ms after the view is set up.
		focusHandler.sendEmptyMessageDelayed(1, 20);
	}
	
	/**
	 * Needs the views from `onViewCreated`; calling it before then fails on null buttons.
	 */
	final void hideFeedbackButtons(){
		usefulBtn.setVisibility(View.GONE);
		uselessBtn.setVisibility(View.GONE);
		
		usefulTipTv.setText(R.string.text_thanks_feedback);
	}
	QuestionBaseEntity question;

	/**
	 * Sends the `Question`/`is_useful` request with the device id and login token from
	 * `userSession`, which is set in `onViewCreated`. `usefulFlag` is also given to the callback.
	 */
	final void submitFeedback(String usefulFlag, String question_id){
		AjaxParams params = new AjaxParams();
		params.put("m", "Question");
		params.put("a", "is_useful");
		params.put("deviceid", userSession.getUuid());
		params.put("logintoken",
				userSession.getLoginToken());
		
		params.put("is_useful", usefulFlag);
		params.put("question_id", question_id);
		HttpRequestTask task = new HttpRequestTask(getActivity(),
				ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true,
				new FeedbackCallback(this, usefulFlag));
		task.execute();
	}
	
	public void setEntities(List<QuestionBaseEntity> entities) {
		this.entities = entities;
		// Before the view exists, the list is only stored; `onViewCreated` later passes it to the
		// new adapter.
		if(adapter != null){
			adapter.setObjects(entities);
		}
	}

	/**
	 * Created as a field initializer, so it exists before any constructor body runs.
	 */
	Handler focusHandler = new QuestionDescFocusHandler(this);
}
