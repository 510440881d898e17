/*
 * Decides what to do with a game request once the GLS reports running games, and acts only when
 * both the connection info and the observable game are null. If LineUpTipsServer is running, the
 * same game reopens LineUpActivity, and a different game shows a confirm dialog wired to
 * LineUpConfirmListener and DialogCancelListener. Otherwise it starts lining up for gameId
 * directly.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Intent;

import cn.tellanor.client.activities.LineUpActivity;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify;

final class RunningGameCheck implements RunningGamesListener {
	final Activity activity;
	final String gameId;

	RunningGameCheck(Activity activity, String gameId) {
		this.activity = activity;
		this.gameId = gameId;
	}

	@Override
	public void onRunningGames(GlsNotify.GlsRunningGames runningGames) {
		// If either field is set, the method does nothing at all.
		if (runningGames.s_GlsConnectGSInfo == null
				&& runningGames.s_ObservableGame == null)
			if (AppUtils2.isServiceRunning(activity, "cn.tellanor.client.service.LineUpTipsServer"))
				if (LineUpActivity.gameId == Integer.parseInt(gameId)) {
					Intent intent = new Intent(activity, LineUpActivity.class);
					activity.startActivity(intent);
				} else {
					AppDialog mDialog = new AppDialog(activity);
					// The dialog text is filled with the current LineUpActivity.gameInfo.
					String content = String
							.format(activity.getString(R.string.change_game_dialog_content),
									LineUpActivity.gameInfo);
					mDialog.showConfirmDialog(activity
							.getString(R.string.change_game), content,
							new LineUpConfirmListener(this, mDialog), activity
									.getString(R.string.relineup_btn),
							new DialogCancelListener(this, mDialog),
							activity.getString(R.string.cancel));
					mDialog.show();
				}
			else
				AppUtils2.startGameLineUp(activity, gameId);
	}
}
