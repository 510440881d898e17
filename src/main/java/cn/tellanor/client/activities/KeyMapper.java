package cn.tellanor.client.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.InputDevice;
import android.view.KeyEvent;

import cn.tellanor.client.entity.GamePadInfo;
import cn.tellanor.client.utils.UserPreferences;

import com.yunos.tv.exdeviceservice.client.EXDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 按键映射：遥控器、键盘、手柄的按键统一成手柄按键位（XInput），并登记 4 个玩家位上的手柄
 */
public class KeyMapper {

    /** 按键码 → 手柄按键位 */
    public static final SparseIntArray keyMap = new SparseIntArray();

    /** 4 个玩家位上的手柄 */
    public static final GamePadInfo[] gamePads = {new GamePadInfo(), new GamePadInfo(), new GamePadInfo(), new GamePadInfo()};

    private static final List<DataRefreshCallback> callbacks = new ArrayList<DataRefreshCallback>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        keyMap.put(KeyEvent.KEYCODE_DPAD_UP, 0x0001);
        keyMap.put(KeyEvent.KEYCODE_DPAD_DOWN, 0x0002);
        keyMap.put(KeyEvent.KEYCODE_DPAD_LEFT, 0x0004);
        keyMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, 0x0008);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_START, 0x0010);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_SELECT, 0x0020);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_THUMBL, 0x0040);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_THUMBR, 0x0080);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_L1, 0x0100);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_R1, 0x0200);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_MODE, 0x0400);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_A, 0x1000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_B, 0x2000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_X, 0x4000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_Y, 0x8000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_L2, 0x100000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_R2, 0x200000);
        // 通用（DirectInput）手柄：1 上、2 右、3 下、4 左
        keyMap.put(KeyEvent.KEYCODE_BUTTON_1, 0x8000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_2, 0x2000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_3, 0x1000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_4, 0x4000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_5, 0x0100);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_6, 0x0200);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_7, 0x100000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_8, 0x200000);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_9, 0x0020);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_10, 0x0010);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_11, 0x0040);
        keyMap.put(KeyEvent.KEYCODE_BUTTON_12, 0x0080);
    }

    /**
     * @return 事件的按键码；手柄按键的同时登记手柄
     */
    public static int mapKey(KeyEvent event, Context context) {
        final int keyCode = event.getKeyCode();
        if (KeyEvent.isGamepadButton(keyCode) && event.getDevice() != null) {
            getUserIndex(event.getDevice(), context);
        }
        return keyCode;
    }

    /**
     * @return 设备所在的玩家位，新设备放到第一个空位，没有空位时 -1
     */
    public static int getUserIndex(InputDevice device, Context context) {
        if (device == null) {
            return -1;
        }
        int free = -1;
        for (int i = 0; i < gamePads.length; i++) {
            if (gamePads[i].isTheDeviceID(device.getId())) {
                return i;
            }
            if (free == -1 && gamePads[i].isNull()) {
                free = i;
            }
        }
        if (free != -1) {
            gamePads[free].setDevice(device.getId(), device.getName(), device,
                    UserPreferences.getInstance(context).getGamepadMode());
            updateGamePads();
        }
        return free;
    }

    /**
     * @return YunOS 外接设备所在的玩家位，新设备放到第一个空位，没有空位时 -1
     */
    public static int getExDeviceUserIndex(EXDevice device) {
        if (device == null) {
            return -1;
        }
        int free = -1;
        for (int i = 0; i < gamePads.length; i++) {
            if (gamePads[i].isTheDeviceID(device.getDeviceId())) {
                return i;
            }
            if (free == -1 && gamePads[i].isNull()) {
                free = i;
            }
        }
        if (free != -1) {
            gamePads[free].setDevice(device.getDeviceId(), device.getProductName(), null, 0);
            updateGamePads();
        }
        return free;
    }

    /** 手柄列表变化后通知回调 */
    public static void updateGamePads() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DataRefreshCallback callback : new ArrayList<DataRefreshCallback>(callbacks)) {
                    callback.onDataChanged();
                }
            }
        });
    }

    public static void registerCallback(DataRefreshCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterCallback(DataRefreshCallback callback) {
        callbacks.remove(callback);
    }

    /** 在主线程执行 */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
