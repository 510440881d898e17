/*
 * Click handler for the input-device dialog. It calls changePos with its GameDetailCallback's
 * position, the same call that is made directly for an XBOX360 controller.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RetryStartClickListener implements View.OnClickListener {

	final GameDetailCallback parent;
	RetryStartClickListener(GameDetailCallback paramGDC){
		super();
		parent = paramGDC;
	}

	@Override
	public void onClick(View paramView) {
		parent.parent.activity.mStartGameUtils1.changePos(parent.position);
	}

}
