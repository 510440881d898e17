/*
 * Keeps a fixed table of up to four active controllers, each tied to an input device by its own
 * Myself check. Input events are routed to a slot by Find, or by FindWithAutoAdd, which fills the
 * first free slot from a candidate whose Fit accepts the event. Remove clears a slot and releases
 * its controller first. At and Vibration reach a slot by index and ignore out-of-range or empty
 * ones. IsJoystick and IsTuner classify events only by bits of their source.
 */
package com.tellanor.clientcore.joystick;

import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tellanor.clientcore.InputDev.XinputNew;
import com.tellanor.clientcore.util.MyLog;

public final class Joystick {
    /**
     * Slot table shared by all static methods. A null entry is a free slot, so at most four
     * controllers are tracked at once.
     */
    private  static final IJoystick[] _Joysticks = new IJoystick[4];
    /**
     * Candidate implementations, tried in order when an unknown device sends an event. The first
     * one whose Fit accepts the event creates the slot's controller.
     */
    private  static final IJoystick[] _AllJoysticks = { new AndroidJoystick() };

    public interface IJoystick {
        IJoystick Create(InputEvent ev);

        boolean Fit(InputEvent ev);

        boolean Myself(int joystickDeviceId);

        String Name();

        void Push(KeyEvent ev);

        void Push(MotionEvent ev);

        void Release();

        void Vibration(int flags, int timeout);

        XinputNew getXinput();
    }

    public static final IJoystick At(int index)
    {
        return index >= 0 && index < _Joysticks.length ? _Joysticks[index] : null;
    }

    public static final int Find(int joystickDeviceId)
    {
        for (int next = 0; next < _Joysticks.length; next ++ )
        {
            if (_Joysticks[next] != null && _Joysticks[next].Myself(joystickDeviceId))
                return next;
        }
        return -1;
    }

    public static final int Find(InputEvent ev)
    {
        return Find(ev.getDeviceId());
    }

    /**
     * Example: with slots [A, null, B, null] and an event from a new device, no slot claims it and
     * empty becomes 1. The first candidate that fits then fills slot 1, and 1 is returned. If all
     * slots are taken and none matches, -1 is returned without asking any candidate.
     */
    public static final int FindWithAutoAdd(InputEvent ev)
    {
        int next, empty, length;
        IJoystick[] joysticks;
        IJoystick joystick;

        empty = -1;
        for (next = 0; next < _Joysticks.length; next ++ )
        {
            if (_Joysticks[next] != null)
            {
                if (_Joysticks[next].Myself(ev.getDeviceId()))
                    return next;
            }
            else if (empty == -1)
            {
                empty = next;
            }
        }
        if (empty != -1)
        {
            joysticks = _AllJoysticks;
            for (next = 0, length = joysticks.length; next < length; next ++ )
            {
                if ((joystick = joysticks[next]).Fit(ev))
                {
                    _Joysticks[empty] = joystick.Create(ev);
                    MyLog.i("Joystick: Added, Index[" + empty + "], Name[" + _Joysticks[empty].Name() + "]");
                    return empty;
                }
            }
        }
        return -1;
    }

    public static final boolean IsJoystick(InputEvent ev)
    {
        int source;

        source = ev.getSource();
        // The event counts as a joystick when its source carries every bit of either the first or
        // the second mask, but not when it also carries every bit of the third.
        if ((source & 0x01000010) == 0x01000010 || (source & 0x00000401) == 0x00000401)
        {
            if ((source & 0x00000201) != 0x00000201)
                return true;
        }
        return false;
    }

    public static final boolean IsTuner(InputEvent ev)
    {
        int source;

        source = ev.getSource();
        return (source & 0x00000201) == 0x00000201 || (source & 0x00000101) == 0x00000101;
    }

    /**
     * Requires a valid index holding a controller; an empty slot or bad index throws. The name is
     * read after Release, so Name must still work on a released controller.
     */
    public static final void Remove(int index)
    {
        _Joysticks[index].Release();
        MyLog.i("Joystick: Removed, Index[" + index + "], Name[" + _Joysticks[index].Name() + "]");
        _Joysticks[index] = null;
    }

    public static final void Vibration(int index, int flags, int timeout)
    {
        IJoystick joystick;

        if ((joystick = At(index)) != null)
            joystick.Vibration(flags, timeout);
    }
}
