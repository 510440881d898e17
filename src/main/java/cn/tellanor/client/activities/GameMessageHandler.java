/*
 * Turns Message codes posted to a Handler into UI actions on one activity: toasts, dialogs,
 * reconnecting, hiding the loading view and exiting. The message's what picks the action, arg1
 * carries a toast duration and obj the text. The toast and exit-dialog references are static, so
 * every handler instance shares them, and a new toast of one kind cancels the previous one. The
 * listener classes created here keep the handler and reach back into its activity field, so that
 * field must stay set while their dialogs can fire.
 */
package cn.tellanor.client.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.DialogKeyListener;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;

public final class GameMessageHandler extends Handler {

    /**
     * view对应的activity
     */
    Activity activity;

    /**
     * Holds the same object as activity, kept as a Context for building toasts and dialogs.
     */
    Context context;

    public GameMessageHandler(Activity contex) {
        this.activity = contex;
        context = activity;
    }

    /**
     * Last centered toast from message 9, cancelled before the next one so these toasts do not
     * pile up.
     */
    private static GlToast centerToast;

    /**
     * Last bottom-left toast from message 0, cancelled before the next one is shown.
     */
    private static GlToast messageToast;

    /**
     * The exit-confirmation dialog, shared statically; ClearExitDialogOnDismissListener sets it
     * back to null when it closes.
     */
    public static AppDialog exitDialog;

    @Override
    public void handleMessage(Message message) {

        // A what value with no case here falls through the switch and does nothing.
        switch (message.what) {

            case 0: { // bottom-left toast
                if (null != messageToast) {
                    messageToast.cancel();
                }
                int duration = message.arg1;
                String show_text = (String) message.obj;

                // When the text fails the isNotEmpty check, no new toast is made, but the previous
                // one has already been cancelled, so such a message only clears it.
                if (AppUtils.isNotEmpty(show_text)) {
                    messageToast = GlToast.makeText(context, show_text,
                            duration);
                    messageToast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                    messageToast.show();
                }
            }
            break;
            case 9: { // centered toast
                if (null != centerToast) {
                    centerToast.cancel();
                }

                int duration = message.arg1;
                String show_text = (String) message.obj;

                // Unlike message 0, the text is used without a check.
                centerToast = GlToast.makeText(context, show_text, duration);
                centerToast.setGravity(Gravity.CENTER, 0, 0);
                centerToast.show();

            }

            break;
            case 10: { // centered toast, then leave the activity
                int duration = message.arg1;
                String show_text = (String) message.obj;
                GlToast successExitToast = GlToast.makeText(context, show_text,
                        duration);
                successExitToast.setGravity(Gravity.CENTER, 0, 0);
                successExitToast.show();
                // The toast is shown first and the activity is finished straight after, within the
                // same call.
                activity.finish();
            }

            break;
            case 1: {
                final AppDialog mDialog = new AppDialog(context);
                String text = (String) message.obj;
                mDialog.showSingleButtonDialog(text,
                        new CloseDialogClickListener3(this, mDialog),
                        context.getString(R.string.yes));
                // The show step is skipped on a finishing activity, because showing a dialog on a
                // window that is going away can throw.
                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            }
            break;
            case 2: { // dialog that finishes the activity when dismissed
                final AppDialog dialogs = new AppDialog(context);
                String text = (String) message.obj;
                dialogs.showSingleButtonDialog(text, new CloseDialogOnClickListener(this, dialogs), context.getString(R.string.yes));
                // Dismissal by any route, not only the button, finishes the activity.
                dialogs.setOnDismissListener(new FinishOnDismissListener(this));
                // The show call is wrapped so that a failure while the window is going away is
                // only logged.
                try {
                    if (!((Activity) context).isFinishing()
                            && !dialogs.isShowing()) {
                        dialogs.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;

            case 6: // exit confirmation

                // While the exit dialog is on screen, further exit requests are ignored, so
                // dialogs do not stack.
                if (exitDialog != null && exitDialog.isShowing()) {
                    // already showing
                }
                else {
                    int text;
                    // A device switch in progress takes priority. Otherwise an observer gets the
                    // observer prompt and any other role gets the plain exit question.
                    if (((GameActivity) activity).isDeviceSwitch()) {
                        text = R.string.text_device_switching;
                    } else {
                        if (GameConnectionManager.connectDescription.PlayerRole == Common.Player_Role.Observer) {
                            text = R.string.exit_observer_tips;
                        } else {
                            text = R.string.sure_exit;
                        }
                    }

                    exitDialog = new AppDialog(activity);
                    exitDialog.showDualButtonDialog(activity.getString(text),
                            new ExitGameClickListener(this),
                            activity.getText(R.string.yes).toString(),
                            new DismissExitDialogClickListener(this),
                            activity.getText(R.string.no).toString());
                    // Clearing the static field on dismiss lets the next exit request build a
                    // fresh dialog.
                    exitDialog.setOnDismissListener(new ClearExitDialogOnDismissListener(this));
                    exitDialog.setOnKeyListener(new DialogKeyListener(context));
                    try {
                        if (!((Activity) context).isFinishing()
                                && !exitDialog.isShowing()) {
                            exitDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Hands reconnecting straight to the GameActivity.
            case 19: {
                ((GameActivity) activity).Reconnect();
            }
            break;

            case 8:
                if (activity instanceof GameActivity) {
                    ((GameActivity) activity).hideLoading();
                }
                break;

            case 13: { // dialog that exits the game when dismissed
                final AppDialog appDialog = new AppDialog(context);
                String text = (String) message.obj;
                appDialog.showSingleButtonDialog(text, new CloseReconnectDialogListener(this, appDialog), context.getString(R.string.x_a_exit));
                appDialog.setOnKeyListener(new DialogKeyListener(context, true));
                // Any dismissal, by button or otherwise, exits the game and finishes the activity.
                appDialog.setOnDismissListener(new ExitGameOnDismissListener(this));

                // Returning here leaves handleMessage at once. The listeners are set, but the
                // dialog is never shown, so they do not fire.
                if (((Activity) context).isFinishing()
                        || appDialog.isShowing()) {
                    return;
                }
                try {
                    appDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 18: {
                // Calls display_anykeyEnter only on a GameActivity; for any other activity,
                // message 18 does nothing.
                if (activity instanceof GameActivity) {
                    ((GameActivity) activity).display_anykeyEnter();
                }
            }
            break;

        }

    }

}
