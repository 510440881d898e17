// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq): the common type of the
// requests that IWXAPI.sendReq takes (SendAuth.Req, PayReq). Not the vendor's code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
