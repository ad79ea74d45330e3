/*
 * Implements VipApi as a private singleton that callers reach only through a proxy made by
 * InterfaceProxyFactory. Each method fills an HttpInput, built from -1 and the endpoint address,
 * with text fields. The inherited fromHttp sends it and parses the reply into the given type.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.datainterface.api.VipApi;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputMap;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import com.talletia.bestwill.datainterface.entity.VIPShowInformationModel;
import com.talletia.bestwilldata.proxy.InterfaceProxyFactory;

public class VIPInterface extends BaseInterface implements VipApi{
    private static VIPInterface vipInstance = new VIPInterface();

    private VIPInterface() {}

    public static VipApi getVipInstance() {
        // Returns the proxy rather than the instance, so whatever the factory wraps around calls
        // applies to every VIP request.
        return (VipApi)InterfaceProxyFactory.newProxy(vipInstance);
    }

    @Override
    public String getPayId(int uerId, String passWord, String fee) throws Exception {

        HttpInput<Object> input = new HttpInput<Object>(-1, ServerHost.url("http://www.service-host.example/working/vip/getPayId"));
        input.put("userId", uerId+"");
        input.put("passWord", passWord);
        input.put("fee", fee);
        HttpOutputMap response = fromHttp(input, new TypeReference<HttpOutputMap>(){});
        // payId is cast to String, so a reply carrying a non-text payId throws ClassCastException.
        return (String) response.get("payId");
    }

    @Override
    public VIPShowInformationModel getVipInformation() throws Exception {
        HttpInput<Object> input = new HttpInput<Object>(-1, ServerHost.url("http://www.service-host.example/working/vip/getVIPInformation"));
        // This request always identifies the client as android.
        input.put("phoneType", "android");
        HttpOutputPojo<VIPShowInformationModel> response = fromHttp(input, new TypeReference<HttpOutputPojo<VIPShowInformationModel>>(){});
        return response.getData();
    }
}
