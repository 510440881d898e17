/*
 * Chooses which plugin APK file the app loads: the copy extracted from a bundled raw resource, or
 * a previously downloaded one. init runs once per process; it extracts the bundled APK into
 * plugin/cache and reads the current static version from an encrypted raw "channel" resource. It
 * then compares that version with an encrypted value stored through SharePerfUtil. The downloaded
 * file is chosen only when the versions match, its SHA-256 equals the stored hash, and its own
 * encrypted config names the static version; otherwise the cache copy is chosen. getSdkLoadPath
 * reports the choice, and the file helpers rely on the name init sets.
 */
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.sdk.commplatform.framework.aes.AES;
import com.sdk.commplatform.framework.aes.AESKEY;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class SdkUtils {
	private static final String TAG = "SdkUtils";
	
	/**
	 * Set once by init to "<sdkName>.apk" (for example "abc" gives "abc.apk"). It names both the
	 * cache file and the download file, so those helpers need init to have run first.
	 */
	private volatile static String mSdkFileName = null;
	/**
	 * Absolute path of the APK to load, chosen by init; it stays "" until init assigns it.
	 */
	private volatile static String mSdkLoadPath = "";
	/**
	 * Entry inside the downloaded APK whose bytes are AES-decrypted into a properties file.
	 */
	private static String CONFIGPATH = "res/raw/config.properties";
	/**
	 * Replaces any existing cache copy so it matches the raw resource bundled with this install.
	 * An IOException is only printed, so the cache file may be absent afterwards.
	 */
	private static void copyCacheSdkFile(Context context) {
		File file = getCacheSdkFile(context);
		if(file.exists()){
			file.delete();
		}
		try {
			copyCacheSdkFromRaw(context);
			Log.d(TAG, "copyCacheSdkFromRaw");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private static File getPluginBaseDir(Context context) {
		File dir = context.getDir("plugin", 0x0000);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
	}
	/**
	 * 从raw里面得到SDK
	 * @param context
	 * @throws IOException
	 */
	private static void copyCacheSdkFromRaw(Context context) throws IOException {
		InputStream cacheSdkInStream = null;
		FileOutputStream cacheSdkOutStream = null;
		try {
			Resources resources = context.getResources();
			// Resolves the raw resource "tvsdk" by name at runtime, and openRawResource throws if
			// it is missing. The IOException reaches copyCacheSdkFile.
			int id = resources.getIdentifier("tvsdk", "raw", context.getPackageName());
			cacheSdkInStream = resources.openRawResource(id);
			File dir = getCacheSdkFile(context);
			cacheSdkOutStream = new FileOutputStream(dir);
			
			FileUtil.copyStream(cacheSdkInStream , cacheSdkOutStream);
		} finally {
			// Both streams are closed here even when the copy fails partway.
			FileUtil.closeStream(cacheSdkInStream);
			FileUtil.closeStream(cacheSdkOutStream);
		}
		
	}
	
	private static void deleteDownFile(Context context){
		Log.d(TAG, "deleteDownFile");
		File file = getDownloadSdkFile(context);
		if(file.exists()){
			file.delete();
		}
	}
	
	/**
	 * Resolves to plugin/cache/<mSdkFileName>, so its value depends on init having set the name.
	 */
	private static File getCacheSdkFile(Context context) {
		File dir = new File(getPluginBaseDir(context), "cache");
        if (!dir.exists()) {
        	dir.mkdirs();
        }
        File file = new File(dir, mSdkFileName);
		return file;
	}
	
	public static File getSdkSoDir(Context context) {
		File dir = new File(getPluginBaseDir(context), "so");
        if (!dir.exists()) {
        	dir.mkdirs();
        }
		return dir;
	}
	
	/**
	 * Opens filePath as a jar, reads the config entry, decrypts it with key2 and returns its
	 * SdkStaticVersionExt property. The result is null when that property is absent and "" when
	 * any step throws, for example a missing entry or a failed decryption.
	 */
	private static String getCurrentStaticExt(String filePath){
		Log.d(TAG, "readConfig filePath = " + filePath);
		Properties pro =new Properties();
		InputStream configInputStream = null;
		ByteArrayOutputStream out  = null;
		JarFile jarFile = null;
		try {
			 int count = 1024;
			 byte[] contents = new byte[count];
			 int len = -1;
			 
			 jarFile = new JarFile(filePath);
			 ZipEntry configEntry = jarFile.getEntry(CONFIGPATH);
			 configInputStream = jarFile.getInputStream(configEntry);
			 out = new ByteArrayOutputStream();
	         // Copies the entry in chunks of up to 1024 bytes until read returns -1.
	         while ((len = configInputStream.read(contents)) > 0) {
	             out.write(contents, 0, len);
	         }
			contents = out.toByteArray();
			byte[]decByte = AES.aes128decrypt(contents, AESKEY.getKey2());
			pro.load(new ByteArrayInputStream(decByte));
			
			String SdkStaticVersionExt = pro.getProperty("SdkStaticVersionExt");
			Log.d(TAG, "readConfig SdkStaticVersionExt = " + SdkStaticVersionExt);
			
			return SdkStaticVersionExt;
		} catch (Exception e) {
			e.printStackTrace();
		}  finally {
			if(jarFile != null){
				try {
					jarFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(out != null){
				 try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (configInputStream != null) {
                try {
                	configInputStream.close();
                } catch (IOException e) {
                	e.printStackTrace();
                }
            }
		}
		return "";
	}
	
	/**
	 * Reads the raw "channel" resource, decrypts it as text with key3 and returns
	 * CurrentSdkStaticVersion. It returns "" when the property is missing or any step throws.
	 */
	public static String getCurrentStaticVersion(Context context){
		String CurrentSdkStaticVersion = "";
		Properties pro =new Properties();
		InputStream channelInput = null;
		try {
			channelInput = context.getResources().openRawResource(context.getResources().getIdentifier("channel", "raw", context.getPackageName()));
			String encContent = FileUtil.inputStream2String(channelInput);
			String decContent = AES.aes128decryptString(encContent, AESKEY.getKey3());
			pro.load(new ByteArrayInputStream(decContent.getBytes("UTF-8")));
			String currentVerstion = pro.getProperty("CurrentSdkStaticVersion");
			if(currentVerstion != null){
				CurrentSdkStaticVersion = currentVerstion;
			}
			Log.i(TAG, "CurrentSdkStaticVersion = " + currentVerstion);
		} catch (Exception e) {
			Log.e(TAG, "readChannelConfig exception ", e);
		}finally{
			if(channelInput != null){
				try {
					channelInput.close();
				} catch (IOException e) {
					Log.e(TAG, "e = ", e);
				}
			}
		}
		return CurrentSdkStaticVersion;
	}
	
	private static void doJudgeStaticAndDynamic(Context context, String downSdkPath, String currentStaticVersion){
		String SdkStaticVersionExt = getCurrentStaticExt(downSdkPath);
		// This is a substring test, so an ext value of "1.0,1.1" accepts the current version
		// "1.1". An empty or unreadable value falls back to the cache copy.
		if(StringUtil.isEmpty(SdkStaticVersionExt) || !SdkStaticVersionExt.contains(currentStaticVersion)){
			Log.d(TAG, "doJudgeStaticAndDynamic is not adapt");
			File file = getCacheSdkFile(context);
			mSdkLoadPath = file.getAbsolutePath();
			return ;
		}
		Log.d(TAG, "doJudgeStaticAndDynamic is adapt");
		mSdkLoadPath = downSdkPath;
	}
	
	/**
	 * Uses the download only when the file exists and its SHA-256 equals the stored hash, after
	 * that hash is decrypted from hex with key3. An empty stored hash, a mismatch or a missing
	 * file leads to the cache path. Decryption exceptions propagate to init.
	 */
	private static void judgeLoadDynamicApk(Context context, String currentStaticVersion) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		Log.d(TAG, "judgeLoadDynamicApk");
		if(getDownloadSdkFile(context).exists()){
			String downFilePath = getDownloadSdkFile(context).getAbsolutePath();
			String lastDownHexHash = SharePerfUtil.getSdkFileHash(context);
			String lastDownHash = AES.aes128decryptString(AES.hexToByte(lastDownHexHash), AESKEY.getKey3());
			String currentDownHash = FileUtil.getFileSha256(downFilePath);
			Log.d(TAG, "lastDownHash = " + lastDownHash + "currentDownHash = " + currentDownHash);
			if(!StringUtil.isEmpty(lastDownHash) && lastDownHash.equals(currentDownHash)){
				doJudgeStaticAndDynamic(context, downFilePath, currentStaticVersion);
				return ;
			}
		}
		mSdkLoadPath = getCacheSdkFile(context).getAbsolutePath();
	}
	
	public static void init(Context context, String sdkName) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		// Makes init idempotent, so later calls keep the first sdkName and the earlier choice of
		// path.
		if(!StringUtil.isEmpty(mSdkFileName)){
			return ;
		}
		mSdkFileName = sdkName + "." + "apk";
		// The cache copy is refreshed before the version check, so every fallback path points at
		// this install's bundled APK.
		copyCacheSdkFile(context);
		String currentStaticVersion = getCurrentStaticVersion(context);
		String lastStaticVersionHex = SharePerfUtil.getStaticVersion(context);
		String lastStaticVersion = AES.aes128decryptString(AES.hexToByte(lastStaticVersionHex), AESKEY.getKey3());
		Log.d(TAG, "currentStaticVersion = " + currentStaticVersion + ",lastStaticVersion = " + lastStaticVersion);
		// Only an unchanged static version lets a downloaded APK stay eligible.
		if(!StringUtil.isEmpty(lastStaticVersion) && lastStaticVersion.equals(currentStaticVersion)){
			judgeLoadDynamicApk(context, currentStaticVersion);
		}else{
			// A changed or unstored static version is saved as hex-encoded ciphertext, and the
			// download is removed.
			String byteStaticVersion = AES.bytesToHex(AES.aes128encrypt(currentStaticVersion, AESKEY.getKey3()));
			SharePerfUtil.setStaticVersion(context, byteStaticVersion);
			//删除动态文件
			deleteDownFile(context);
			File file = getCacheSdkFile(context);
			mSdkLoadPath = file.getAbsolutePath();
		}
	}
	
	public static String getSdkLoadPath() {
       // Returns "" if init has not run yet.
       Log.d(TAG, "load dynamic path = " + mSdkLoadPath);
       return mSdkLoadPath;
    }
	
	public static File getDownloadSdkTempFile(Context context, String fileNameppc2) {
		// Places a caller-named file in the download directory, beside the final download file.
		return new File(getDownloadSdkDir(context), fileNameppc2);
    }

    public static File getDownloadSdkFile(Context context) {
    	// Final download location, plugin/download/<mSdkFileName>; judgeLoadDynamicApk validates
    	// it and deleteDownFile removes it.
    	return new File(getDownloadSdkDir(context), mSdkFileName);
    }
    
    public static File getDownloadSdkDir(Context context) {
        File dir = new File(getPluginBaseDir(context), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
}
