/*
 * Background thread that asks the manager to join a game queue and reacts to the result code. A
 * zero result arms manager.retryTimer with a QueueTimeoutTask five seconds out. Any other result
 * hides the line-up dialog on the UI thread, cancels the timer and posts a failure message chosen
 * by the code. Dialog work goes through runOnUiThread because run executes off the UI thread,
 * which requires the manager's context to be an Activity.
 */
package cn.tellanor.client.utils;

import android.app.Activity;

import cn.tellanor.client.activities.GameMessageHandler;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.Game_Mode;
import com.tellanor.clientcore.Common.Game_Payment;
import com.tellanor.clientcore.GoogleAnalytics;
import com.tellanor.clientcore.Common;

import java.util.Timer;

class JoinQueueThread extends Thread
{
    final int accountType;
    final boolean observeFlag;
    final GameMessageHandler activityRef;
    final UserPreferences queueListener;
    final LineUpManager manager;
    final int queueFlags;
    final Common.Game_Payment payment;
    final int regionId;
    final int saveId;
    final String roomName;
    final Common.Game_Mode gameMode;
    final String gameName;
    final int[] gsPorts;
    /**
     * Not passed to joinQueue; QueueTimeoutTask later hands it to startLineUpActivity together
     * with regionId.
     */
    final String password;
    final int serialId;

    JoinQueueThread(LineUpManager lineUpManager, int saveId, int serialId, int[] gsPorts, int regionId, int accountType,
                     Common.Game_Mode gameMode, Common.Game_Payment payment, int queueFlags, UserPreferences queueListener, GameMessageHandler gameRef,
                     boolean observeFlag, String gameName, String roomName, String password)
    {
        manager = lineUpManager;
        this.saveId = saveId;
        this.serialId = serialId;
        this.gsPorts = gsPorts;
        this.regionId = regionId;
        this.accountType = accountType;
        this.gameMode = gameMode;
        this.payment = payment;
        this.queueFlags = queueFlags;
        this.queueListener = queueListener;
        activityRef = gameRef;
        this.observeFlag = observeFlag;
        this.gameName = gameName;
        this.roomName = roomName;
        this.password = password;
    }

    @Override
    public void run()
    {
        setName("JoinQueue-Thread");
        // When the static glsConnect is null, the thread ends without joining, sending events or
        // touching the dialog.
        if(LineUpManager.glsConnect != null) {
            Logger2.debug((new StringBuilder()).append("tSaveID, tSerialID===>").append(saveId).append("----------").append(serialId).toString());
            int i = manager.joinQueue(gsPorts, regionId, accountType, gameMode, payment, queueFlags, saveId, serialId, queueListener, activityRef, observeFlag, gameName, roomName);
            Logger2.info("ZQ", (new StringBuilder()).append("JoinQueue ret====>").append(i).toString());
            // Failure cleanup comes first, so the dialog and the timer are cleared whichever
            // message is chosen below.
            if(i != 0) {
                ((Activity)manager.context).runOnUiThread(new DismissDialogRunnable(this));
                if(manager.retryTimer != null)
                    manager.retryTimer.cancel();
            }
            if(i != 0)
                GoogleAnalytics.SendEvent("JoinQueue", "JuinQueue Request Faile", (new StringBuilder()).append("CODE:").append(i).toString(), 1);
            else
                GoogleAnalytics.SendEvent("JoinQueue", "JuinQueue Request Success", ((Activity)manager.context).getClass().getName(), 1);
            // After five seconds the task checks whether the user is still in queue and, if so,
            // opens the line-up screen.
            if(i == 0) {
                manager.retryTimer = new Timer();
                manager.retryTimer.schedule(new QueueTimeoutTask(this), 5000L);
            } else
            if(i == -1) {
                // A result of -1 also sends message 1 to retryHandler before the UI message;
                // 100089 picks the net_error text, and every other non-zero code picks
                // join_queue_fail.
                manager.retryHandler.sendEmptyMessage(1);
                manager.sendUiMessage("GLS\u542f\u52a8\u5931\u8d25", 0, 1);
            } else
            if(i == 100089)
                manager.sendUiMessage(manager.context.getString(R.string.net_error), 0, 1);
            else
                manager.sendUiMessage(manager.context.getString(R.string.join_queue_fail), 0, 1);
        }
    }
}
