package cn.tellanor.client.entity;

/**
 * 摇杆坐标, 取值 -1.0 ~ 1.0
 */
public class AXISEntity {
	public float AXIS_X;
	public float AXIS_Y;
}
