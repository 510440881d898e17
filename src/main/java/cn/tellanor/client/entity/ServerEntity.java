/*
 * Holds one server entry as plain fields. These cover ids, name, status and load values, primary
 * and backup speed-test addresses with a port, and a gsm address and port. Measured values such as
 * delay, bandwidth and the last SpeedTestEntity sit alongside them. No method links fields to each
 * other; every value changes only through its own setter. The afinal @Id annotation marks the key
 * when instances are stored through that library's SQLite mapping.
 */
package cn.tellanor.client.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

public class ServerEntity implements Serializable {
	/**
	 * afinal keys rows on server_id, not on id; the two ints are independent and nothing keeps
	 * them equal.
	 */
	@Id
	private int server_id;
	private int id;
	private String name;
	private int status;
	private int level;
	private int full_load;
	private String speed_test_addr;
	private String speed_test_addr_backup;
	private int speed_test_port;
	/**
	 * delay and max_ping start at 9999 rather than zero, so a new instance reports 9999 for both
	 * until a setter replaces them.
	 */
	private int delay = 9999;
	private int max_ping = 9999;
	/**
	 * enable starts true, so a new entry reads as enabled until setEnable(false) is called.
	 */
	private boolean enable = true;
	/**
	 * connectHoast is a separate string from gsm_addr and from the speed-test addresses; no method
	 * fills it from them.
	 */
	private String connectHoast;
	private String gsm_addr;
	/**
	 * testProgress starts at -1 rather than zero, so code reading it can tell a never-set value
	 * from an explicit 0.
	 */
	private int testProgress = -1;

	/**
	 * bandwidth is a float and bandKbps an int; they are set separately, and the class derives
	 * neither from the other.
	 */
	private float bandwidth = 0;
	private int bandKbps = 0;

	private int gsm_port;
	/**
	 * last_speed_test holds a SpeedTestEntity reference, which is null until set.
	 */
	private SpeedTestEntity last_speed_test;

	public int getBandKbps() {
		return bandKbps;
	}

	public float getBandwidth() {
		return bandwidth;
	}

	public String getConnectHoast() {
		return connectHoast;
	}

	public int getDelay() {
		return delay;
	}

	public int getFull_load() {
		return full_load;
	}

	public String getGsm_addr() {
		return gsm_addr;
	}

	public int getGsm_port() {
		return gsm_port;
	}

	public int getId() {
		return id;
	}

	public SpeedTestEntity getLast_speed_test() {
		return last_speed_test;
	}

	public int getLevel() {
		return level;
	}

	public int getMax_ping() {
		return max_ping;
	}

	public String getName() {
		return name;
	}

	public int getServer_id() {
		return server_id;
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

	public int getTestProgress() {
		return testProgress;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setBandKbps(int bandKbps) {
		this.bandKbps = bandKbps;
	}

	public void setBandwidth(float bandwidth) {
		this.bandwidth = bandwidth;
	}

	public void setConnectHoast(String connectHoast) {
		this.connectHoast = connectHoast;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setFull_load(int full_load) {
		this.full_load = full_load;
	}

	public void setGsm_addr(String gsm_addr) {
		this.gsm_addr = gsm_addr;
	}

	public void setGsm_port(int gsm_port) {
		this.gsm_port = gsm_port;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLast_speed_test(SpeedTestEntity last_speed_test) {
		this.last_speed_test = last_speed_test;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMax_ping(int max_ping) {
		this.max_ping = max_ping;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setServer_id(int server_id) {
		this.server_id = server_id;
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

	public void setTestProgress(int testProgress) {
		this.testProgress = testProgress;
	}

	@Override
	public String toString() {
		// Prints every field and nests last_speed_test's own toString, so an unset test shows as
		// null inside the output.
		return "ServerEntity{" + "server_id=" + server_id + ", id=" + id
				+ ", name='" + name + '\'' + ", status=" + status + ", level="
				+ level + ", full_load=" + full_load + ", speed_test_addr='"
				+ speed_test_addr + '\'' + ", speed_test_addr_backup='"
				+ speed_test_addr_backup + '\'' + ", speed_test_port="
				+ speed_test_port + ", delay=" + delay + ", max_ping="
				+ max_ping + ", enable=" + enable + ", connectHoast='"
				+ connectHoast + '\'' + ", gsm_addr='" + gsm_addr + '\''
				+ ", testProgress=" + testProgress + ", bandwidth=" + bandwidth
				+ ", bandKbps=" + bandKbps + ", gsm_port=" + gsm_port
				+ ", last_speed_test=" + last_speed_test + '}';
	}
}
