/*
 * Dialog key listener that turns remote-control and gamepad keys into dialog actions: dismiss,
 * confirm, back and delete. Each event is first mapped by KeyMapper.mapKey. A raw Back key goes to
 * the Dismissible when one is attached. Game buttons are turned into a bit mask through
 * KeyMapper.keyMap. In gamepad mode that mask is tracked as held-button state. Otherwise it is
 * translated into synthetic DPAD_CENTER, BACK or DEL events dispatched to the dialog. With an
 * EditText attached, the listener also tracks whether the soft keyboard counts as hidden, so the
 * back mask closes the keyboard before it closes the dialog.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.tellanor.client.activities.KeyMapper;

/**
 * 检测遥控器的回退键，关闭对话框
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

	private Context context;
	private Dismissible backListener;
	private EditText editText;
	private InputMethodManager imm;
	/**
	 * True when the soft keyboard counts as hidden; the EditText constructor seeds it, and confirm
	 * keys on a focusable EditText reset it to false.
	 */
	private boolean isHide = false;
	private boolean isGamepad = false;
	/**
	 * Bits of the game buttons currently held, used only in gamepad mode: OR-ed in on key down and
	 * cleared on key up.
	 */
	private int mKeyData = 0;
	private boolean isJudge = false;
	public DialogKeyListener(Context context) {
		this.context = context;
	}

	public DialogKeyListener(Context context, Dismissible backListener) {
		this.context = context;
		this.backListener = backListener;
	}

	/**
	 * The keyboard counts as hidden when the EditText lacks focus at construction. imm is assigned
	 * only here, so the keyboard-hiding path works only for dialogs built with this constructor.
	 */
	public DialogKeyListener(Context context, EditText edit) {
		this.context = context;
		editText = edit;
		isHide = !editText.hasFocus();
		Logger2.log("isHide==>" + isHide);
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	/**
	 * In gamepad mode, game buttons only update mKeyData and send a click while the combined mask
	 * condition holds.
	 */
	public DialogKeyListener(Context context, boolean isGamepad) {
		this.context = context;
		this.isGamepad = isGamepad;
	}

	/**
	 * Returns true when the event is consumed. A Back key down with a Dismissible dismisses it.
	 * Game buttons in the A to MODE or BUTTON_1 to BUTTON_16 ranges are consumed, except BUTTON_3
	 * under the confirm mask. Any other key returns false, so the dialog's default handling
	 * applies.
	 */
	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent event) {
		boolean result = false;

		// The mapped code can differ from event.getKeyCode(); the Back check uses the raw code,
		// while the button ranges use the mapped one.
		final int gameKeyCode = KeyMapper.mapKey(event, context);
		final int action = event.getAction();

		// Only ACTION_DOWN dismisses, so the matching ACTION_UP does not dismiss a second time.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
				&& backListener != null
				&& action == KeyEvent.ACTION_DOWN ) {
			backListener.dismiss();
			result = true;

		} else if (gameKeyCode >= KeyEvent.KEYCODE_BUTTON_A
				&& gameKeyCode <= KeyEvent.KEYCODE_BUTTON_MODE
				|| gameKeyCode >= KeyEvent.KEYCODE_BUTTON_1
				&& gameKeyCode <= KeyEvent.KEYCODE_BUTTON_16) {
			// The mask KeyMapper assigns to this button selects which branch below acts.
			int keyMask = KeyMapper.keyMap.get(gameKeyCode);
			if (isGamepad) {
				// Example: holding the 0x1000 button and then pressing the 0x4000 button makes
				// mKeyData 0x5000. That passes the check below and sends a DPAD_CENTER down and up
				// pair. Releasing either button clears its bit.
				if (action == KeyEvent.ACTION_DOWN)
					mKeyData = mKeyData | keyMask;
				else
					mKeyData = mKeyData & ~(keyMask);
				// both buttons held together act as a click
				if(((mKeyData & 0x1000) != 0) && ((mKeyData & 0x4000) != 0))
				{
					((Dialog) arg0).dispatchKeyEvent(
							new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
					((Dialog) arg0).dispatchKeyEvent(
							new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
				}
					// Gamepad mode consumes every game button, whether or not a click was sent.
					result = true;
			} else if (keyMask == 4096) {
				// The confirm mask marks a focusable EditText's keyboard as shown and forwards the
				// original action as DPAD_CENTER, so both down and up reach the dialog.
				if(editText!=null&&editText.isFocusable())
				isHide = false;
				((Dialog) arg0).dispatchKeyEvent(new KeyEvent(event.getAction(),
						         KeyEvent.KEYCODE_DPAD_CENTER));
				// BUTTON_3 reports the event as unconsumed even though DPAD_CENTER was already
				// dispatched.
				if(gameKeyCode==KeyEvent.KEYCODE_BUTTON_3)
					return false;
			} else if (keyMask == 8192 && !isJudge) {
				// With the back mask, the first press hides a keyboard tracked as shown and the
				// next press acts as Back. imm is non-null only when the EditText constructor ran,
				// so editText is set whenever this line reads it.
				if (imm != null && imm.isActive()&&!isHide) {
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					isHide = true;
				} else {
					// Without a Dismissible, the action is forwarded as BACK for the dialog's own
					// handling; with one, only key down dismisses.
					if (backListener == null)
						((Dialog) arg0).dispatchKeyEvent(new KeyEvent(action,
								KeyEvent.KEYCODE_BACK));
					else if (action == KeyEvent.ACTION_DOWN) {
						backListener.dismiss();
					}
				}
			} else if (keyMask == 16384)
			 {
				((Dialog) arg0).dispatchKeyEvent(new KeyEvent(action,
						KeyEvent.KEYCODE_DEL));
			}
			// In the non-gamepad path, game buttons are consumed even when their mask matches none
			// of the branches.
			result = true;
		} else {
			// Non-game keys are never consumed; DPAD_CENTER or ENTER on a focusable EditText marks
			// the keyboard as shown, so the next back-mask press hides it first.
			if ((KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()
					|| KeyEvent.KEYCODE_ENTER == event.getKeyCode())
					&& editText != null && editText.isFocusable())
				isHide = false;
		}

		return result;
	}

}
