package cn.tellanor.client.entity;

/**
 * 绑定的设备 - device_list___devices
 */
public class DeviceEntity {
	private int id;// 设备ID
	private String name;// 设备名称
	private String client_type;// 设备类型
	private long last_login_time;// 最后登录时间

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getClient_type() {
		return client_type;
	}

	public long getLast_login_time() {
		return last_login_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public void setLast_login_time(long last_login_time) {
		this.last_login_time = last_login_time;
	}
}
