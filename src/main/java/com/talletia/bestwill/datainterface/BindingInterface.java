/*
 * Singleton access point for the binding-information request. getBindingInformationsResponse sends
 * the two user ids as userIdFrom and userIdTo through BaseInterface.fromHttp, which checks the
 * result code, then unwraps the data payload from the HttpOutputPojo reply.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import com.talletia.bestwill.datainterface.res.BindingInformationsResponse;

public class BindingInterface extends BaseInterface {
	/**
	 * Created eagerly at class load; the private constructor leaves getBindingInterface as the
	 * only way to obtain the instance.
	 */
	private static BindingInterface BindingInterface = new BindingInterface();

	private BindingInterface() {

	}

	public static BindingInterface getBindingInterface() {
		return BindingInterface;
	}

	public BindingInformationsResponse getBindingInformationsResponse(int fromId, int bindingId) throws Exception {
		String url = ServerHost.url("http://www.server.example/working/user/getBindingInformation");
		// The URL goes into the HttpInput itself because the public fromHttp reads its target from
		// input.getUrl().
		HttpInput<String> input = new HttpInput<>(-1, url);
		input.put("userIdFrom", fromId);
		input.put("userIdTo", bindingId);
		return fromHttp(input, new TypeReference<HttpOutputPojo<BindingInformationsResponse>>() {
		}).getData();
	}
}
