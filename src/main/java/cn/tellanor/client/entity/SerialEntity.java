package cn.tellanor.client.entity;

/**
 * 存档序列 - last_save___serial
 */
public class SerialEntity {
	private SaveEntity save;// 最新存档

	public SaveEntity getSave() {
		return save;
	}

	public void setSave(SaveEntity save) {
		this.save = save;
	}
}
