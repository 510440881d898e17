/*
 * Swaps a row's gamepad flag icon while an animation runs: the select drawable on start and on
 * each repeat, and the normal drawable on end.
 */
package cn.tellanor.client.adapters;

import android.view.animation.Animation;

import cn.tellanor.shafa42.R;

class GamePadAnimationListener implements Animation.AnimationListener {
    final GamePadAdapter adapter;
    final GamePadViewHolder holder;

    GamePadAnimationListener(GamePadAdapter adapter, GamePadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        holder.gamepadFlagIcon.setBackgroundResource(R.drawable.gamepad_select_icon);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

        holder.gamepadFlagIcon.setBackgroundResource(R.drawable.gamepad_select_icon);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.gamepadFlagIcon.setBackgroundResource(R.drawable.gamepad_normal_icon);

        // Only the end callback touches the adapter's shared mOnKeyPostion field, resetting it to
        // -1; start and repeat leave it unchanged.
        adapter.mOnKeyPostion = -1;
    }

}
