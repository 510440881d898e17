/*
 * Singleton that advertises this device on the local network through JmDNS and runs a TCP listener
 * for virtual joystick connections. start stores the context and ActivityManager and launches a
 * HelperThread. startJmDns opens the joystick server on port 9627, picks a local IPv4 address and
 * registers a service whose name encodes that address, the port and the device model. stopJmDns
 * stops the listener, waits for its thread, posts a JoystickStopTask to KeyMapper and closes
 * JmDNS. joystickStopRequested and joystickServer are shared with JoystickListenThread.
 */
package cn.tellanor.client.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import cn.tellanor.client.activities.KeyMapper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class TellanorDiscoveryHelper {

    /**
     * Created lazily by getInstance, which does no locking.
     */
    private static TellanorDiscoveryHelper instance = null;

    private javax.jmdns.JmDNS jmdns = null;
    boolean stopRequested = true;
    private Thread mainThread = null;
    private ActivityManager activityManager = null;
    private Context appContext = null;

    private Thread joystickThread = null;
    /**
     * Holds null when the socket could not be created or has not been opened yet.
     * JoystickListenThread blocks on its accept.
     */
    ServerSocket joystickServer = null;
    boolean joystickStopRequested = true;

    private TellanorDiscoveryHelper() {
    }

    /**
     * Maps a signed byte to 0..255 so IP octets print in their usual form; for example -64 becomes
     * 256 + -64 = 192.
     */
    private int toUnsigned(byte b) {
        if (b >= 0) {
            return b;
        }
        int unsignedByte = 256 + b;
        return unsignedByte;
    }

    public static TellanorDiscoveryHelper getInstance() {
        if (instance == null) {
            instance = new TellanorDiscoveryHelper();
        }
        return instance;
    }

    private String buildServiceName(InetAddress addr, int port) {
        String deviceModel = Build.MODEL.toUpperCase().replace('.', '_').replace(' ', '_');
        deviceModel = deviceModel.replace('#', '_');
        deviceModel = deviceModel.replace('-', '_');
        byte[] ip = null;
        if (addr != null) {
            ip = addr.getAddress();
        }
        // A null address, or one with no bytes, falls back to four zero octets and gives 0_0_0_0.
        if (ip == null) {
            ip = new byte[4];
            ip[0] = 0;
            ip[1] = 0;
            ip[2] = 0;
            ip[3] = 0;
        }
        String localAddress = toUnsigned(ip[0]) + "_" + toUnsigned(ip[1]) + "_" + toUnsigned(ip[2]) + "_"
                + toUnsigned(ip[3]);
        return "TellanorGame#" + localAddress + "#" + port + "#" + deviceModel;
    }

    // Checks the interface by sending a one-byte multicast packet through it
    private boolean isUsableInterface(NetworkInterface iface) {
        MulticastSocket socket = null;
        try {
            socket = new MulticastSocket(5353);
            final InetAddress VIRTUAL_JOYSTICK_ADDR = InetAddress.getByName("224.0.0.1");
            socket.setNetworkInterface(iface);
            socket.joinGroup(VIRTUAL_JOYSTICK_ADDR);
            byte[] buffer = new byte[1];
            buffer[0] = 0;
            DatagramPacket pkg = new DatagramPacket(buffer, buffer.length, VIRTUAL_JOYSTICK_ADDR, 5353);
            socket.send(pkg);
            socket.leaveGroup(VIRTUAL_JOYSTICK_ADDR);
            return true;
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return false;
    }

    /**
     * Guarded by jmdns being null, so a call made after a successful start does nothing.
     */
    final void startJmDns() {
        if (jmdns == null) {
            Logger2.info("TellanorHelper", "TellanorHelper.JmDNSStart");
            try {
                // Runs first because its port goes into the service name. It returns 9627 whether
                // or not the server socket opened.
                int vjPort = startJoystickListen();
                InetAddress addr = findLocalAddress();
                Logger2.info("TellanorHelper", "TellanorHelper.LocalAddress:" + addr);
                if (addr != null) {
                    // JmDNS is bound to the chosen address. The service is registered with port 0,
                    // and the listener port is carried only inside the service name.
                    jmdns = javax.jmdns.JmDNS.create(addr, "_gloudprivateprotocol._tcp.local.");
                    String serviceName = buildServiceName(addr, vjPort);
                    Logger2.info("TellanorHelper", serviceName);
                    javax.jmdns.ServiceInfo serviceInfo = javax.jmdns.ServiceInfo.create("_gloudprivateprotocol._tcp.local.", serviceName, 0, "TellanorRemoteJoystickService");
                    jmdns.registerService(serviceInfo);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger2.info("TellanorHelper", "TellanorHelper.JmDNSStart completed");
        }
    }

    /**
     * Acts only while jmdns is set. When startJmDns found no address, this does not reach
     * stopJoystickListen.
     */
    final void stopJmDns() {
        if (jmdns != null) {
            Logger2.info("TellanorHelper", "TellanorHelper.JmDNSStop");
            try {
                stopJoystickListen();
                if (jmdns != null) {
                    jmdns.close();
                }
                jmdns = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger2.info("TellanorHelper", "TellanorHelper.JmDNSStop completed");
        }
    }

    /**
     * Opens port 9627 with a backlog of 10. On failure the field is reset to null and no listener
     * thread is started.
     */
    private int startJoystickListen() {
        Logger2.info("TellanorHelper", "TellanorHelper.VirtualJoystickListenStart");
        final int VIRTUAL_JOYSTICK_PORT = 9627;
        try {
            joystickServer = new ServerSocket(VIRTUAL_JOYSTICK_PORT, 10);
            joystickServer.setReuseAddress(true);
        } catch (IOException e) {
            Logger2.error("TellanorHelper", "[" + VIRTUAL_JOYSTICK_PORT + "]ServerSocket创建失败[" + e.getMessage() + "]");
            if (joystickServer != null) {
                try {
                    joystickServer.close();
                } catch (IOException e1) {
                    Logger2.error("TellanorHelper", "ServerSocket.close()[" + e1.getMessage() + "]");
                }
            }
            joystickServer = null;
        }
        if (joystickServer != null) {
            joystickThread = new JoystickListenThread(this);
            joystickThread.setName("VirtualJoystickListenThread");
            joystickThread.start();
        }
        Logger2.info("TellanorHelper", "TellanorHelper.VirtualJoystickListenStart completed");
        return VIRTUAL_JOYSTICK_PORT;
    }

    /**
     * The flag is set before the socket is closed, so the accept call the close interrupts returns
     * to a loop that exits. join then waits for the thread to end before the stop task is posted.
     */
    private void stopJoystickListen() {
        Logger2.info("TellanorHelper", "TellanorHelper.VirtualJoystickListenStop");
        joystickStopRequested = true;
        try {
            if (joystickServer != null) {
                joystickServer.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (joystickThread != null) {
            try {
                joystickThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 无条件停止虚拟按键
        try {
            KeyMapper.post(new JoystickStopTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.info("TellanorHelper", "TellanorHelper.VirtualJoystickListenStop completed");
    }

    @SuppressWarnings("deprecation")
    final boolean isForeground() {
        List<ActivityManager.RunningTaskInfo> rti;
        rti = activityManager.getRunningTasks(1);
        if (rti != null) {
            return rti.get(0).topActivity.getPackageName().equals(appContext.getPackageName());
        }
        return false;
    }

    /**
     * Walks interfaces in enumeration order. It returns the first non-loopback IPv4 address on an
     * interface that passes isUsableInterface, or null if none is found or a SocketException
     * occurs.
     */
    private InetAddress findLocalAddress() {
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                NetworkInterface iface = ifaces.nextElement();

                if (!isUsableInterface(iface)) {
                    continue;
                }

                Enumeration<InetAddress> iaddrs = iface.getInetAddresses();
                while (iaddrs.hasMoreElements()) {
                    InetAddress iaddr = iaddrs.nextElement();
                    if (iaddr.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = iaddr.getHostAddress();
                    if (InetAddressUtils.isIPv4Address(hostAddress)) {
                        return iaddr;
                    }
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Only the first call takes effect; later calls log a warning and keep the first context.
     */
    public void start(Context context) {
        Logger2.info("TellanorHelper", "TellanorHelper.start");
        if (mainThread == null) {
            appContext = context;
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            activityManager = (ActivityManager) context.getSystemService("activity");
            mainThread = new HelperThread(this);
            mainThread.setName("TellanorHelperThread");
            mainThread.start();
        } else {
            Logger2.warn("TellanorHelper", "TellanorHelper.start is running");
        }
        Logger2.info("TellanorHelper", "TellanorHelper.start completed");
    }

}
