/*
 * Records one speed-test result as an account IP, a kbps figure and a ping. kbps starts at 0 and
 * ping at 9999 until set, the same starting values as bandKbps and delay in ServerEntity.
 */
package cn.tellanor.client.entity;

public class SpeedTestEntity {
	private String account_ip;
	private int kbps = 0;
	private int ping = 9999;

	public String getAccount_ip() {
		return account_ip;
	}

	public int getKbps() {
		return kbps;
	}

	public int getPing() {
		return ping;
	}

	public void setAccount_ip(String account_ip) {
		this.account_ip = account_ip;
	}

	public void setKbps(int kbps) {
		this.kbps = kbps;
	}

	public void setPing(int ping) {
		this.ping = ping;
	}

	@Override
	public String toString() {
		return "SpeedTestEntity{" + "account_ip='" + account_ip + '\''
				+ ", kbps=" + kbps + ", ping=" + ping + '}';
	}

}
