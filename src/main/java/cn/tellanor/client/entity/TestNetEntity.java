/*
 * Holds one network-test target: an id, name, status, primary and backup test addresses, and a
 * port. An instance is either built empty and filled by setters, or set all at once by the
 * six-argument constructor. The fields match the same-named ones in ServerEntity, but id here is a
 * String rather than an int. toString prints all six fields.
 */
package cn.tellanor.client.entity;

public class TestNetEntity {
	private String id;
	private String name;
	private int status;
	private String speed_test_addr;
	private String speed_test_addr_backup;
	private int speed_test_port;

	/**
	 * Leaves the strings null and status and port at zero, so callers using this form must set
	 * each field they need.
	 */
	public TestNetEntity() {

	}

	/**
	 * Assigns every field from its argument, with no null or range checks on the addresses or the
	 * port.
	 */
	public TestNetEntity(String id, String name, int status,
			String speed_test_addr, String speed_test_addr_backup,
			int speed_test_port) {
		this.id = id;
		this.name = name;
		this.status = status;
		this.speed_test_addr = speed_test_addr;
		this.speed_test_addr_backup = speed_test_addr_backup;
		this.speed_test_port = speed_test_port;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSpeed_test_addr() {
		return speed_test_addr;
	}

	public String getSpeed_test_addr_backup() {
		return speed_test_addr_backup;
	}

	public int getSpeed_test_port() {
		return speed_test_port;
	}

	public int getStatus() {
		return status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSpeed_test_addr(String speed_test_addr) {
		this.speed_test_addr = speed_test_addr;
	}

	public void setSpeed_test_addr_backup(String speed_test_addr_backup) {
		this.speed_test_addr_backup = speed_test_addr_backup;
	}

	public void setSpeed_test_port(int speed_test_port) {
		this.speed_test_port = speed_test_port;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "TestNetEntity [id=" + id + ", name=" + name + ", status="
				+ status + ", speed_test_addr=" + speed_test_addr
				+ ", speed_test_addr_backup=" + speed_test_addr_backup
				+ ", speed_test_port=" + speed_test_port + "]";
	}

}
