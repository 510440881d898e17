// Stand-in for the Coocaa pay SDK (com.coocaa.ccapi.CcApi), written from its callers CoocaaPayFragment and
// CoocaaPurchaseCallback. Billing stand-in: no Coocaa pay service is here, so a purchase is never paid;
// it answers as the service answers an unpaid order, status 1 (failed), with the order's own data.
package com.coocaa.ccapi;

import android.content.Context;

public class CcApi {
	/** pBack status: 0 paid, 1 failed, other: exception */
	private static final int STATUS_FAILED = 1;

	public interface PurchaseCallBack {
		void pBack(int status, String msg, String transcationID, String productName, double amount,
				String productType, String userName);
	}

	public CcApi(Context context) {
	}

	public void purchase(OrderData data, PurchaseCallBack callback) {
		callback.pBack(STATUS_FAILED, "not paid", data.tradeId, data.productName, data.amount,
				data.productType, null);
	}
}
