package com.tellanor.clientcore;

public final class Common
{
	public static final int EC_SUCCESS = 0;
	public static final int EC_MANUAL_STOP = 100086;
	public static final int EC_TIMEOUT = 100087;
	public static final int EC_NET_CONNECT_FAILURE = 100088;
	public static final int EC_NET_BROKEN = 100089;
}
