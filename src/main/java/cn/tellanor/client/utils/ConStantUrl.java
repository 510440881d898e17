/*
 * Lazily creates one shared instance, which loads the native PathLib library and opens a private
 * preferences file. It then resolves the API address from a saved host override, or from the
 * native default when none is saved.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConStantUrl {
	
	public static Context context;
	public static ConStantUrl instance;
	
	public static ConStantUrl getInstance(Context context){
		ConStantUrl.context = context;
		if(instance == null){
			instance = new ConStantUrl();
			System.loadLibrary("PathLib");
			prefs = context.getSharedPreferences("set_xml_20150730", Context.MODE_PRIVATE);
		}
		return instance;
	}
	
	private native String TellanorURLBASE();
	
	private native String GetTellanorIntroduce();
	
	private static  SharedPreferences prefs;
	/**
	 * 获取请求url
	 * @return String
	 */
	public final String getHostUrl(){
		String str = prefs.getString("perf_key_host_address", "");
		return "".equals(str)?TellanorURLBASE():"http://"+str+"/api.php";
	}

	/** 同 getHostUrl：接口地址（m/a 参数） */
	public final String getApiUrl(){
		return getHostUrl();
	}

	public final String getBaseUrl(){
		return getHostUrl();
	}
	
	
	public final String getIntroduce(){
		return GetTellanorIntroduce();
	}
	
}
