package com.sdk.commplatform;

import android.content.Context;

import com.sdk.commplatform.entry.AppInfo;
import com.sdk.commplatform.entry.AppInfoInt;
import com.sdk.commplatform.entry.CyclePayment;
import com.sdk.commplatform.entry.PayResult;
import com.sdk.commplatform.entry.Payment;
import com.sdk.commplatform.entry.PaymentState;
import com.sdk.commplatform.entry.QueryPayment;
import com.sdk.commplatform.framework.util.SdkResources;
import com.sdk.commplatform.listener.CallbackListener;

/******************************************************************************
 * Payment interface of the SDK: initialization, subscription, cancelling a
 * subscription, payment and payment query. Results are delivered to the
 * given CallbackListener.
 ******************************************************************************/
public interface CommplatformInterface {

	/**Screen orientation value. Used for initialize SDK.**/
	public static final int SCREEN_ORIENTATION_PORTRAIT = 0;

	public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;

	public static final int SCREEN_ORIENTATION_AUTO = 2;


	/**
	 * Initializes the SDK with an AppInfo.
	 * 
	 * @param direction
	 *            screen orientation, one of the SCREEN_ORIENTATION_ values.
	 * @param cpinfo
	 *            AppInfo entity.
	 * @param cb
	 *            callback method
	 */
	void Init(int direction, AppInfo cpinfo, CallbackListener<Integer> cb);

	/**
	 * Initializes the SDK with an AppInfoInt.
	 * 
	 * @param direction
	 *            screen orientation, one of the SCREEN_ORIENTATION_ values.
	 * @param cpinfo
	 *            AppInfoInt entity.
	 * @param cb
	 *            callback method
	 */
	void Init(int direction, AppInfoInt cpinfo, CallbackListener<Integer> cb);

	/**
	 * Starts a subscription payment.
	 * 
	 * @param payment
	 *            cyclePay entity class
	 * @param context
	 *            context
	 * @param cb
	 *            callback method
	 * @return result code
	 */
	int subsPay(CyclePayment payment, Context context, CallbackListener<PayResult> cb);

	/**
	 * Cancels a subscription.
	 * 
	 * @param subscriptionId
	 *            user subscriptionId
	 * @param context
	 *            context
	 * @param cb
	 *            callback method
	 * @return result code
	 */
	int cancelCyclePay(String subscriptionId, Context context,
			CallbackListener<PayResult> cb);

	/**
	 * Starts a payment.
	 * 
	 * @param org
	 *            Payment entity class
	 * @param ctx
	 *            context
	 * @param cb
	 *            callback method
	 * @return result code
	 */
	int uniPayExt(Payment org, Context ctx, CallbackListener<PayResult> cb);

	/**
	 * get the SDK versions.
	 *
	 * @return SDK versions.
	 */
	String getSDKVersion();

	/**
	 * Queries the state of a payment.
	 * 
	 * @param query
	 *            QueryPayment entity class
	 * @param context
	 *            context
	 * @param cb
	 *            callback method
	 * @return result code
	 */
	int queryPayment(QueryPayment query, Context context,
			CallbackListener<PaymentState> cb);

	/**
	 * Sets the path of the loaded SDK file.
	 */
	void setDexPath(String dexPath);

	/**
	 * Sets the resources of the loaded SDK.
	 */
	void setResource(SdkResources res);

	/**
	 * Releases resources.
	 */
	void destroy();

}
