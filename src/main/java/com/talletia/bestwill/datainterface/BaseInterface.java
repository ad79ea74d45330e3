/*
 * Shared plumbing for the server interface classes: one static ObjectMapper and one static
 * HttpRequester, both set up in the static initializer when the class first loads. The public
 * fromHttp serializes an HttpInput to JSON, sends it to the input's own URL, parses the reply into
 * the requested HttpBase subtype, logs the URL with the error text or success, and then checks the
 * result code. Subclasses use the mapper and client directly as protected fields.
 */
package com.talletia.bestwill.datainterface;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.entity.HttpBase;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.net.HttpRequester;
import com.talletia.common.ResultChecker;

import java.io.IOException;

public class BaseInterface {

	protected static HttpRequester httpInfoClient;

	protected static ObjectMapper objectMapper;

	static {
		objectMapper = new ObjectMapper();
		// With FAIL_ON_UNKNOWN_PROPERTIES off, replies may carry fields the response classes do
		// not declare, for every type read through this mapper.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// org.json arrays put into a request (UserInterface's filter lists) are written as the JSON
		// they hold.
		objectMapper.registerModule(new JsonOrgModule());
		// The client is built from the application instance, so this class must not load before
		// BestWillApplication.getInstance() returns a usable object.
		BaseInterface.setHttpInfoClient(HttpRequester.getInstance(BestWillApplication.getInstance()));
	}

	public static <T extends HttpBase> T fromHttp(HttpInput input, TypeReference<T> typeReference)
			throws IOException, HttpException {
		T httpResponse = null;
		// Parsing runs before any result check, so a reply whose body does not fit typeReference
		// fails inside readValue before anything is logged.
		httpResponse = fromHttp(input.getUrl(), input, typeReference);
		// The error text is read only for the log line; checkResult then acts on the same RESULT
		// value.
		String errorStr = ResultChecker.getErrorMessage(httpResponse.getRESULT()) ;
		TestLog.log(input.getUrl(), errorStr == null ? "success" : errorStr);
		ResultChecker.checkResult(httpResponse.getRESULT());
		return httpResponse;
	}

	private static <T> T fromHttp(String url, Object input, TypeReference<T> typeRef)
			throws IOException, HttpException {
		// 设置输入对象
		String entity = objectMapper.writeValueAsString(input);
		T t = null;
		// 获取请求的HttpResponse

		String httpResponse = httpInfoClient.request(url, entity);

		// 转换HttpResponse为实体
		t = objectMapper.readValue(httpResponse, typeRef);
		// logTest is reached only after readValue succeeds, so a reply that fails to parse is not
		// recorded here.
		TestLog.logTest(url, entity, httpResponse);
		// 返回实体
		return t;
	}

	public static HttpRequester getHttpInfoClient() {
		return httpInfoClient;
	}

	/**
	 * Replacing the static client changes it for every subclass, and their next requests use the
	 * new one.
	 */
	public static synchronized void setHttpInfoClient(HttpRequester httpInfoClient) {
		BaseInterface.httpInfoClient = httpInfoClient;
	}
}
