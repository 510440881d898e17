/*
 * Click handler that passes the list position captured at construction to the activity's
 * mStartGameUtils1.changePos.
 */
package cn.tellanor.client.activities;

import android.view.View;

/**
 * 观察者界面 - 点击选择“加入”血可以之后的listener
 */
class ObserverJoinClickListener implements View.OnClickListener {

	final ObserverItemClickListener parent;
	final int position;
	ObserverJoinClickListener(ObserverItemClickListener paramOIL, int paramPos){
		super();
		parent = paramOIL;
		position = paramPos;
	}

	@Override
	public void onClick(View v) {
    			parent.activity.mStartGameUtils1.changePos(position);
	}

}
