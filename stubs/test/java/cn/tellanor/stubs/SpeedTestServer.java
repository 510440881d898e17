/*
 * Stand-in for the service's speed-test endpoint (speed_test_addr:speed_test_port of each region), on
 * 127.0.0.1 only: it accepts a TCP connection (the app's latency test times the connect) and streams
 * bytes for half a second, then closes (the app's bandwidth test counts what it reads until the end).
 */
package cn.tellanor.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

final class SpeedTestServer {

	private final ServerSocket socket;

	SpeedTestServer() throws IOException {
		socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Socket client = socket.accept();
					Thread send = new Thread(() -> stream(client), "speed-test");
					send.setDaemon(true);
					send.start();
				} catch (IOException closed) {
					return;
				}
			}
		}, "speed-test-accept");
		accept.setDaemon(true);
		accept.start();
	}

	private static void stream(Socket client) {
		byte[] chunk = new byte[32 * 1024];
		try (Socket c = client; OutputStream out = c.getOutputStream()) {
			for (int i = 0; i < 20; i++) {
				out.write(chunk);
				out.flush();
				Thread.sleep(25);
			}
		} catch (IOException | InterruptedException gone) {
			// the app closed its end (a latency probe) or stopped reading
		}
	}

	int port() {
		return socket.getLocalPort();
	}

	void stop() throws IOException {
		socket.close();
	}
}
