/*
 * Stand-in for the IP lookup service that the app asks for the device's ISP and province
 * (http://ip.taobao.com/service/getIpInfo.php): stubs/netns-run resolves that name to 127.0.0.1 in
 * its network namespace, and this server answers there on port 80 with the web-API stand-in's
 * ip_info (catalogue.json). One listener a namespace: each surefire fork has a namespace of its own
 * (stubs/fork/bin/java), where the first start binds the port and keeps it; should the port be
 * taken, its holder serves the same data.
 */
package cn.tellanor.stubs;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

final class IpLookupStub {

	private static HttpServer server;

	private IpLookupStub() {
	}

	static synchronized void serve() {
		if (server != null)
			return;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (IOException taken) {
			return; // its holder serves it
		}
		server.createContext("/service/getIpInfo.php", ex -> {
			JSONObject reply = new JSONObject(true);
			reply.put("code", 0);
			reply.put("data", WebApiStub.current.data.getJSONObject("ip_info"));
			byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}
