package cn.tellanor.client.utils;

/**
 * 按返回键时关闭对话框
 */
public interface Dismissible {
	void dismiss();
}
