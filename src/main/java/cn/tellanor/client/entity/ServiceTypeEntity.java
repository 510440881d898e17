/*
 * Identifies one device service on the local network by port, IP address, device name and user id.
 * equals compares two such entries field by field, and toString prints all four fields.
 */
package cn.tellanor.client.entity;

import java.io.Serializable;

/**
 * 用于标示局域网的设备服务
 */
public class ServiceTypeEntity implements Serializable {
	private int port;
	private String ipAddress;
	private String deviceName;
	private String userId;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
		// ServiceTypeEntity, even when all four fields match.
		if (getClass() != o.getClass())
			return false;
		ServiceTypeEntity other = (ServiceTypeEntity) o;
		// Each string field is compared null-safely: two nulls match, a null and a non-null
		// differ, and otherwise String.equals decides. For example, two entries with port 8000,
		// the same IP, and null deviceName and userId on both are equal.
		if (deviceName == null) {
			if (other.deviceName != null)
				return false;
		} else if (!deviceName.equals(other.deviceName))
			return false;
		if (ipAddress == null) {
			if (other.ipAddress != null)
				return false;
		} else if (!ipAddress.equals(other.ipAddress))
			return false;
		if (port != other.port)
			return false;
		if (userId == null) {
			if (other.userId != null)
				return false;
		} else if (!userId.equals(other.userId))
			return false;
		return true;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public int getPort() {
		return port;
	}

	public String getUserId() {
		return userId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "ServiceTypeEntity [port=" + port + ", ipAddress=" + ipAddress
				+ ", deviceName=" + deviceName + ", userId=" + userId + "]";
	}

}
