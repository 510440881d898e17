/*
 * Syncs the player status strip with the activity's player array, rebuilding the icon views when
 * their count no longer matches and otherwise restyling the ones already there. Both paths also
 * refresh the account-to-player and account-to-position maps and count online players. That count
 * feeds the "online/total" text shown by the activity and its list dialog adapter.
 */
package cn.tellanor.client.activities;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GsNotify;

class PlayerLayoutRefresher implements Runnable {
    final GameActivity activity;

    PlayerLayoutRefresher(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void run() {
        int i = 0;
        // With no player array the strip, the maps and the count are left alone, but the selection
        // dialog below can still be handed the null array.
        if (this.activity.mPlayerArray != null) {
            ImageView imageView;
            // A different child count means players were added or removed, so all icons are
            // dropped and rebuilt one per array slot.
            if (this.activity.mPlayerLayout.getChildCount() != this.activity.mPlayerArray.length) {
                this.activity.mPlayerLayout.removeAllViews();
                int onlineCount = 0;
                while (i < this.activity.mPlayerArray.length) {
                    GsNotify.PlayerInfo.OnePlayerInfo playerInfo = this.activity.mPlayerArray[i];
                    // Both maps are keyed by account id, so two slots with the same id leave only
                    // the later slot's info and position.
                    this.activity.mPlayMap.put(Integer.valueOf(playerInfo.s_AccountID), playerInfo);
                    this.activity.mPostionMap.put(Integer.valueOf(playerInfo.s_AccountID), Integer.valueOf(i));
                    imageView = new ImageView(this.activity);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(this.activity.getResources().getDimensionPixelOffset(R.dimen.player_status_icon_width), this.activity.getResources().getDimensionPixelOffset(R.dimen.player_status_icon_height)));
                    if (playerInfo.s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.ONLINE) {
                        onlineCount++;
                        // An online slot shows the "me ready" icon for the current user and
                        // "ready" for others; the slot index is added to the 1p drawable id, so
                        // those ids must be consecutive.
                        imageView.setBackgroundResource(playerInfo.s_AccountID == Integer.parseInt(GameActivity.mMyUser.getAccountId()) ? i + R.drawable.status_me_ready_1p : i + R.drawable.status_ready_1p);
                    } else {
                        imageView.setBackgroundResource(i + R.drawable.status_no_1p);
                    }
                    this.activity.mPlayerLayout.addView(imageView);
                    i++;
                }
                // The loop variable is reused to carry the online count into the text built below.
                i = onlineCount;
            } else {
                i = 0;
                int onlineCount = 0;
                while (i < this.activity.mPlayerArray.length) {
                    GsNotify.PlayerInfo.OnePlayerInfo playerInfo = this.activity.mPlayerArray[i];
                    this.activity.mPlayMap.put(Integer.valueOf(playerInfo.s_AccountID), playerInfo);
                    this.activity.mPostionMap.put(Integer.valueOf(playerInfo.s_AccountID), Integer.valueOf(i));
                    // When the counts match, existing views are reused in array order, and a
                    // missing child is skipped though the maps still get updated.
                    imageView = (ImageView) this.activity.mPlayerLayout.getChildAt(i);
                    if (imageView != null) {
                        if (playerInfo.s_PlayerStatus == GsNotify.PlayerInfo.PlayerStatus.ONLINE) {
                            onlineCount++;
                            imageView.setBackgroundResource(playerInfo.s_AccountID == Integer.parseInt(GameActivity.mMyUser.getAccountId()) ? i + R.drawable.status_me_ready_1p : i + R.drawable.status_ready_1p);
                        } else {
                            imageView.setBackgroundResource(i + R.drawable.status_no_1p);
                        }
                    }
                    i++;
                }
                i = onlineCount;
            }
            // For example, three online players out of four slots give "3/4".
            this.activity.mOnlineNumStr = i + "/" + this.activity.mPlayerArray.length;
            if (this.activity.mListDialogAdapter != null) {
                this.activity.mListDialogAdapter.setmOnLineNumStr(i + "/" + this.activity.mPlayerArray.length);
            }
        }
        // The selection dialog is refreshed only while the player list is being chosen and its
        // adapter exists.
        if (this.activity.mSelectPlayerList && this.activity.mSecondDialogAdapter != null) {
            this.activity.mSecondDialogAdapter.setmPlayerArray(this.activity.mPlayerArray);
        }
    }
}
