/*
 * Hosts a SettingsFragment in the content area and turns gamepad buttons into standard keys. Both
 * key callbacks run handleKey, which maps the event through KeyMapper and, for mapped gamepad
 * codes, re-dispatches Enter or Back with the same action. onCreate also stores the input method
 * manager in a static field.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import cn.tellanor.client.utils.Logger2;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity{
	/**
	 * Static and public, so one value is shared by every instance; it stays null until some
	 * instance's onCreate runs and is overwritten by each later onCreate.
	 */
	public static InputMethodManager im=null;
	
	private boolean handleKey(KeyEvent event){
		boolean result=false;
		int keycode=KeyMapper.mapKey(event,this);
		int action=event.getAction();
		
		Logger2.logTagged("SettingsActivity.handleKey", "onKey. keycode: " + event.getKeyCode() + " scancode: "	+ event.getScanCode());

		
		// The bounds equal KEYCODE_BUTTON_A to KEYCODE_BUTTON_MODE and KEYCODE_BUTTON_1 to
		// KEYCODE_BUTTON_16. Any mapped code in them is consumed, even when its keyMap value is
		// neither 4096 nor 8192 and nothing is re-dispatched.
		if((keycode>=96&&keycode<=110)||(keycode>=188&&keycode<=203)){
			int localkey=KeyMapper.keyMap.get(keycode);
			
			// Each half of the press is mirrored on its own, so a down yields an Enter down and an
			// up yields an Enter up, keeping the synthetic pair balanced.
			if(localkey==4096){
				if(action==KeyEvent.ACTION_DOWN){
					this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
				}else if(action==KeyEvent.ACTION_UP){
					this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
				}
			}else if(localkey==8192){
				if(action==KeyEvent.ACTION_DOWN){
					this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				}else if(action==KeyEvent.ACTION_UP){
					this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				}
			}
			result=true;
		}
		return result;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    getFragmentManager().beginTransaction()
	            .replace(android.R.id.content, new SettingsFragment())
	            .commit();
	    im=(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(!handleKey(event)){
			return super.onKeyDown(keyCode, event);
		}
		
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(!handleKey(event)){
			return super.onKeyUp(keyCode, event);
		}
		
		return true;
	}
}
