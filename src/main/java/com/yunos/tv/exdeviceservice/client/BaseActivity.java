/*
 * Activity base that ties the Android lifecycle to the EXDeviceManager singleton. onResume
 * initializes the manager with this activity as result callback and registers it as mouse, key,
 * device, motion and sensor listener, and onPause stops the manager. When the static
 * useKnownDevices switch is on, dispatchKeyEvent maps each Android key event to an external
 * device. It compares the input device name and ids against a fixed list built in onCreate, then
 * forwards a one-key DKeyEvent through the manager before normal dispatch. The callback methods
 * only log.
 */
package com.yunos.tv.exdeviceservice.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.yunos.tv.exdeviceservice.DeviceServiceLog;
import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;
import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.KeyEventData;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent;
import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity implements ResultCallback, AMouseListener, KeyEventListener, EXDeviceListener, JMotionListener, MSensorListener {

    /**
     * One DKeyEvent is reused for every forwarded key, so its contents are overwritten by the next
     * key.
     */
    private DKeyEvent dKeyEvent = new DKeyEvent();
    private EXDeviceManager deviceManager;
    private List<KnownDevice> knownDevices;
    /**
     * Static and false here, so onCreate builds no knownDevices list and dispatchKeyEvent forwards
     * nothing. matchesKnownDevice checks it before it touches the list.
     */
    private static boolean useKnownDevices = false;

    // Maps an Android input device id to the id of a matching external device, or -1.
    private int findDeviceId(int androidDeviceId) {
        int deviceId = -1;
        // InputDevice.getDevice returns null for an unknown id, which leaves the result at -1.
        InputDevice idev = InputDevice.getDevice(androidDeviceId);
        if (idev != null) {
            String dname = idev.getName();
            List<EXDevice> devices = deviceManager.getDevices();
            if (DeviceServiceLog.debugEnabled) {
                DeviceServiceLog.debug("BaseActivity-getEXDeviceId-dname:" + dname);
            }
            // getDevices returns null rather than an empty list when no device is listed.
            if (devices != null) {
                int len = devices.size();
                for (int i = 0; i < len; ++i) {
                    EXDevice xdev = devices.get(i);
                    // First match wins; later devices with the same identity are never checked.
                    if (matchesKnownDevice(dname, xdev)) {
                        deviceId = xdev.getDeviceId();
                        break;
                    }
                }
            }
        }
        return deviceId;
    }

    private boolean matchesKnownDevice(String dname, EXDevice dev) {
        boolean ok = false;
        // Null or empty names never match. The known list is read only when useKnownDevices is
        // set, the same condition under which onCreate creates it.
        if (useKnownDevices && dname != null && dname.length() > 0) {
            String vname = dev.getVendorName();
            String pname = dev.getProductName();
            int vid = dev.getVendorId();
            int pid = dev.getProductId();
            // There are two filters. First, the Android name must contain both the external
            // device's vendor name and its product name. Second, it must equal, ignoring case, the
            // name of a known entry whose vendor and product ids match. Example: name "ABC Pad 2"
            // with vendor "ABC" and product "Pad" passes the first test, then needs an entry named
            // "abc pad 2" in any case with the same ids.
            if (vname != null && dname.contains(vname) && pname != null && dname.contains(pname)) {
                int len = knownDevices.size();
                for (int i = 0; i < len; ++i) {
                    KnownDevice kdev = knownDevices.get(i);
                    if (kdev.deviceName.equalsIgnoreCase(dname)
                            && vid == kdev.vendorId && pid == kdev.productId) {
                        ok = true;
                        break;
                    }
                }
            }
        }
        return ok;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Forwarding happens only with the switch on; the event still goes on to super at the end.
        if (useKnownDevices && event != null) {
            if (DeviceServiceLog.debugEnabled) {
                DeviceServiceLog.debug("BaseActivity-dispatchKeyEvent, event=" + event);
            }
            int did = findDeviceId(event.getDeviceId());
            if (DeviceServiceLog.debugEnabled) {
                DeviceServiceLog.debug("BaseActivity-dispatchKeyEvent-did=" + did);
            }
            // -1 means no matching device, so the key is not forwarded.
            if (did >= 0) {
                DKeyEvent intent = this.dKeyEvent;
                KeyEventData kdata = intent.getKeyData();
                // Only slot 0 is filled and keyCount is 1; entries beyond it keep whatever an
                // earlier event left there.
                kdata.keyCount = 1;
                kdata.keyCodes[0] = event.getKeyCode();
                kdata.actions[0] = event.getAction();
                intent.setDeviceId(did);
                // onResume registers this activity as the key listener, so this call comes back
                // into onDKey.
                deviceManager.notifyDKeyEvent(intent);
            }
        }
        // Returns the framework's dispatch result, so forwarding never consumes the key.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAMouse(AMouseEvent event) {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onAMouse");
        }
    }

    @Override
    public void onCombKey(CombKeyEvent event) {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onCombKey");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names and ids are compared in matchesKnownDevice; each entry also keeps a reference to
        // this activity.
        if (useKnownDevices) {
            knownDevices = new ArrayList<KnownDevice>();
            knownDevices.add(new KnownDevice(this, "MELE MELE R5", 0x1915, 0x0163));
            knownDevices.add(new KnownDevice(this, "AliTV Remote V1: Motionelf M3", 0x04b4, 0x1200));
            knownDevices.add(new KnownDevice(this, "AliTV Remote V1: 3DiJoy Wireless Device", 0x25a7, 0x3689));
        }
        // Only fetches the singleton; connecting starts in onResume.
        this.deviceManager = EXDeviceManager.getInstance();
    }

    @Override
    public void onDKey(DKeyEvent event) {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onDKey");
        }
    }

    @Override
    public void onEXDevice(EXDeviceEvent event) {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onEXDevice");
        }
    }

    @Override
    public void onFailed() {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onFailed");
        }
    }

    @Override
    public void onJMotion(JMotionEvent event) {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onJMotion");
        }
    }

    @Override
    public void onMSensor(MSensorEvent event) {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onMSensor");
        }
    }

    @Override
    protected void onPause() {
        if (DeviceServiceLog.infoEnabled) {
            DeviceServiceLog.info("BaseActivity-onPause");
        }
        // Stops and disconnects before the framework pause, pairing with the init call in
        // onResume.
        deviceManager.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DeviceServiceLog.infoEnabled) {
            DeviceServiceLog.info("BaseActivity-onResume");
        }
        // init returns early without error when the manager's initState is not 0. It throws
        // IllegalArgumentException on a null context or callback.
        deviceManager.init(getApplicationContext(), BaseActivity.this);
        // Listeners are single fields in the manager, so each resume replaces any listener set
        // there before.
        deviceManager.setAMouseListener(this);
        deviceManager.setDKeyListener(this);
        deviceManager.setEXDeviceListener(this);
        deviceManager.setJMotionListener(this);
        deviceManager.setSensorListener(this);
    }

    @Override
    public void onSuccess() {
        if (DeviceServiceLog.debugEnabled) {
            DeviceServiceLog.debug("BaseActivity-onSuccess");
        }
    }
}
