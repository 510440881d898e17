/*
 * Text-entry preference whose dialog translates gamepad buttons into ordinary keys. showDialog
 * installs this object as the dialog's key listener, makes the field single-line, resets the
 * keyboard flag and adds a SoftKeyboardKeyListener to the field. onKey then maps each button
 * through KeyMapper and re-dispatches the matching key to the dialog.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.activities.SettingsActivity;

public class MyEditTextPreference extends EditTextPreference implements
		DialogInterface.OnKeyListener {

	public MyEditTextPreference(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}


	/**
	 * Set once the first press mapped to logical 8192 has hidden the soft keyboard. It is reset on
	 * every showDialog, so in each opening the first such press only hides the keyboard and later
	 * presses send back.
	 */
	boolean keyboardHidden = false;
	@Override
	public boolean onKey(DialogInterface dialog,
			int code, KeyEvent event)
	{
		boolean ret = false;

		int keyCode = KeyMapper.mapKey(event, getContext());


		int action = event.getAction();

		Log.i("MyEditTextPreference", "onKey. keycode: " + event.getKeyCode() + " scancode: " + event.getScanCode() + " action: " + event.getAction());

		// gamepad buttons: BUTTON_A..BUTTON_MODE or BUTTON_1..BUTTON_16
		if( 
				(keyCode>=KeyEvent.KEYCODE_BUTTON_A && keyCode<=KeyEvent.KEYCODE_BUTTON_MODE) ||
				(keyCode>=0xbc && keyCode<=0xcb)
		)
		{
			// Any button in these ranges is consumed, even one whose logical key matches none of
			// the branches below.
			ret = true;
			int ALogicalKey = KeyMapper.keyMap.get(keyCode);
			if( ALogicalKey == 4096 )
			{
				if( action == KeyEvent.ACTION_DOWN )
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_CENTER));
				else if( action == KeyEvent.ACTION_UP )
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DPAD_CENTER));

				// Button 3 still gets the center press dispatched, but returns false so the event
				// also continues to normal handling.
				if( keyCode == KeyEvent.KEYCODE_BUTTON_3 )
					return false;
			}
			else if( ALogicalKey == 8192 )
			{		
				if( !keyboardHidden )
				{
					Log.i("MyEditTextPreference", "hide input soft keyboard");

					if (SettingsActivity.im != null) {
						SettingsActivity.im.hideSoftInputFromWindow(getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					keyboardHidden = true;
					// Returning here skips the back dispatch, so the dialog stays open on this
					// press.
					return true;
				}

				if( action == KeyEvent.ACTION_DOWN )
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				else if( action == KeyEvent.ACTION_UP )
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			else if( ALogicalKey == 32768 )
			{
				if( action == KeyEvent.ACTION_DOWN )
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL));
				else if( action == KeyEvent.ACTION_UP )
					((Dialog)dialog).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DEL));
			}
		}

		return ret;
	}
	@Override
	protected void showDialog(Bundle state) {
		super.showDialog(state);
		getDialog().setOnKeyListener(this);
		getEditText().setSingleLine();
		keyboardHidden = false;
		
		getEditText().setOnKeyListener(new SoftKeyboardKeyListener(this));
	}


}
