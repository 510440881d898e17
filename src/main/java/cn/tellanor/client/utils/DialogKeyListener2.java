/*
 * Turns gamepad buttons pressed while a dialog is shown into dialog key events and game-list
 * actions. Each key is mapped through KeyMapper to a button type. A and B are re-dispatched to the
 * dialog as standard keys, Y and X trigger queue and broadcast actions, and left/right page
 * through the GameListView pager. Keys outside the gamepad ranges return false, so the dialog
 * handles them normally.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.activities.LineUpActivity;
import cn.tellanor.client.view.GameListGallery;
import cn.tellanor.client.view.GameListView;

public class DialogKeyListener2 implements DialogInterface.OnKeyListener {

	private GameListView listView;
	private Context context;
	/**
	 * Time of the last queue request, used to limit Y presses to one request per five seconds;
	 * starting at 0 lets the first press through.
	 */
	private long lastLineUpTime = 0;

	public DialogKeyListener2(GameListView listView, Context context) {
		super();
		this.listView = listView;
		this.context = context;
	}
	@Override
	public boolean onKey(DialogInterface dialogInterface, int rawKeyCode, KeyEvent event) {
		boolean isKeyHandler = false;
		int keyCode = KeyMapper.mapKey(event, context);
		int action = event.getAction();
		int type = KeyMapper.keyMap.get(keyCode);
		Logger2.debug("DialogKeyListener", "onKey. keycode: " + event.getKeyCode() + " scancode: " + event.getScanCode() + " action: " + event.getAction()); 
		// 96–110 and 188–203 are Android's gamepad button keycode ranges.
		if ((96 <= keyCode && keyCode<=110)
				|| (188 <= keyCode && keyCode<=203)) {

			//处理手柄按键
			// A button: forwarded as DPAD_CENTER
			if (type == 4096) {
				if(action == KeyEvent.ACTION_DOWN){
					((Dialog)dialogInterface).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN ,23));
				}
				else if(action == KeyEvent.ACTION_UP){
					((Dialog)dialogInterface).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP ,23));
				}
				// Keycode 190 is left unconsumed, so the dialog's default handling still sees it
				// after the re-dispatch.
				if (keyCode == 190) {
				} else {
					isKeyHandler = true;
				}
			// B button: forwarded as BACK
			} else if (type == 8192 || type == 32) {
				((Dialog)dialogInterface).dispatchKeyEvent(new KeyEvent( action ,4));
				isKeyHandler = true;
			// Y button
			} else if (type == 16384) {
				if (event.getAction() == KeyEvent.ACTION_UP) {

					if(AppUtils2.isServiceRunning(context, "cn.tellanor.client.service.LineUpTipsServer")){
						Intent intent = new Intent(context,LineUpActivity.class);
						context.startActivity(intent);
					}
					if(listView.getmPager().getCurrentItem() == 0){

						long currentTime = System.currentTimeMillis();
						// For example, a last request at 10000 ms and a press at 14000 gives 4000,
						// which is not over 5000, so no request is made.
						if(currentTime - lastLineUpTime > 5000){
							lastLineUpTime = currentTime;
							LineUpManager.getInstance().requestRunningGame(true);
						}
					}
				}
				else{
					((Dialog)dialogInterface).dispatchKeyEvent(new KeyEvent(action ,67));					
				}
				isKeyHandler = true;
			// X button
			} else if (type == 32768) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					Intent intent  = new Intent("cn.tellanor.to_conversion");
					context.sendBroadcast(intent);
				}
				isKeyHandler = true;
			}
			// right
			else if(type == 512){
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					int currentPage = listView.getmPager().getCurrentItem();
					// On the last page, right selects the gallery's last item instead; the cast
					// assumes every page view is a GameListGallery.
					if(currentPage+1 != listView.getmAdapter().getCount()){
						listView.getmPager().setCurrentItem(currentPage+1);
					}
					else{
						((GameListGallery)listView.getmAdapter().getmViews().get(currentPage)).selectLast();
					}
				}
				isKeyHandler = true;
			}
			// left
			else if (type == 256) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					int currentPage = listView.getmPager().getCurrentItem();
					if(currentPage != 0){
						listView.getmPager().setCurrentItem(currentPage -1);
					}
					else{
						((GameListGallery) listView.getmAdapter().getmViews().get(currentPage)).selectFirest();
					}
				}
				isKeyHandler = true;
			}
			else {
				// Other gamepad buttons are consumed so they do nothing in the dialog.
				isKeyHandler = true;
			}
		}
		return isKeyHandler;
	}

}
