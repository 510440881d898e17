/*
 * Holds the three child views of one gamepad row, plus the adapter that created it.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class GamePadViewHolder {
	ImageView gamepadPostionImg;
	TextView gamepadNameTv;
	ImageView gamepadFlagIcon;
	final GamePadAdapter adapter;
	protected GamePadViewHolder(GamePadAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
