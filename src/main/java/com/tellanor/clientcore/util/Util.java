/*
 * Static helpers for the client: native calls into the ClientCore library, plus manifest lookup,
 * hex formatting, value scaling, H.264 start-code parsing, local IPv4 discovery, a device
 * identifier and a codec-name check. The static initializer loads the library before any native
 * method here can run. getLocalAddress filters interfaces through AddressCanReachable.
 * GenerateDeviceUUID falls back to UniqueRandomID, which keeps a random UUID in shared
 * preferences.
 */
package com.tellanor.clientcore.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.tellanor.clientcore.Common.VideoDecodeType;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.conn.util.InetAddressUtils;

public final class Util {
	static
    {
	    System.loadLibrary("ClientCore");
    }
	public static native String GetSystemProperties(final String key);

	public static native String GetDeviceInfo();
	
	public static native void SetPackageName(final String packageName);
	public static native VideoDecodeType LookupVideoDecodeType(final VideoDecodeType decodeType);
	
	public static native int SetVideoWindow(int x, int y, int canvas_width, int canvas_height);
	
	public static final String GetChannel(Context ctx, String key){
		return GetChannel(ctx, key, null);
	}
	
	/**
	 * Returns the manifest meta-data entry for key as a string, or the default when the entry, the
	 * bundle or the package cannot be found.
	 */
	public static final String GetChannel(Context ctx, String key, String defaultvalue){
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if(info!=null && info.metaData!=null){
				Object o = info.metaData.get(key);
				if(o!=null)
					return o.toString();
				else
					return defaultvalue;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return defaultvalue;
	}
	
	/**
	 * Formats the first size bytes as uppercase hex pairs and adds the separator unless the index
	 * is the last one of the whole buffer. For {0x1A, 0xFF}, size 2 and ":", the result is
	 * "1A:FF"; masking after the shift keeps negative bytes such as 0xFF within the table.
	 */
	public static final String ByteToHex(byte[] buffer, int size, String spilt) 
	{
		final char[] cs = {'0','1','2','3','4','5','6','7','8','9', 
			'A', 'B', 'C', 'D', 'E', 'F'};
		StringBuffer hex = new StringBuffer(buffer.length*2); 
		for (int i = 0;i < size;i++) { 
			hex.append(cs[(buffer[i] >> 4) & 0xf]);
			hex.append(cs[buffer[i] & 0xf]);
			if (i < buffer.length - 1)
			{
				hex.append(spilt);
			}
		} 
		return hex.toString(); 
	}
	
	/**
	 * Clamps src into [src_min, src_max], then maps it linearly onto [dst_min, dst_max]; 5 in [0,
	 * 10] mapped to [100, 200] gives 150.
	 */
	public static final float ProportionalZoom(float src,
    		final float src_min, final float src_max,
    		final float dst_min, final float dst_max) 
    {
		if (src < src_min) src = src_min;
		if (src > src_max) src = src_max;
		
        return (src - src_min) / (src_max - src_min) * (dst_max - dst_min) + dst_min;
    }
	
	public static final int DP2PX(Context context, int dp) 
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dp * metrics.density + 0.5f);
    }
	
	public static final void sleep(int milliseconds)
    {
    	try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			// The interruption is only logged and swallowed, so the caller cannot tell that the
			// sleep ended early.
			MyLog.e("Thread.sleep InterruptedException[" + e.getLocalizedMessage() + "]");
			e.printStackTrace();
		}
    }
	
	public static final boolean CreateDirtory(String path)
	{
		File dir = new File(path);
		if(!dir.exists())
		{
			if (!path.endsWith(File.separator))
				path += File.separator;
			return dir.mkdirs();
		}
		else
			return true;
	}
	
	public final static class H264 {	
		/**
		 * Walks the 00 00 00 01 start codes and returns a copy of the first NAL unit whose type
		 * equals frame_type. The type is the low five bits of the byte after the start code. The
		 * copy keeps its start code and runs to the next start code or to the array end. Returns
		 * null when no unit matches.
		 */
		public static final byte[] getNAL_Frame(byte[] fullyNAL, int frame_type)
		{
			int start_index = getStartCodeIndex(0, fullyNAL);
			byte[] NAL = null;
			while(start_index != -1) {
				if((fullyNAL[start_index + 4] & 0x1F) == frame_type) {			
					int end_index = getStartCodeIndex(start_index + 4, fullyNAL);			
					if(end_index == -1) 
						end_index = fullyNAL.length;
					
					int len = end_index - start_index;
					NAL = new byte[len];
					System.arraycopy(fullyNAL, start_index, NAL, 0, len);
					start_index = -1;
				} else {
					start_index = getStartCodeIndex(start_index + 4, fullyNAL);	
				}
			}
			return NAL;
		}
				
		/**
		 * Returns the index of the first four-byte start code at or after begin_index, or -1; the
		 * loop bound stops at the last position that still has three bytes after it.
		 */
		public static final int getStartCodeIndex(int begin_index, byte[] fullyNAL) {	
			for (int i = begin_index; i < fullyNAL.length - 3; i++) { 
				if(fullyNAL[i] == 0x00 &&  		//前四个字节值为 00 00 00 01
					fullyNAL[i+1] == 0x00 &&
					fullyNAL[i+2] == 0x00 &&
					fullyNAL[i+3] == 0x01)				
				return i; 
			}		
			return -1;
		}
		
		public static final byte[] getSPS(byte[] NAL) {
			return getNAL_Frame(NAL, 0x07);
		}
		
		public static final byte[] getPPS(byte[] NAL) {
			return getNAL_Frame(NAL, 0x08);
		}
    }
	
	/**
	 * Counts an interface as usable when a multicast socket bound to it can join the group and
	 * send one byte. Any IOException along the way yields false, and the socket is closed in
	 * either case.
	 */
	public static boolean AddressCanReachable(NetworkInterface networkInterface)
	{
		boolean Canreachable = true;
		MulticastSocket broadcastSocket = null;		
		try {
			broadcastSocket = new MulticastSocket(5353);
			InetAddress mulitcastAddress = InetAddress.getByName("224.0.0.1");				

			broadcastSocket.setNetworkInterface(networkInterface);
			broadcastSocket.joinGroup(mulitcastAddress);				
			byte[] buffer = new byte[1];
			DatagramPacket dgp = new DatagramPacket(buffer, buffer.length, mulitcastAddress, 5353);				
			broadcastSocket.send(dgp);				
			broadcastSocket.leaveGroup(mulitcastAddress);					
		} catch(IOException e) {		
			e.getMessage(); 
			Canreachable = false;
		} finally {
			if (broadcastSocket != null)
				broadcastSocket.close();
		}			
		return Canreachable;
	}
	
	/**
	 * Returns the first non-loopback IPv4 address on the first interface that passes
	 * AddressCanReachable, or null when none qualifies or enumeration fails.
	 */
	public static final InetAddress getLocalAddress()
	{
		InetAddress ip = null;
		try {
			Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
			while (en_netInterface.hasMoreElements()) {
				NetworkInterface ni = en_netInterface.nextElement();
				if(AddressCanReachable(ni))
				{
					Enumeration<InetAddress> en_ip = ni.getInetAddresses();
					while (en_ip.hasMoreElements()) {
						// ip is reset to null for each rejected address, so an inner loop that
						// ends without a match leaves null and the outer loop moves on.
						ip = en_ip.nextElement();
						if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress()))
							break;
						else
							ip = null;
					}
				}				
				if (ip != null) {
					break;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ip;
	}
	
	public static final String ModifyFileName(String str){
		 String newstr = str.replace(":", ".");
		 newstr = newstr.replace(" ", "_");
		 newstr = newstr.replace("+", "-");
		 return newstr;
	}
	
	// 获取设备ID	
	public static String GenerateDeviceUUID(Context context)
	{	  
		String deviceUUID = null;
		try{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null result into the text "null" rather than failing
			// on hashCode.
			String tmDevice = "" + tm.getDeviceId();
			String tmSerial = "" + tm.getSimSerialNumber();
			String androidId = "" + Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);		
			MyLog.i("DeviceID:" + tmDevice + " SimSerialNumber:" + tmSerial + " AndroidID:" + androidId);
			// An Android ID shorter than ten characters, including a null one rendered as "null",
			// falls back to the stored random ID.
			if(androidId.isEmpty() || androidId.length() < 10)
			{
				deviceUUID = UniqueRandomID(context);
			}
			else
			{
				// The same inputs always give the same UUID: the Android ID hash forms the high 64
				// bits, and the device ID hash shifted left 32 and ORed with the SIM serial hash
				// forms the low 64.
				UUID deviceuuid = new UUID(androidId.hashCode(),((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
				deviceUUID = deviceuuid.toString();	
			}	
		}catch (Exception e) {
			e.printStackTrace();
			// Any exception from the telephony or settings lookups also falls back to the stored
			// random ID.
			deviceUUID = UniqueRandomID(context);
		}
		return deviceUUID;
	}
	
	/**
	 * Synchronized so that concurrent first calls in this process cannot each generate and store a
	 * different ID; after that, the stored value is returned.
	 */
	private static synchronized String UniqueRandomID(Context context) {        
		String uniqueID = null;
		final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
        final SharedPreferences prefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        uniqueID = prefs.getString(PREF_UNIQUE_ID, null);
        if (uniqueID == null) {
        	uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_UNIQUE_ID,uniqueID);            
            editor.commit();
        }
        return uniqueID;
	}
	
	@SuppressLint("NewApi")
	public static boolean IsMediaCodecName(String codec_name){
		// MediaCodecList's static codec enumeration is unavailable at API level 15 and below, so
		// those devices report no match.
		if (Build.VERSION.SDK_INT <= 15)
			return false;
		
		boolean found = false;
		int numCodecs = MediaCodecList.getCodecCount();
		for (int i = 0; i < numCodecs; i++) {
		    MediaCodecInfo mediacodec = MediaCodecList.getCodecInfoAt(i);
		    if(mediacodec.getName().toLowerCase(Locale.getDefault()).equals(codec_name.toLowerCase(Locale.getDefault()))){	    	
		    	found = true;
		    	break;
		    }
		}
		
		return found;
	}
}
