// Stand-in for the native PathLib library behind ConStantUrl (a Robolectric shadow): the web API's base URL is this
// machine's web-API stand-in, http://127.0.0.1:<port>/, the port from the system property tellanor.api.port (default
// 8765). The setting perf_key_host_address still wins, as ConStantUrl.getHostUrl has it.
package cn.tellanor.stubs;

import cn.tellanor.client.utils.ConStantUrl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConStantUrl.class)
public class ShadowConStantUrl {

	@Implementation
	protected String TellanorURLBASE() {
		return "http://127.0.0.1:" + Integer.getInteger("tellanor.api.port", 8765) + "/";
	}

	@Implementation
	protected String GetTellanorIntroduce() {
		return "Tellanor 云游戏：无需下载，在电视上用手柄即点即玩云端游戏。";
	}
}
