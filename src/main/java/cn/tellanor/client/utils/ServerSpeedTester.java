/*
 * Measures each server's latency from TCP connect times and its download throughput by reading
 * from a socket for a fixed time, and writes the results back onto the ServerEntity objects. The
 * constructor loads the servers from the database, applies ping values cached in preferences,
 * sorts, notifies the listener and then starts the region-list HTTP request. checkNewRegions
 * decides whether a fresh latency run is needed and sets pingRunning, the flag that keeps
 * pingServer looping. Static flags (testing, pingRunning, speedTestActive) are shared across
 * instances and with the static measure methods.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.os.Handler;

import cn.tellanor.client.entity.ServerEntity;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.http.AjaxParams;

public class ServerSpeedTester {
	private static HttpRequestTask regionRequest;
	public List<ServerEntity> serverList;
	Context context;
	ServerListListener2 callback;
	/**
	 * Set true by testBandwidth and cleared in its finally block, so it only reflects an
	 * in-progress instance test.
	 */
	public static boolean testing = false;
	/**
	 * Keeps pingServer's loop alive; clearing it makes a running pingServer return without
	 * recording a result.
	 */
	public static boolean pingRunning = false;
	/**
	 * Clearing it makes measureBandwidth stop at its next successful read.
	 */
	public static boolean speedTestActive = true;
	int enabledCount = 0;
	private String testAddress, testPort;

	Set<String> localIpCache;
	/**
	 * Output of applyLocalCache: true when the last server looked up matched a cached entry.
	 */
	private boolean localCacheHit;

	private int retryCount = 0;

	/**
	 * Checked by testBandwidth only after a read returns data, so a read that is blocking is not
	 * interrupted.
	 */
	public boolean cancelled = false;

	/**
	 * Total latency sampling time per server in milliseconds; pingInterval is the pause before
	 * each connect attempt.
	 */
	public long pingTimeout = 10000;
	public int refreshInterval = 1000;// 刷新间隔 毫秒
	public int pingInterval = 1500;

	/**
	 * With the defaults: (int)((10000 + 1500) / 1000.0) + 1 = 11 + 1 = 12.
	 */
	public int roundCount = (int) ((pingTimeout + pingInterval) / (refreshInterval * 1.0)) + 1;

	/**
	 * With the defaults: (int)(10000 / 1500.0) + 1 = 6 + 1 = 7 ping attempts per server at most.
	 */
	private int pingRounds = (int) (pingTimeout / (pingInterval * 1.0)) + 1;

	/**
	 * Divides by 1024 and rounds half-down to one decimal, turning the kbit/s figure from the
	 * bandwidth tests into roughly Mbps; e.g. 2000 / 1024 = 1.953125 gives 2.0.
	 */
	public static float toBandwidth(double avg) {
		return new BigDecimal(avg / 1024.0 / 1.0).setScale(1, BigDecimal.ROUND_HALF_DOWN).floatValue();
	}

	public static ServerSpeedTester instance;

	/**
	 * Lazy singleton, not synchronized; it is built with a null listener, so the constructor's
	 * cached-list notification is skipped, but the HTTP request and the refresh posting still
	 * happen.
	 */
	public static ServerSpeedTester getInstance(Context ctx) {
		if (instance == null) {
			instance = new ServerSpeedTester(ctx, null);
		}
		return instance;
	}

	/**
	 * A no-argument Handler binds to the creating thread's Looper, so instances must be
	 * constructed on a Looper thread.
	 */
	Handler handler = new Handler();

	Runnable refreshTask = new RefreshTask(this);

	public ServerSpeedTester(Context ctx, ServerListListener2 cb) {
		// Works here because field initializers, including handler and refreshTask, run before the
		// constructor body.
		handler.postDelayed(refreshTask, refreshInterval);
		context = ctx;
		testing = false;
		callback = cb;
		serverList = DbHolder.getInstance(context).findAll(ServerEntity.class);
		Logger2.log("serverList size===>" + serverList.size());
		UserPreferences prefs = UserPreferences.getInstance(context);
		// Entries are "address#ping" strings, as parsed by applyLocalCache.
		localIpCache = prefs.getServerPingKeys();
		if (callback != null) {// 有本地就替换为本地的ping值，按顺序排号显示
			if (localIpCache != null) {
				for (int i = 0; i < serverList.size(); i++) {
					ServerEntity server = serverList.get(i);
					// Only servers with status 1 receive cached values.
					if (1 == server.getStatus()) {
						applyLocalCache(server);
					}
				}
				sortServers();// 应用 缓存 排序并返回
			}
			callback.onServerListLoaded(serverList); // 直接显示服务器
		}

		AjaxParams params = new AjaxParams();
		params.put("m", "Client");
		params.put("deviceid", UserPreferences.getInstance(context).getUuid());
		params.put("a", "region_list");
		params.put("logintoken", UserPreferences.getInstance(context).getLoginToken());
		params.put("province_id", prefs.getProvinceId());
		params.put("isp_id", prefs.getIspId());
		Logger2.log("服务器URL==>" + ConStantUrl.getInstance(context).getHostUrl());

		// The response is handled by RegionListResponder, which receives this tester and the
		// listener.
		regionRequest = new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, false, new RegionListResponder(this, cb));
		regionRequest.execute();

	}

	/** 检测是否有新区服务器，有新区，则重新启动ping */
	final boolean checkNewRegions() {
		// Counts status-1 servers that have a speed-test address. While no miss has been found it
		// applies the cache to each one. The first cache miss sets has and stops further lookups.
		// A missing cache also forces a full run.
		boolean has = false;
		int newRegionTimes = 0;
		for (int i = 0; i < serverList.size(); i++) {
			ServerEntity server = serverList.get(i);
			if (1 == server.getStatus() && server.getSpeed_test_addr() != null) {
				newRegionTimes++;
				if (!has && localIpCache != null) {// 有本地缓存，而且没发现新区服务器，就找下是不是有新区服务器
					applyLocalCache(server);
					if (!localCacheHit) {
						Logger2.log("发现新区 ip = " + server.getSpeed_test_addr() + ",测全部延时");
						has = true;
					} else {
						has = false;
					}
				}
			}
		}

		if (localIpCache == null) {
			has = true;
		}

		if (!has) {// 全部有缓存
			Logger2.log("检测到所有服务器的ping值已存本地直接显示");
			sortServers();// 应用 缓存 排序并返回
		} else { // 有新区服务器时
			// Reports the number of testable servers and enables pingServer's loop.
			callback.onCodeReceived(newRegionTimes);
			pingRunning = true;
		}
		return has;
	}

	/** 对服务器列表根据ping值进行排序 */
	final void sortServers() {
		// The lock is held only while the sort thread is started, not while ServerSortTask runs.
		synchronized (this) {
			new Thread(new ServerSortTask(this)).start();
		}
	}

	/**
	 * Matches an entry whose address equals either the primary or the backup address.
	 * Integer.parseInt throws on a non-numeric ping part. A cached ping of 999 or more is treated
	 * as unreachable (null host), but the delay is still set to it.
	 */
	private void applyLocalCache(ServerEntity server) {
		localCacheHit = false;
		for (String item : localIpCache) {
			String[] ips = item.split("#");
			if (2 == ips.length) {
				if (ips[0].equals(server.getSpeed_test_addr()) || ips[0].equals(server.getSpeed_test_addr_backup())) {
					Logger2.log("已存本地ip：==> " + ips[0] + ", " + server.getName());
					int ping = Integer.parseInt(ips[1]);
					if (ping >= 999) {
						server.setConnectHoast(null);
					} else {
						server.setConnectHoast(ips[0]);
					}
					server.setDelay(ping);
					server.setMax_ping(server.getDelay());
					localCacheHit = true;
					break;
				}
			}
		}
	}

	public void pingServer(ServerEntity server) {
		String host = server.getSpeed_test_addr();
		long connectTime = 0L;
		long maxPingTime = 0L;
		// Starts at 1500, the same value as the connect timeout, so any successful sample can only
		// lower it.
		long minPingTime = 1500;
		int i = 0;
		long begTime = System.currentTimeMillis();
		Logger2.log("开始 ：" + " -------------- " + server.getName() + " : " + host + " --------------");
		// Each pass sleeps pingInterval and then connects, so a 10000 ms window allows about seven
		// attempts before the elapsed check ends the loop.
		while (pingRunning) {
			try {
				Thread.sleep(pingInterval);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			Socket socket = new Socket();
			try {
				socket.setTcpNoDelay(true);
				long beforeTime = System.currentTimeMillis();
				int timeoutMs = 1500;
				socket.connect(new InetSocketAddress(host, server.getSpeed_test_port()), timeoutMs);
				long afterTime = System.currentTimeMillis();
				long pingTime = afterTime - beforeTime;
				maxPingTime = Math.max(pingTime, maxPingTime);
				minPingTime = Math.min(pingTime, minPingTime);
				connectTime += pingTime;// 累加 计算平均值
				i++;
				socket.close();
				Logger2.log("测速结果 " + server.getName() + ":" + host + " 时间  = " + (afterTime - begTime) + ", i = " + i + " --延迟 -- " + pingTime);
				// Keeps sampling until pingTimeout has passed since begTime; only then is the
				// result stored.
				if (afterTime - begTime < (pingTimeout)) {
					continue;
				}
				recordPingResult(server, connectTime, i, maxPingTime, minPingTime, host);
				return;
			} catch (IOException e) {
				Logger2.log("测速结果 其他错误 :" + host + ", " + i + "/" + server.getName() + "/" + host + ", " + e.getLocalizedMessage());
				// After any failure, later attempts and the recorded host use the backup address.
				host = server.getSpeed_test_addr_backup();
				if (System.currentTimeMillis() - begTime < (pingTimeout))// 多少秒后超时
				{
					continue;
				} else {
					recordPingResult(server, connectTime, i, maxPingTime, minPingTime, host);
					return;
				}
			}
		}
		Logger2.log("PingHost不测延时 i = " + i);
	}

	private void recordPingResult(ServerEntity server, long total, int ip, long max, long min, String ipName) {
		float avg;
		int ping;
		// The result is accepted only if there was at least one success and the mean is below 1500
		// ms, e.g. total 240 over 4 samples gives 60. A mean between 0 and 1 is rounded up to 1.
		// Otherwise 9999 marks the server unreachable.
		if (0 != total && ip * 1500 > total) {
			avg = (float) (total * 1.0 / ip);
			ping = (int) (avg < 1 && avg > 0 ? 1 : avg);
			Logger2.log("ping 结果 connectTime/avg/max/min  /name/ip ===> " + ip + "/" + ping + "/" + max + "/" + min + "  /" + server.getName() + "/" + ipName);
			server.setDelay(ping);
			server.setMax_ping((int) max);
			server.setConnectHoast(ipName);
		} else {
			Logger2.log("ping 结果 无法连接 connectTime/avg/max/min  /name/ip ===> " + ip + "/" + min + "/" + max + "/" + min + "  /" + server.getName() + "/" + ipName);
			server.setDelay(9999);
			server.setMax_ping(9999);
			server.setConnectHoast(null);
		}
	}

	public static void measureDelay(ServerEntity server, int samples, int timeoutMs, boolean checkRetry, ServerRequestCallback cb) {
		// The first IOException on the primary address restarts the whole measurement on the
		// backup. Failures on the backup disable the server but keep sampling.
		String host = checkRetry ? server.getSpeed_test_addr_backup() : server.getSpeed_test_addr();
		long total = 0L;
		long maxTime = 0L;
		for (int i = 0; i < samples; i++) {
			try {
				Thread.sleep(150);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			Socket socket = new Socket();
			try {
				socket.setTcpNoDelay(true);
				long beforeTime = System.currentTimeMillis();
				socket.connect(new InetSocketAddress(host, server.getSpeed_test_port()), timeoutMs);
				long afterTime = System.currentTimeMillis();
				long currentDelay = afterTime - beforeTime;
				maxTime = Math.max(currentDelay, maxTime);
				Logger2.log(server.getSpeed_test_addr() + "--《》《》《》《》《延迟" + currentDelay);
				total += currentDelay;
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
				if (!checkRetry) {
					Logger2.log(i + "  重试===》" + server.toString());
					measureDelay(server, samples, timeoutMs, true, cb);
					return;
				}
				server.setEnable(false);
				cb.onTestFailed();
			}
		}

		if (0L != total) {
			// Divides by samples, counting failed ones, which add 0; e.g. 4 samples totalling 200
			// ms give 50.
			float avg = (float) (total * 1.0 / samples);
			int last = (int) (avg < 1 && avg > 0 ? 1 : avg);
			Logger2.log(host + "  total==>" + total + "---ava>" + (last) + "    max" + maxTime + "  " + checkRetry);
			server.setDelay(last);
			server.setMax_ping((int) maxTime);
			server.setConnectHoast(host);
		} else {
			server.setDelay(9999);
			server.setMax_ping(9999);
			server.setConnectHoast(null);
		}
		if (cb != null) {
			cb.onServerReady(server);
		}
	}

	public static void measureBandwidth(ServerEntity server, int timeoutMs, int sampleRate, boolean checkRetry, ServerTestListener cb) {
		speedTestActive = true;
		int total = 0;
		long begTime = System.currentTimeMillis();
		String host = server.getSpeed_test_addr();
		int port = server.getSpeed_test_port();
		// The backup address is used when retrying, or directly when checkRetry is true.
		if (checkRetry) {
			host = server.getSpeed_test_addr_backup();
			Logger2.log("连备用地址" + host);
		}
		Logger2.log("测速地址........." + host);
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), timeoutMs);
			// The clock is reset after connecting so connection setup time is excluded from
			// throughput.
			begTime = System.currentTimeMillis();

			double elapsed;
			int prevProgress = 0, currProgress = 0;
			byte[] buff = new byte[512];
			while (true) {
				int nread = socket.getInputStream().read(buff, 0, buff.length);
				if (nread > 0) {
					if (speedTestActive) {
						total += nread;
						elapsed = (System.currentTimeMillis() - begTime) / 1.0;
						// sampleRate is the test length in ms; progress is its elapsed percentage,
						// e.g. 2500 of 5000 ms gives 50. Listeners hear only when the integer
						// percentage changes.
						currProgress = (int) (elapsed / sampleRate * 100);
						int inc = currProgress - prevProgress;
						if (currProgress != prevProgress) {
							Logger2.log("mProgress===>" + currProgress);

							server.setTestProgress(currProgress);
							if (cb != null) {
								cb.onServerRejected(server);
							}
							// The stop check runs only on a progress change, so the test ends at
							// the first change after sampleRate ms, at end of stream, or when
							// speedTestActive is cleared.
							if (elapsed > sampleRate) {
								break;
							}
							prevProgress += inc;
						}
					} else {
						break;
					}
				} else if (nread <= 0) {
					break;
				}
			}
			socket.close();

		} catch (IOException e) {
			Logger2.log("测速异常。。。" + e.toString());
			// On failure with the primary address, progress is reset, onFinish is called and the
			// test reruns on the backup.
			if (!host.equals(server.getSpeed_test_addr_backup())) {
				server.setTestProgress(0);
				server.setTestProgress(0);

				if (cb != null) {
					cb.onFinish();
				}
				measureBandwidth(server, timeoutMs, sampleRate, true, cb);
				return;
			}

			// A failure on the backup still falls through, so a result (zero if nothing was read)
			// and onServerAccepted are reported after onStart.
			testing = false;
			if (cb != null) {
				cb.onStart();
			}

			e.printStackTrace();
		} catch (Exception e) {
			if (cb != null) {
				cb.onStart();
			}
			Logger2.log("测速异常1。。。" + e.toString());
		} finally {
			testing = false;
		}

		long expireTime = System.currentTimeMillis() - begTime;
		Logger2.log(testing + "总大小" + total + "---" + expireTime);

		server.setTestProgress(100);

		// Bytes times 8 divided by milliseconds gives bits per ms, i.e. kbit/s; e.g. 1,250,000
		// bytes in 5000 ms gives 2000. Math.max avoids dividing by zero.
		double avg = total * 8.0 / 1024.0 / Math.max(expireTime, 1) * 1024.0;
		server.setBandKbps((int) avg);
		server.setBandwidth(toBandwidth(avg));
		if (cb != null) {
			cb.onServerAccepted(server);
		}
		Logger2.log(expireTime + "  bandwidth is -------" + avg / 1024.0 + "Mbps. ");
	}

	/** 带宽检测 */
	public void testBandwidth(ServerEntity server, int timeoutMs, int sampleRate, boolean checkRetry) {
		testing = true;
		int total = 0;
		long begTime = System.currentTimeMillis();
		testAddress = server.getSpeed_test_addr();
		testPort = server.getSpeed_test_port() + "";
		if (checkRetry) {
			testAddress = server.getSpeed_test_addr_backup();
			Logger2.log("连备用地址" + testAddress);
		}
		Logger2.log("测速地址........." + testAddress);

		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(testAddress, server.getSpeed_test_port()), timeoutMs);
			begTime = System.currentTimeMillis();

			double elapsed;
			int prevProgress = 0, currProgress = 0;
			byte[] buff = new byte[512];
			while (true) {
				int nread = socket.getInputStream().read(buff, 0, buff.length);
				if (nread > 0) {
					if (cancelled)
						break;
					total += nread;
					elapsed = (System.currentTimeMillis() - begTime) / 1.0;
					currProgress = (int) (elapsed / sampleRate * 100);
					int inc = currProgress - prevProgress;
					if (currProgress != prevProgress) {
						server.setTestProgress(currProgress);
						if (callback != null) {
							callback.onRecommendedServers(serverList);
						}
						if (elapsed > sampleRate) {
							break;
						}
						prevProgress += inc;
					}

				} else if (nread <= 0) {
					break;
				}
			}
			socket.close();

		} catch (IOException e) {
			Logger2.log("测速异常。。。" + e.toString());
			// Retries once on the backup address without notifying the listener first.
			if (!testAddress.equals(server.getSpeed_test_addr_backup())) {
				server.setTestProgress(0);
				server.setTestProgress(0);

				testBandwidth(server, timeoutMs, sampleRate, true);
				return;
			}

			testing = false;
			e.printStackTrace();
		} catch (Exception e) {
			Logger2.log("测速异常1。。。" + e.toString());
		} finally {
			testing = false;
		}

		long expireTime = System.currentTimeMillis() - begTime;
		Logger2.log(testing + "总大小" + total + "---" + expireTime);
		server.setTestProgress(100);
		server.setTestProgress(100);
		double avg = total * 8.0 / 1024.0 / Math.max(expireTime, 1) * 1024.0;
		server.setBandKbps((int) avg);
		server.setBandwidth(toBandwidth(avg));
		if (callback != null) {
			callback.onServerTested(server);
			callback.onProvinceServers(serverList);
			// A zero rate also resets the latency to the 9999 sentinel before the region list is
			// republished.
			if (server.getBandKbps() <= 0) { // 服务器不可连接时重置延迟
				server.setDelay(9999);
				server.setMax_ping(9999);
				server.setConnectHoast(null);
				callback.onRegionServers(serverList);
			}
		}
		Logger2.log(expireTime + "  bandwidth is -------" + avg / 1024.0 + "Mbps. ");
	}

}
