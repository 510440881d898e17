/*
 * Lists the entries of the static KeyMapper.gamePads array, one row per pad, showing a position
 * image, the device name and a flag icon. getView creates a GamePadViewHolder for fresh views, and
 * initializeViews fills it on every bind. setmOnKeyPostion marks one pad; on the next refresh that
 * row's flag icon switches to the select image and plays an animation whose listener receives the
 * adapter and the holder.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.activities.KeyMapper;
import cn.tellanor.client.entity.GamePadInfo;
import cn.tellanor.shafa42.R;

public class GamePadAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Position of the pad to highlight; -1 matches no row.
	 */
	int mOnKeyPostion = -1;

	public GamePadAdapter(Context c) {
		context = c;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return KeyMapper.gamePads.length;
	}

	@Override
	public Object getItem(int position) {
		return KeyMapper.gamePads[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.layout_gamepad_item,
					null);
			GamePadViewHolder holder;
			holder = new GamePadViewHolder(this);
			holder.gamepadPostionImg = (ImageView) convertView
					.findViewById(R.id.gamepad_postion_img);
			holder.gamepadNameTv = (TextView) convertView
					.findViewById(R.id.gamepad_name_tv);
			holder.gamepadFlagIcon = (ImageView) convertView
					.findViewById(R.id.gamepad_flag_icon);
			convertView.setTag(holder);
		}

		initializeViews(position, (GamePadViewHolder) convertView.getTag());
		return convertView;
	}

	private void initializeViews(int id, GamePadViewHolder holder) {

		GamePadInfo gamePadInfo = KeyMapper.gamePads[id];
		// 位置图片资源按序号连续排列
		holder.gamepadPostionImg
				.setBackgroundResource(R.drawable.normal_1p + id);
		// When the name is empty, the row shows the assistant title if a virtual joystick entity
		// exists, and a dash otherwise.
		if (!"".equals(gamePadInfo.getDeviceName()))
			holder.gamepadNameTv.setText(gamePadInfo.getDeviceName());
		else if (gamePadInfo.m_VirtualJoystickEntity != null
				&& "".equals(gamePadInfo.getDeviceName())) {
			holder.gamepadNameTv.setText(R.string.assistant_title);
		} else
			holder.gamepadNameTv.setText("——");

		holder.gamepadNameTv.setSelected(true);

		if (mOnKeyPostion == id) {
			// Any running animation is cleared first so that the new set starts from its
			// beginning.
			holder.gamepadFlagIcon.clearAnimation();
			holder.gamepadFlagIcon
					.setBackgroundResource(R.drawable.gamepad_select_icon);
			// A fresh AnimationSet is loaded on each bind, so each highlighted row gets its own
			// instance and listener.
			AnimationSet animationSet = (AnimationSet) AnimationUtils
					.loadAnimation(context, R.anim.gamepad_onkey_anim);
			animationSet.setAnimationListener(new GamePadAnimationListener(
					this, holder));
			holder.gamepadFlagIcon.startAnimation(animationSet);
		}

	}

	public int getmOnKeyPostion() {
		return mOnKeyPostion;
	}

	public void setmOnKeyPostion(int mOnKeyPostion) {
		// Only a change triggers a refresh, so reporting the same pad twice in a row does not
		// replay the animation.
		if (this.mOnKeyPostion != mOnKeyPostion) {
			this.mOnKeyPostion = mOnKeyPostion;
			notifyDataSetChanged();
		}
	}
}
