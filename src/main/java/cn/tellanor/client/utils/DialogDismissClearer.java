/*
 * Dialog dismiss listener that sets the manager's lineUpDialog to null, so later null checks on
 * that field skip a dialog that is already gone.
 */
package cn.tellanor.client.utils;

import android.content.DialogInterface;

class DialogDismissClearer
    implements DialogInterface.OnDismissListener
{
    final LineUpManager manager;

    DialogDismissClearer(LineUpManager lineUpManager)
    {
        manager = lineUpManager;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        manager.lineUpDialog = null;
    }
}
