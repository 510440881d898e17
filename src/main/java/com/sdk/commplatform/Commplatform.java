/*
 * Implements CommplatformInterface by delegating each call to a second implementation that is
 * loaded at runtime. The first call to Init or to a payment or query method runs startCotext. That
 * method prepares the SDK file, builds a class loader, creates the loaded class and stores it in
 * the static sdk field. It also hands the loader and resources to the proxy classes through their
 * static fields. Every later call checks sdk and forwards to it, returning -1 or null, or doing
 * nothing, while it is still null. All state is static and shared by every caller of getInstance.
 */
package com.sdk.commplatform;

import android.content.Context;
import android.util.Log;

import com.sdk.commplatform.entry.AppInfo;
import com.sdk.commplatform.entry.AppInfoInt;
import com.sdk.commplatform.entry.CyclePayment;
import com.sdk.commplatform.entry.PayResult;
import com.sdk.commplatform.entry.Payment;
import com.sdk.commplatform.entry.PaymentState;
import com.sdk.commplatform.entry.QueryPayment;
import com.sdk.commplatform.framework.util.SdkClassLoader;
import com.sdk.commplatform.framework.util.SdkResources;
import com.sdk.commplatform.framework.util.SdkUtils;
import com.sdk.commplatform.listener.CallbackListener;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

/******************************************************************************
 * This class is the warp for com.huawei.digital.tv.Payment, 
 * which is loaded dynamically.
 ******************************************************************************/
public class Commplatform implements CommplatformInterface {
	/**Class of the dynamically loaded SDK.**/
	private static final String DYNAMIC_MAIN_CLASS = "com.huawei.digital.tv.Payment";

	/**Instance for this class**/
	private static Commplatform instance = new Commplatform();

	/**
	 * Set by startCotext before the SDK class is loaded through it, and copied into each proxy
	 * class.
	 */
	private static ClassLoader mClassLoader = null;

	/**
	 * Stays null until startCotext creates the loaded instance; every delegating method checks it
	 * before forwarding.
	 */
	private static CommplatformInterface sdk = null;
	
	/**Log tag.**/
	private static String TAG = "static Payment";

	/**File name of the dynamic SDK.**/
	private static String SDK_FILENAME = "tvsdk";

	public static boolean isLoad = true;

	/**Returns the singleton instance of Commplatform.**/
	public static Commplatform getInstance() {
		// Created eagerly in the static initializer, so this never returns null.
		return instance;
	}

