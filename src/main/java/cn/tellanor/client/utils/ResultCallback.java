package cn.tellanor.client.utils;

/**
 * 网页中微信扫码登录的结果（WebJsBridge.setWxUnionId）
 */
public interface ResultCallback {
	void handleResult(String unionid, String openId, String stateCode, int ret);
}
