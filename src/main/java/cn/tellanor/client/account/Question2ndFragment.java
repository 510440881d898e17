/*
 * Shows the second level of the question tree in a grid. Entities may arrive through setEntities
 * before or after the view exists. They are kept in a field and given to the adapter when it is
 * created in onViewCreated, or given at once if it already exists. Choosing an item, through the
 * adapter's ItemClickCallBack or onItemClick, asks QuestionActivity for level 2 when the item has
 * third-level questions and level 3 otherwise.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import cn.tellanor.client.activities.QuestionActivity;
import cn.tellanor.client.adapters.Question2ndAdapter;
import cn.tellanor.client.adapters.Question2ndAdapter.ItemClickCallBack;
import cn.tellanor.client.entity.Question2ndEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.List;

public class Question2ndFragment  extends Fragment implements OnItemClickListener,ItemClickCallBack  {
	
	private List<Question2ndEntity> entities;
	GridView gridView;
	private Question2ndAdapter adapter;
	private UserPreferences userSession;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_question1_fragment, null);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		gridView = (GridView)view.findViewById(R.id.question_gridview); 
		// The adapter outlives the view, so it is built once and reused when the view is rebuilt.
		if(adapter == null){
			adapter = new Question2ndAdapter(getActivity(), this);
		}
		
		if(entities != null){
			adapter.setObjects(entities);
		}
		
		gridView.setAdapter(adapter);
		gridView.setSelector(R.color.transparent);
		
		this.userSession = UserPreferences.getInstance(this.getActivity());
		gridView.setSelection(0);
		// Focus is moved 26 ms later through Question2ndFocusHandler, so the grid takes focus
		// after this call returns rather than during view creation.
		focusHandler.sendEmptyMessageDelayed(1, 26);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(adapter != null){
			if(position < adapter.getCount()){
				Question2ndEntity qEntity = (Question2ndEntity)adapter.getObjects().get(position);
    			if(qEntity.getQuestion_3_arr() != null && qEntity.getQuestion_3_arr().size() > 0){
    				((QuestionActivity)getActivity()).showLevel(2, null, qEntity.getQuestion_3_arr(), qEntity);
    			} else{
    				((QuestionActivity)getActivity()).showLevel(3, null, null, qEntity);
    			}
			}
		}
	}

	@Override
	public void ItemClick(Question2ndEntity qEntity) {
		Logger2.log("点击了。。。。");
		// A non-empty third-level list opens level 2 with that list; a null or empty list goes
		// straight to level 3 with only the entity.
		if(qEntity.getQuestion_3_arr() != null && qEntity.getQuestion_3_arr().size() > 0){
			((QuestionActivity)getActivity()).showLevel(2, null, qEntity.getQuestion_3_arr(), qEntity);
		} else{
			((QuestionActivity)getActivity()).showLevel(3, null, null, qEntity);
		}
	}
	
	public GridView getGridView() {
		return gridView;
	}

	/**
	 * Safe to call before the view exists, because onViewCreated passes the stored list to the new
	 * adapter.
	 */
	public void setEntities(List<Question2ndEntity> entities) {
		this.entities = entities;
		if(adapter != null){
			adapter.setObjects(entities);
		}
	}

	Handler focusHandler = new Question2ndFocusHandler(this);

}
