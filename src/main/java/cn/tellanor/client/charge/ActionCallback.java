package cn.tellanor.client.charge;

/**
 * 下单完成后的回调
 */
public interface ActionCallback {
	void onAction();
}
