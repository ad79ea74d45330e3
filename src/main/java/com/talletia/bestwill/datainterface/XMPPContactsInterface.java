/*
 * Fetches contact data for a user by posting JSON to the server and unpacking the typed reply.
 * Each of the three static methods follows the same steps. It builds an HttpInput with MSG -1 and
 * puts the ids in as extras, serializes that with the inherited objectMapper, and posts it through
 * httpInfoClient to the address that ServerHost.url resolves. It then reads the reply into an
 * HttpOutputPojo or HttpOutputList. RESULT goes to ResultChecker.check before the payload is
 * handed back.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputList;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import com.talletia.bestwill.datainterface.entity.POJOContactUserDetail;
import com.talletia.bestwill.datainterface.res.ContactUserInfo;
import com.talletia.common.ResultChecker;

import java.util.List;

public class XMPPContactsInterface extends BaseInterface {

    /**
     * userId and friendId go out as top-level JSON keys, because HttpInput exposes its extras
     * through an any-getter.
     */
    public static POJOContactUserDetail getContactUserInfoDetail(final int userId, final int friendId) throws Exception {
        HttpInput input = new HttpInput(-1);
        input.put("userId", userId);
        input.put("friendId", friendId);
        final String jsonIn = objectMapper.writeValueAsString(input);
        final String jsonOut = httpInfoClient.post(ServerHost.url("http://www.service.example/working/contacts/getFriendInfo"), jsonIn);
        // The anonymous TypeReference keeps the generic argument, so Jackson builds a
        // POJOContactUserDetail and not a map. Because data is @JsonUnwrapped, its fields are read
        // from the top level of the reply.
        final HttpOutputPojo<POJOContactUserDetail> httpOut = objectMapper.readValue(jsonOut, new TypeReference<HttpOutputPojo<POJOContactUserDetail>>() {
        });
        ResultChecker.check(httpOut.getRESULT());
        return httpOut.getData();
    }

    /**
     * Sends only userId. The result list comes from the reply's list through getList.
     */
    public static List<ContactUserInfo> getContactUserInfoList(final int userId) throws Exception {
        HttpInput input = new HttpInput(-1);
        input.put("userId", userId);
        final String jsonIn = objectMapper.writeValueAsString(input);
        final String jsonOut = httpInfoClient.post(ServerHost.url("http://www.service.example/working/contacts/getFriendsList"), jsonIn);
        final HttpOutputList<ContactUserInfo> httpOut = objectMapper.readValue(jsonOut, new TypeReference<HttpOutputList<ContactUserInfo>>() {
        });
        ResultChecker.check(httpOut.getRESULT());
        return httpOut.getList();
    }

    /**
     * Same request and parsing as getContactUserInfoList, posted to a different endpoint.
     */
    public static List<ContactUserInfo> getContactUserInfoListNew(final int userId) throws Exception {
        HttpInput input = new HttpInput(-1);
        input.put("userId", userId);
        final String jsonIn = objectMapper.writeValueAsString(input);
        final String jsonOut = httpInfoClient.post(ServerHost.url("http://www.service.example/working/contacts/getNewFriendsList"), jsonIn);
        final HttpOutputList<ContactUserInfo> httpOut = objectMapper.readValue(jsonOut, new TypeReference<HttpOutputList<ContactUserInfo>>() {
        });
        ResultChecker.check(httpOut.getRESULT());
        return httpOut.getList();
    }

}
