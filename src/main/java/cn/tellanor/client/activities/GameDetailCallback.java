/*
 * Receives a game's detail and decides whether the player may start the game, is offered a
 * purchase, or is refused with a toast. When expired is 0 and action is above 1, an XBOX360
 * controller goes straight to changePos with the stored position. Any other input device first
 * sees an input-device dialog, whose retry button makes the same call. When expired is not 0 and
 * action is above 2, it builds the activity's buy-tips dialog with the three Buy* listeners; the
 * remaining cases show a toast naming the game.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.GameDetailListener;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;

class GameDetailCallback implements GameDetailListener {

	final ObserverItemClickListener parent;
	final int position;
	GameDetailCallback(ObserverItemClickListener paramOIL, int paramPos){
		super();	
		parent = paramOIL;
		position = paramPos;
	}

	@Override
	public void onGameDetail(GameDetailEntity detail) {
		//游戏启动权限
		if(detail.getExpired()==0)
		{
		// An action of 1 or less falls through to the cannot-start toast.
		if(detail.getAction() > 1)
		{
			if(GameConnectionManager.connectDescription.InputDevice == Common.Input_Device.XBOX360CONTROLLER){
				parent.activity.mStartGameUtils1.changePos(position);
			}
			else
			{
				//输入设备体验
				final AppDialog dialog = new AppDialog(parent.activity);
				// RetryStartClickListener keeps this callback so that it can later read position
				// and reach the activity.
				dialog.showInputDeviceDialog(GameConnectionManager.connectDescription.InputDevice, new RetryStartClickListener(this));
				dialog.show();
			}
		}
		else
		{
			GlToast.makeText(parent.activity, String.format(parent.activity.getString(R.string.can_not_start_game_tips), detail.getGame_name()) , 1).show();
		}
		
		}else {
			//游戏启动权限
			if(detail.getAction()>2)
			{
				// The dialog is stored on the activity so the OK and cancel listeners can dismiss
				// it; BuyDialogDismissListener sets the field back to null.
				parent.activity.mBuyTipsDialog = new AppDialog(parent.activity);
				parent.activity.mBuyTipsDialog.setOnDismissListener(new BuyDialogDismissListener(this));
				parent.activity.mBuyTipsDialog.showDualButtonDialog(String.format(parent.activity.getString(R.string.buygame_tips), detail.getGame_name()), new BuyDialogOkListener(this), parent.activity.getString(R.string.ok), new BuyDialogCancelListener(this), parent.activity.getString(R.string.cancel));
				if(!parent.activity.mBuyTipsDialog.isShowing())
					parent.activity.mBuyTipsDialog.show();
			}else if(detail.getAction()<3)
			{
				// Because action > 2 has already failed, this else-if test is always true, so
				// every remaining expired detail gets the cannot-buy toast.
				GlToast.makeText(parent.activity, String.format(parent.activity.getString(R.string.can_not_buy_game_tips), detail.getGame_name()) , 1).show();
			}
		}
		
	}

}
