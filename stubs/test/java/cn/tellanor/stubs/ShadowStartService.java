// The host's service starts (a Robolectric shadow of ContextImpl): Android keeps a started service running until it is
// stopped, while Robolectric only records the calls; this keeps the services that the app started and hasn't stopped,
// for ShadowRunningApp to list; Host.startApi forgets them for each test (a new process).
package cn.tellanor.stubs;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowStartService extends ShadowContextImpl {

	static final Set<ComponentName> started = ConcurrentHashMap.newKeySet();

	@Implementation
	protected ComponentName startService(Intent service) {
		ComponentName name = super.startService(service);
		started.add(service.getComponent());
		return name;
	}

	@Implementation
	protected boolean stopService(Intent service) {
		started.remove(service.getComponent());
		return super.stopService(service);
	}
}
