/*
 * An abstract fullscreen base activity that turns on-screen gamepad callbacks into key events,
 * sends them one at a time on a shared background thread, and consumes a few remapped hardware
 * keys. onCreate registers two broadcast receivers, one for the custom "keycode_helper_receiver"
 * action and one for connectivity changes, and onDestroy unregisters both, so the two methods must
 * stay paired. onResume, onPause and onStop keep inBackground current and report to analytics, and
 * onResume also restores line-up state. Subclasses supply onInit, which updateLoginUserInfo calls
 * after it refreshes commonInfo.
 */
package cn.tellanor.client.activities;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.NetworkType;
import cn.tellanor.client.view.GamePadView.GamePadKeyListener;
import cn.tellanor.client.view.JoystickView.OnJoystickMoveListener;

import com.tellanor.clientcore.GoogleAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseFragmentActivity extends FragmentActivity implements GamePadKeyListener {
    
    /**
     * Created in onCreate and released in onDestroy; each activity instance registers its own pair
     * of receivers.
     */
    private BaseActivityReceiver connectivityReceiver;
    private GamepadKeyReceiver keyReceiver;
    /**
     * Holds only the most recent SendKeyThread, which is handed to the executor as a Runnable
     * rather than started as a thread of its own.
     */
    private Thread pulseThread;
    /**
     * Static, so every subclass instance shares one worker thread: key sends run in submission
     * order, and a press is sent before its release.
     */
    private static final ExecutorService keySendExecutor = Executors.newSingleThreadExecutor();
    Instrumentation instrumentation;
    /**
     * Set true by onPause and onStop, and cleared only by onResume.
     */
    boolean inBackground = false;
    public NetworkType commonInfo;

    /**
     * commonInfo is refreshed before onInit runs, so the subclass sees the current network type.
     */
    void updateLoginUserInfo() {
        commonInfo = AppUtils2.getNetworkTypeOrNone(this);
        onInit();
    }

    /**
     * Both joystick hooks return null here; subclasses that show sticks override them to return a
     * listener.
     */
    @Override
    public OnJoystickMoveListener LeftJoyStickListener(int id) {
        return null;
    }

    @Override
    public OnJoystickMoveListener RightJoyStickListener(int id) {
        return null;
    }

    public abstract void onInit();

    public void sendKey(int action, int keyCode, int deviceId) {
        pulseThread = new SendKeyThread(this, action, keyCode, deviceId);
        keySendExecutor.execute(pulseThread);
    }

    /**
     * The Back key skips mapping and always returns false, which leaves it to the framework. For
     * other keys, the value looked up for KeyMapper's result picks the action: 32 swallows the
     * key, 4096 resends it as DPAD_CENTER, 8192 resends it as BACK, and 16384 opens the line-up
     * tips. Any other value returns false. For example, a key mapped to 8192 is sent as
     * (ACTION_DOWN, KEYCODE_BACK, 0) from onKeyDown and as ACTION_UP from onKeyUp, and super is
     * skipped both times.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            // mapped function keys are consumed here
            int extend = KeyMapper.mapKey(event, this);
            switch (KeyMapper.keyMap.get(extend)) {
                case 32:
                    isHandle = true;
                    break;
                case 4096:
                    sendKey(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER, 0);
                    isHandle = true;
                    break;
                case 8192:
                    sendKey(event.getAction(), KeyEvent.KEYCODE_BACK, 0);
                    isHandle = true;
                    break;
                case 16384:
                    // The tips open only on release, so one press opens them once, but the
                    // key-down is still consumed so the framework never sees half a press.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        openLineUpTips();
                    }
                    isHandle = true;
                    break;
                default:
                    break;
            }
        }
        return isHandle;
    }

    /**
     * Opens LineUpActivity only while the named service is running, and returns whether it did so.
     */
    public boolean openLineUpTips() {
        if (AppUtils2.isServiceRunning(this, "cn.tellanor.client.service.LineUpTipsServer")) {
            startActivity(new Intent(this, LineUpActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Each pad button maps its down and up callbacks onto one Android key code and forwards the
     * pad's deviceId unchanged.
     */
    @Override
    public void onADown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, deviceId);
    }

    @Override
    public void onAUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, deviceId);
    }

    @Override
    public void onBDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B, deviceId);
    }

    @Override
    public void onBUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B, deviceId);
    }

    /**
     * The pad's Back button is sent as BUTTON_SELECT, not KEYCODE_BACK, so it doesn't end this
     * activity.
     */
    @Override
    public void onBackDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_SELECT, deviceId);
    }

    @Override
    public void onBackUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_SELECT, deviceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set, so subclasses must call
        // super.onCreate before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GoogleAnalytics.SendScreenView(getClass().getName());
        instrumentation = new Instrumentation();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("keycode_helper_receiver");
        keyReceiver = new GamepadKeyReceiver(this);
        registerReceiver(keyReceiver, intentFilter);
        connectivityReceiver = new BaseActivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        // The activity is registered under its class name.
        TellanorApplication.activityStack.put(getClass().getName(), this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws, so this relies on onCreate
        // having completed.
        unregisterReceiver(keyReceiver);
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public void onDpadDownDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, deviceId);
    }

    @Override
    public void onDpadDownUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN, deviceId);
    }

    @Override
    public void onDpadLeftDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, deviceId);
    }

    @Override
    public void onDpadLeftUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT, deviceId);
    }

    @Override
    public void onDpadRightDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, deviceId);
    }

    @Override
    public void onDpadRightUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, deviceId);
    }

    @Override
    public void onDpadUpDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, deviceId);
    }

    @Override
    public void onDpadUpUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, deviceId);
    }

    /**
     * onKeyDown and onKeyUp both route through handleKeyEvent, so the two halves of a press are
     * either both consumed or both passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The shoulder buttons map LB to L1 and LT to L2.
     */
    @Override
    public void onLbDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L1, deviceId);
    }

    @Override
    public void onLbUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_L1, deviceId);
    }

    @Override
    public void onLtDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2, deviceId);
    }

    @Override
    public void onLtUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_L2, deviceId);
    }

    @Override
    protected void onPause() {
        inBackground = true;
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * RB maps to R1, and RT, below, to R2.
     */
    @Override
    public void onRbDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1, deviceId);
    }

    @Override
    public void onRbUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_R1, deviceId);
    }

    @Override
    protected void onResume() {
        inBackground = false;
        MobclickAgent.onResume(this);
        // init runs before resumePendingJoin, so any pending join is resumed with this activity as
        // context.
        LineUpManager.getInstance().init(this);
        LineUpManager.getInstance().resumePendingJoin(this);
        // autoStart is set true again on every resume.
        TellanorApplication.autoStart = true;
        super.onResume();
    }

    @Override
    public void onRtUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_R2, deviceId);
    }

    @Override
    public void onRtdown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2, deviceId);
    }

    @Override
    public void onStartDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START, deviceId);
    }

    @Override
    public void onStartUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_START, deviceId);
    }

    /**
     * onStop also sets the flag, in case onStop is reached with it cleared.
     */
    @Override
    protected void onStop() {
        inBackground = true;
        super.onStop();
    }

    /**
     * No switch action is taken at this level.
     */
    @Override
    public void onSwitch() {
    }

    /**
     * X and Y follow the same down/up pattern as A and B.
     */
    @Override
    public void onXDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X, deviceId);
    }

    @Override
    public void onXUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X, deviceId);
    }

    @Override
    public void onYDown(int deviceId) {
        sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_Y, deviceId);
    }

    @Override
    public void onYUp(int deviceId) {
        sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_Y, deviceId);
    }
}