	/**
	 * Every exception from SdkUtils.init is printed and swallowed here, so startCotext goes on to
	 * load from whatever path SdkUtils reports.
	 */
	private void updateDynamicAPK(Context context) throws IOException {
		try {
			SdkUtils.init(context, SDK_FILENAME);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** {@inheritDoc} **/
	@Override
	public void Init(int direction, AppInfo cpInfo,
			CallbackListener<Integer> cb) {
		
		// Loads the SDK lazily on the first call. Once sdk is set, later calls skip loading
		// entirely.
		if (sdk == null) {
			try {
				startCotext(cpInfo.ctx);
				
			} catch (Exception e) {
				Log.d(TAG, "Init Exception:" + e.toString());
				// Reports the load failure through the callback with fixed values, guarded because
				// the callback may be null.
				if(cb != null)
					cb.callback(-9990, -5);
			}
		}

		// sdk can already be set if startCotext failed after creating it. In that case the call is
		// still forwarded even though the catch above ran.
		if (null != sdk) {
			Log.i(TAG, "Init begin");
			sdk.Init(direction, cpInfo, cb);
		}	
		
	}

	/**
	 * Same load-then-forward steps as the AppInfo variant, reading the context from AppInfoInt.
	 */
	@Override
	public void Init(int direction, AppInfoInt cpInfo,
			CallbackListener<Integer> cb) {
		
		if (sdk == null) {
			try {
				startCotext(cpInfo.ctx);
				
			} catch (Exception e) {
				Log.d(TAG, "Init Exception:" + e.toString());
				if(cb != null)
					cb.callback(-9990, -5);
			}
		}

		if (null != sdk) {
			Log.i(TAG, "Init begin");
			sdk.Init(direction, cpInfo, cb);
		}
		
	}

	/** {@inheritDoc} **/
	@Override
	public int cancelCyclePay(String subscriptionId, Context ctx, CallbackListener<PayResult> cb) {
		
		// Returned unchanged when the SDK could not be loaded.
		int res = -1;
		
		if (sdk == null) {
			try {
				startCotext(ctx);

			} catch (Exception e) {
				// Unlike Init, load failures here are only logged; the caller learns of them only
				// through the -1 result.
				Log.d(TAG, "Init Exception:" + e.toString());
			}
		}

		if (null != sdk) {
			Log.i(TAG, "uniPay begin");
			res = sdk.cancelCyclePay(subscriptionId, ctx, cb);
			Log.i(TAG, "UniPay res = " + res);
		}
		
		return res;
	}

	/** {@inheritDoc} **/
	@Override
	public void destroy() {
		// Does not trigger loading; if the SDK was never loaded this does nothing.
		if (null != sdk) {
			sdk.destroy();
		}
		
	}

	/** {@inheritDoc} **/
	@Override
	public String getSDKVersion() {
		// Returns null until some earlier call has loaded the SDK, because this method never loads
		// it.
		String ret = null;
		if (null != sdk) {
			Log.i(TAG, "getSDKVersion");
			ret = sdk.getSDKVersion();
		}

		return ret;
	}

	/** {@inheritDoc} **/
	@Override
	public int queryPayment(QueryPayment query, Context ctx,
			CallbackListener<PaymentState> cb) {
		// -1 is returned when loading fails and no instance exists to forward to.
		int res = -1;
		
		if (sdk == null) {
			try {
				startCotext(ctx);

			} catch (Exception e) {
				Log.d(TAG, "Init Exception:" + e.toString());
			}
		}

		if (null != sdk) {
			res = sdk.queryPayment(query, ctx, cb);
			Log.i(TAG, "getSkuDetails res = " + res);
		}
		
		return res;
	}

	/** {@inheritDoc} **/
	@Override
	public int subsPay(CyclePayment payment, Context ctx,
			CallbackListener<PayResult> cb) {
		// Stays -1 unless the loaded instance handles the subscription payment.
		int res = -1;

		
		if (sdk == null) {
			try {
				startCotext(ctx);

			} catch (Exception e) {
				Log.d(TAG, "Init Exception:" + e.toString());
			}
		}

		if (null != sdk) {
			Log.i(TAG, "uniPay begin");
			res = sdk.subsPay(payment, ctx, cb);
			Log.i(TAG, "UniPay res = " + res);
		}

		return res;
	}

	/** {@inheritDoc} **/
	@Override
	public int uniPayExt(Payment org, Context ctx,
			CallbackListener<PayResult> cb) {
		// Same lazy-load and forward pattern as the other payment methods; -1 means nothing was
		// forwarded.
		int res = -1;

		
		if (sdk == null) {
			try {
				startCotext(ctx);

			} catch (Exception e) {
				Log.d(TAG, "Init Exception:" + e.toString());
			}
		}

		if (null != sdk) {
			Log.i(TAG, "uniPay begin");
			res = sdk.uniPayExt(org, ctx, cb);
			Log.i(TAG, "UniPay res = " + res);
		}

		
		return res;
	}

	/**
	 * Does nothing on this wrapper; startCotext passes the path to the loaded instance instead.
	 */
	@Override
	public void setDexPath(String dexpath) {

	}

	/**
	 * Does nothing on this wrapper; startCotext gives the resources to the loaded instance
	 * directly.
	 */
	@Override
	public void setResource(SdkResources res) {

	}

	/**
	 * Loads the dynamic SDK and hands its class loader and resources to the
	 * proxy components.
	 */
	public void startCotext(Context context) {
		Log.i(TAG, "startCotext");
		try {
			// Prepares the SDK file first, because getSdkLoadPath below reads the path that this
			// step sets up.
			updateDynamicAPK(context);
		} catch (IOException e) {
			Log.d(TAG, "exception" + e.getMessage());
		}

		String dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE)
				.getAbsolutePath();
		// The same path feeds both the class loader and the resource loader, so code and resources
		// come from one file.
		String dexPath = SdkUtils.getSdkLoadPath();
		Log.d(TAG, "dexOutputDir = " + dexOutputDir);

		// 加载SDK的dex文件，返回ClassLoader实例
		ClassLoader localClassLoader = SdkClassLoader.getClassLoader(context,
				dexPath);
		// The loader must be stored before the proxies receive it and before it is used to load
		// the SDK class.
		mClassLoader = localClassLoader;
		Log.d(TAG, "mClassLoader = " + mClassLoader);

		// The proxy classes get the loader through static fields, so one load serves every
		// activity and service proxy.
		ProxyActivity.mClassLoader = mClassLoader;
		ProxyService.mClassLoader = mClassLoader;
		ProxyUSSDService.mClassLoader = mClassLoader;
		ProxyServicePlusA.mClassLoader = mClassLoader;
		ProxyServicePlusB.mClassLoader = mClassLoader;
		ProxyServicePlusC.mClassLoader = mClassLoader;

		// If loading fails, the exception is only logged and sdk keeps its previous value. If that
		// value is null, the sdk.setResource call below throws, and the exception reaches the
		// catch in the calling method.
		try {
			// 通过ClassLoader获取到SDK中com.huawei.digital.tv.Payment的实例
			sdk = (CommplatformInterface) mClassLoader
					.loadClass("com.huawei.digital.tv.Payment").newInstance();
		} catch (Exception localException) {
			Log.d(TAG, "exception:" + localException.getMessage());
		}

		// 加载SDK的资源，返回SdkResources实例
		SdkResources sdkres = SdkResources.getResources(context, dexPath);

		// 把SDK的资源和路径交给SDK实例，并设置各代理类的Resources
		sdk.setResource(sdkres);
		// The loaded instance receives the path after its resources.
		sdk.setDexPath(dexPath);
		// Each proxy receives the same Resources object that the loaded SDK uses, so they resolve
		// the SDK's own resources rather than the host app's.
		ProxyActivity.mResource = sdkres.getResources();
		ProxyService.mResource = sdkres.getResources();
		ProxyUSSDService.mResource = sdkres.getResources();
		ProxyServicePlusA.mResource = sdkres.getResources();
		ProxyServicePlusB.mResource = sdkres.getResources();
		ProxyServicePlusC.mResource = sdkres.getResources();
	}

}
