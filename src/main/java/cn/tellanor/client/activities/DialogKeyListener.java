/*
 * Makes a list inside a dialog wrap its selection around on key presses. Each key is translated
 * through KeyMapper, and only the two wrap cases are consumed.
 */
package cn.tellanor.client.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

class DialogKeyListener implements View.OnKeyListener {

    final GameActivity activity;
    final ListView listView;
    final int position;

	DialogKeyListener(GameActivity activity, ListView listView, int position) {
		this.activity = activity;
		this.listView = listView;
		this.position = position;
	}

	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            // The raw code is remapped first, so the checks below compare KeyMapper's mapped
            // values, not Android key codes.
            keyCode = KeyMapper.mapKey(event, activity);
            int key = KeyMapper.keyMap.get(keyCode);
            // wrap the selection around at both ends of the list
            if (key == 2 && listView.getSelectedItemPosition() == position - 1) {
                listView.setSelection(0);
                return true;
            }
            // Mapped key 1 on index 0 jumps to the last index.
            if (key == 1 && listView.getSelectedItemPosition() == 0) {
                listView.setSelection(position - 1);
                return true;
            }
        }
        // Key-up events and all other moves return false, so the ListView handles them normally.
        return false;
    }
}
