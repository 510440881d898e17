/*
 * Process-wide singleton that connects to a native device service and tracks connected external
 * devices. init stores the context and result callback and starts the connection. The first
 * connect runs on a new worker thread, later ones through the native reconnect, and a successful
 * connect sets initState to 1. updateDeviceList asks native code for current ids and points a pool
 * of 32 preallocated EXDevice slots at them. Listeners are single fields set by the setters,
 * notifyDKeyEvent hands key events to the key listener, and stop marks the manager stopped and
 * disconnects.
 */
package com.yunos.tv.exdeviceservice.client;

import android.content.Context;
import android.graphics.Point;

import com.yunos.tv.exdeviceservice.DeviceServiceLog;
import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;
import com.yunos.tv.exdeviceservice.keyboard.CombKey;
import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent;
import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EXDeviceManager {
    /**
     * Created lazily by getInstance on first use.
     */
    private static EXDeviceManager instance = null;
    Context context = null;
    private Point cursorPoint = null;
    ResultCallback statusListener = null;
    private Thread workThread = null;
    private boolean stopped = false;
    private int connectAttempts = 0;
    /**
     * 0 before any successful connect, set to 1 by ConnectTask or by a successful reconnect. init
     * proceeds only while it is 0.
     */
    int initState = 0;

    List<CombKey> combKeys = null;
    private EXDeviceHandler eventHandler = null;

    /**
     * Current devices, built from deviceSlots; getDevices returns this same list object.
     */
    private List<EXDevice> devices = new ArrayList<EXDevice>();
    /**
     * Fixed pool of 32 handles, allocated once in the constructor and reused across refreshes;
     * deviceIds is the buffer native code fills.
     */
    private EXDevice[] deviceSlots = new EXDevice[32];
    private int[] deviceIds = new int[32];
    int[] keyStates = new int[0xFE];

    /**
     * One preallocated event object per kind, reused rather than allocated for each event.
     */
    CombKeyEvent combKeyEvent = new CombKeyEvent();
    DKeyEvent dKeyEvent = new DKeyEvent();
    AMouseEvent aMouseEvent = new AMouseEvent();
    EXDeviceEvent exDeviceEvent = new EXDeviceEvent();
    JMotionEvent jMotionEvent = new JMotionEvent();
    MSensorEvent mSensorEvent = new MSensorEvent();
    EXDevice invalidDevice = new EXDevice(-1);

    AMouseListener aMouseListener;
    EXDeviceListener exDeviceListener;
    JMotionListener jMotionListener;
    KeyEventListener dKeyListener;
    MSensorListener sensorListener;

    static {
        // Loads the native library when the class is first initialized, before any native method
        // here can run.
        System.loadLibrary("exdeviceservicesdk");
    }

    final native boolean checkDeviceIdValidNative(int deviceId);

    final native boolean connectServerNative(Context appContext, String handlerClsName, String eventHandlerName,
                                             String stateHandlerName);

    final void updateDeviceList() {
        // Native code fills deviceIds and returns how many entries are valid.
        int len = getDeviceIdListNative(deviceIds);
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("EXDeviceManager-updateDeviceList, l=" + len);
        }
        // Clearing first means a count of 0 leaves the list empty, so getDevices then returns
        // null.
        devices.clear();
        for (int i = 0; i < len; ++i) {
            if (DeviceServiceLog.debugEnabled) {
                DeviceServiceLog.debug("EXDeviceManager-device id:" + deviceIds[i]);
            }
            // Slot i is given the i-th id. Example: a count of 2 with ids 5 and 9 gives slots 0
            // and 1 those ids, and the list then holds exactly those two handles. Handles taken
            // from an earlier refresh change id with their slot.
            deviceSlots[i].setDeviceId(deviceIds[i]);
            devices.add(deviceSlots[i]);
        }
    }

    private native boolean disconnectServerNative();

    private void disconnectServer() {
        disconnectServerNative();
    }

    // Connects on a new worker thread the first time, reconnects directly afterwards.
    final void connectServer() {
        if (DeviceServiceLog.infoEnabled) {
            DeviceServiceLog.info("EXDeviceManager-connectServer, mWorkThread: " + workThread);
        }
        // The first call starts a thread running ConnectTask and returns at once, so initState
        // stays 0 until that thread's connect succeeds. Once workThread is set, later calls use
        // the synchronous reconnect instead.
        if (workThread == null) {
            Runnable task = new ConnectTask(this);
            workThread = new Thread(task);
            workThread.start();
        } else if (reconnectServerNative()) {
            initState = 1;
        }
    }

    private native int getDeviceIdListNative(int[] deviceIds);

    private native boolean reconnectServerNative();

    private EXDeviceManager() {
        this.combKeys = new ArrayList<CombKey>();
        this.eventHandler = new EXDeviceHandler(this);
        // Every slot starts at -1, so updateDeviceList can reuse slots without allocating.
        for (int i = 0; i < 32; ++i) {
            this.deviceSlots[i] = new EXDevice(-1);
        }
    }

    public EXDevice getDevice(int deviceId) {
        // Negative ids return null at once. Otherwise a linear scan returns the first handle with
        // that id, or null if none has it.
        if (deviceId < 0) {
            return null;
        }
        List<EXDevice> devices = this.devices;
        if (devices != null && devices.size() > 0) {
            Iterator<EXDevice> it = devices.iterator();
            while (it.hasNext()) {
                EXDevice next = it.next();
                if (next.getDeviceId() == deviceId) {
                    return next;
                }
            }
        }
        return null;
    }

    public static EXDeviceManager getInstance() {
        // The first call builds the instance, whose constructor fills the slot pool; later calls
        // return the same object.
        if (instance == null) {
            instance = new EXDeviceManager();
        }
        return instance;
    }

    public void init(Context appContext, ResultCallback listener) {
        // Any state other than 0 logs and returns without touching the context, callback or
        // connection.
        if (this.initState != 0) {
            if (DeviceServiceLog.errorEnabled) {
                DeviceServiceLog.error("EXDeviceManager-init, inited or initing, init state is " + this.initState);
            }
            return;
        }
        // Checked after the state test, so a null argument throws only while initState is 0.
        if (appContext == null || listener == null) {
            if (DeviceServiceLog.errorEnabled) {
                DeviceServiceLog.error("EXDeviceManager-init, params invalid, appContext and listener must not be null");
            }
            throw new IllegalArgumentException("context and listener must not be null");
        }
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("EXDeviceManager-init, context=" + appContext + ", listener=" + listener);
        }
        this.context = appContext;
        this.statusListener = listener;
        this.connectAttempts = 0;
        // The stop flag and attempt counter are reset before each fresh connect.
        this.stopped = false;
        connectServer();
    }

    public void setAMouseListener(AMouseListener amListener) {
        this.aMouseListener = amListener;
    }

    public void setDKeyListener(KeyEventListener dkListener) {
        this.dKeyListener = dkListener;
    }

    public void setEXDeviceListener(EXDeviceListener xdListener) {
        this.exDeviceListener = xdListener;
    }

    public void setJMotionListener(JMotionListener jmListener) {
        this.jMotionListener = jmListener;
    }

    public void setSensorListener(MSensorListener sListener) {
        this.sensorListener = sListener;
    }

    void notifyDKeyEvent(DKeyEvent event) {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("EXDeviceManager-onSysDKeyEvent: " + event + ", mOnDKeyListener=" + this.dKeyListener);
        }
        // Read once into a local so the null check and the call use the same listener.
        KeyEventListener listener = this.dKeyListener;
        if (listener != null) {
            listener.onDKey(event);
        }
    }

    public void stop() {
        // initState is left as it is, so after a successful connect a later init call returns
        // early.
        this.stopped = true;
        disconnectServer();
    }

    public List<EXDevice> getDevices() {
        // Returns the manager's own list, or null when it is empty; changes made through the
        // returned list change the manager's list.
        return this.devices.size() > 0 ? this.devices : null;
    }
}
