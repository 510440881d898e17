package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.shafa42.R;

class DialogListFocusListener implements View.OnFocusChangeListener {

    final GameActivity activity;

	DialogListFocusListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            if(v.getId() == R.id.dialog_listview) {
                if(activity.mListDialogAdapter != null) {
                    activity.mListDialogAdapter.setIsFocuse(true);
                }
                if(activity.mSecondDialogAdapter != null) {
                    activity.mSecondDialogAdapter.setIsFocuse(false);
                }
            } else if(v.getId() == R.id.second_listview) {
                if(activity.mListDialogAdapter != null) {
                    activity.mListDialogAdapter.setIsFocuse(false);
                }
                if(activity.mSecondDialogAdapter != null) {
                    activity.mSecondDialogAdapter.setIsFocuse(true);
                }
            }
        }
    }
}
