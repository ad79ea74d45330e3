/*
 * Fetches the enrollment-type list for provinces from the server. It builds an HttpInput,
 * serializes it with the objectMapper shared from BaseInterface, sends it through httpInfoClient,
 * then parses the reply into ProvinceEnrollInfo entries and checks the result code before
 * returning them.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.data.bean.ProvinceEnrollInfo;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputList;
import com.talletia.common.ResultChecker;

import java.util.List;

public class AppConfigInterface extends BaseInterface {
	public static List<ProvinceEnrollInfo> getProvinceEnrollInfo() throws Exception {
		// 内部请求对象
		HttpInput<String> input = new HttpInput<>(-1);
		input.put("enrollTypeVersion", 0);
		String entity = objectMapper.writeValueAsString(input);
		String httpResponse = httpInfoClient.request(ServerHost.url("http://www.server.example/working/common/getEnrollTypeList"), entity);
		HttpOutputList<ProvinceEnrollInfo> enrollinfo = objectMapper.readValue(httpResponse,
				new TypeReference<HttpOutputList<ProvinceEnrollInfo>>() {
				});
		// The result code is checked before the list is returned; because this path calls the HTTP
		// client directly, it skips the TestLog calls made in BaseInterface.fromHttp.
		ResultChecker.checkResult(enrollinfo.getRESULT());
		return enrollinfo.getList();
	}
}
