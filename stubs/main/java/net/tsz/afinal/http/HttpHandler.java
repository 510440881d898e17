// Replacement for the afinal library (not served by Maven Central): only the members the app calls.
// Handle of a running FinalHttp request; stop() ends it (no further callbacks).
package net.tsz.afinal.http;

public class HttpHandler<T> {

	private volatile boolean stopped;

	public void stop() {
		stopped = true;
	}

	public boolean isStop() {
		return stopped;
	}
}
