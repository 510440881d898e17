// Stand-in for the WeChat SDK's reply base (com.tencent.mm.sdk.modelbase.BaseResp), written from its caller
// (WXEntryActivity): the error code of a reply (0 = OK). Not the vendor's code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
}
