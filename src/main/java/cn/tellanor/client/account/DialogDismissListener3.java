/*
 * Clears the fragment's avatarDialog reference whenever the avatar picker is dismissed, so no
 * closed dialog is kept.
 */
package cn.tellanor.client.account;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnDismissListener {
	final AvatarCallback owner;
     DialogDismissListener3(AvatarCallback callback){owner=callback;}
	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.owner.avatarDialog = null;
	}

}
