package cn.tellanor.client.view;

/**
 * 获取view时需要实现的方法
 */
public interface ShadowCallBack {
	/**
	 * 初始化界面
	 */
	public void initView();
	/**
	 * 更新数据
	 */
	public void updateData();
	
	/**
	 * 初始化事件监听器
	 */
	public void initListener();
	
	/**
	 * 销毁资源
	 */
	public void destroy();
}
