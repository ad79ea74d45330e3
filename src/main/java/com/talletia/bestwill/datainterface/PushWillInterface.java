/*
 * Static client calls that fetch, send, accept, save and delete forms listing universities and
 * majors between users, over an HTTP service that takes and returns JSON. Each method builds a
 * request object and serializes it with the shared objectMapper. It posts the result through
 * httpInfoClient to a URL passed through ServerHost.url and parses the reply with Jackson.
 * State-changing calls read a RESULT code and throw HttpException on anything but 10000, while the
 * list getters return the parsed list without checking it. The xmpp-prefixed methods wrap their
 * fields in HttpInput under a fixed message number and run checkMajorParams on form data, both
 * outgoing and returned.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.datainterface.entity.FormInfo;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import com.talletia.bestwill.datainterface.entity.Major;
import com.talletia.bestwill.datainterface.entity.University;
import com.talletia.bestwill.datainterface.req.AcceptFormInput;
import com.talletia.bestwill.datainterface.req.FormAgreeInput;
import com.talletia.bestwill.datainterface.req.FormDeleteInput;
import com.talletia.bestwill.datainterface.req.FormDetailInput;
import com.talletia.bestwill.datainterface.req.FormWithDataInput;
import com.talletia.bestwill.datainterface.req.MyFormListInput;
import com.talletia.bestwill.datainterface.req.OneFormDeleteInput;
import com.talletia.bestwill.datainterface.req.PushFormDetailInput;
import com.talletia.bestwill.datainterface.req.PushFormListInput;
import com.talletia.bestwill.datainterface.req.PushNewFormInput;
import com.talletia.bestwill.datainterface.req.ReportParamater;
import com.talletia.bestwill.datainterface.req.SaveFormInput;
import com.talletia.bestwill.datainterface.res.Base;
import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwill.datainterface.res.DataPushWrapper;
import com.talletia.bestwill.datainterface.res.FormDetail;
import com.talletia.bestwill.datainterface.res.ListWrapper;
import com.talletia.bestwill.datainterface.res.MyForm;
import com.talletia.bestwill.datainterface.res.PushForm;
import com.talletia.bestwill.datainterface.res.PushFormDetail;
import com.talletia.bestwill.datainterface.res.ReportWebPostParas;
import util.LogUtils;
import com.talletia.bestwilldata.exception.HttpException;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields of its own; every method is static and uses the objectMapper and httpInfoClient
 * inherited from BaseInterface.
 */
public class PushWillInterface extends BaseInterface {

    /**
     * Posts the user id and date and returns the list inside the ListWrapper reply; no RESULT
     * check is made, so an error reply yields whatever getList holds after parsing, and failures
     * surface only as exceptions from the post or the parse.
     */
    public static List<PushForm> getPushFormList(int userId, String date)
            throws Exception {
        // request
        PushFormListInput pushFormListInput = new PushFormListInput();
        pushFormListInput.setUserId(userId);
        pushFormListInput.setDate(date);
        String inputStr = objectMapper.writeValueAsString(pushFormListInput);
        // Most methods here post to this same URL; only the request class serialized into the body
        // differs between them.
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        ListWrapper<List<PushForm>> res = objectMapper.readValue(outputStr,
                new TypeReference<ListWrapper<List<PushForm>>>() {
                });
        return res.getList();
    }

    public static List<MyForm> getMyFormList(int userId, int index)
            throws Exception {
        // request
        MyFormListInput myFormListInput = new MyFormListInput();
        // The user id goes out as a string built by concatenation, while getPushFormList sends it
        // as an int; the field type follows each request class.
        myFormListInput.setUserid("" + userId);
        myFormListInput.setIndex(index);
        String inputStr = objectMapper.writeValueAsString(myFormListInput);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        ListWrapper<List<MyForm>> res = objectMapper.readValue(outputStr,
                new TypeReference<ListWrapper<List<MyForm>>>() {
                });
        return res.getList();
    }

    /**
     * Pages by index within one classifyId; like the other list getters it checks no result code.
     */
    public static List<PushFormDetail> getPushFormDetailAll(
            int classifyId, int index, int userId)
            throws Exception {
        // request
        PushFormDetailInput pushInput = new PushFormDetailInput();
        pushInput.setClassifyId(classifyId);
        pushInput.setIndex(index);
        pushInput.setUserid(userId + "");
        String inputStr = objectMapper.writeValueAsString(pushInput);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        ListWrapper<List<PushFormDetail>> res = objectMapper.readValue(outputStr,
                new TypeReference<ListWrapper<List<PushFormDetail>>>() {
                });
        return res.getList();
    }

    /**
     * Returns a list even though one form id is asked for, since the reply is parsed into the same
     * ListWrapper shape as the other getters.
     */
    public static List<FormDetail> getFormDetail(int formId)
            throws Exception {
        // request
        FormDetailInput input = new FormDetailInput();
        input.setId(formId);
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        ListWrapper<List<FormDetail>> res = objectMapper.readValue(outputStr,
                new TypeReference<ListWrapper<List<FormDetail>>>() {
                });
        return res.getList();
    }

    /**
     * Either returns true or throws, so the boolean carries no further information; a RESULT other
     * than 10000 becomes an HttpException holding that code.
     */
    public static boolean acceptFrom(int formId) throws Exception {
        // request
        AcceptFormInput input = new AcceptFormInput();
        input.setId(formId);
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        Base res = objectMapper.readValue(outputStr, Base.class);
        // 10000 is the only value treated as success, here and in every other call that checks
        // RESULT.
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }
        return true;
    }

    /**
     * Sends form formId from user from to user to with a message and the college list;
     * isBaseOrignFlag is passed through unchanged. Returns true or throws HttpException on a
     * non-10000 result.
     */
    public static boolean sendForm(int from, int to, int formId, String content, List<College> colleges, int isBaseOrignFlag)
            throws Exception {
        // request
        FormWithDataInput input = new FormWithDataInput();
        input.setFromId(from);
        input.setToId(to);
        input.setLastFormId(formId);
        input.setMessage(content);
        input.setCollegeList(colleges);
        input.setIsBaseOrignFlag(isBaseOrignFlag);
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        Base res = objectMapper.readValue(outputStr, Base.class);
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }

        return true;
    }

    /**
     * Serializes the caller's ready-made input as is; unlike remotePushFormStudent it sets no
     * message number on it.
     */
    public static void pushNewFormToStudent(PushNewFormInput input)
            throws Exception {
        // request
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        Base res = objectMapper.readValue(outputStr, Base.class);
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }
    }

    /**
     * The account and password travel in the request body together with the form id; the reply is
     * checked like the other Base calls.
     */
    public static boolean deleteFromDetail(int formId, String account, String pwd)
            throws Exception {
        // request
        FormDeleteInput input = new FormDeleteInput();
        input.setId(formId);
        input.setName(account);
        input.setPwd(pwd);
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        Base res = objectMapper.readValue(outputStr, Base.class);
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }
        return true;
    }

    public static boolean saveFromDetail(SaveFormInput input)
            throws Exception {
        // request
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        Base res = objectMapper.readValue(outputStr, Base.class);
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }
        // Execution reaches this line only when RESULT was 10000, so the comparison evaluates to
        // true.
        return res.getRESULT() == 10000;
    }

    /**
     * Same shape as deleteFromDetail but built from OneFormDeleteInput, with userId filling the
     * name field.
     */
    public static boolean deleteRecord(int id, String userId, String pwd)
            throws Exception {
        // request
        OneFormDeleteInput input = new OneFormDeleteInput();
        input.setId(id);
        input.setName(userId);
        input.setPwd(pwd);
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        Base res = objectMapper.readValue(outputStr, Base.class);
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }
        return res.getRESULT() == 10000;
    }

    /**
     * Like sendForm without the college list or flag, using FormAgreeInput.
     */
    public static boolean sendAgreeFrom(int from, int to, int formId, String content)
            throws Exception {
        // request
        FormAgreeInput input = new FormAgreeInput();
        input.setFromId(from);
        input.setToId(to);
        input.setLastFormId(formId);
        input.setMessage(content);
        String inputStr = objectMapper.writeValueAsString(input);
        String outputStr = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willformpush"), inputStr);
        // response
        Base res = objectMapper.readValue(outputStr, Base.class);
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }

        return true;
    }

    /**
     * Prepares, but does not send, a form-encoded POST: the caller receives the target URL and a
     * body of the form json= followed by the encoded request.
     */
    public static ReportWebPostParas getReportParamater(ReportParamater paramater) throws Exception {

        ReportWebPostParas ret = new ReportWebPostParas();

        String request = objectMapper.writeValueAsString(paramater);

        // httpInfoClient's own request encoding is applied first and URL encoding second, so
        // whatever characters the first step produces are made safe for a form body; swapping the
        // order would change what the server has to decode.
        request = httpInfoClient.encodeRequest(request);
        request = URLEncoder.encode(request, "UTF-8");

        // The json= key is prefixed after encoding so its = sign stays literal instead of being
        // escaped.
        request = "json=" + request;
        ret.setPostData(request);

        // Only the URL is resolved here and no network call is made, so connection errors appear
        // when the caller posts.
        ret.setPostUrl(ServerHost.url("http://www.service-host.example/working/voluntereport"));
        return ret;
    }

    /**
     * Returns the willFormId from the reply on success and throws HttpException with the RESULT
     * otherwise.
     */
    public static int remotePushFormStudent(PushNewFormInput input) throws Exception {

        // Writes message number 61013 into the caller's input, so the passed object is changed by
        // this call.
        input.setMsgNO(61013);
        String send = objectMapper.writeValueAsString(input);
        //request
        String receive = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willform/pushNewForm"), send);
        //response
        DataPushWrapper wrapper = objectMapper.readValue(receive, DataPushWrapper.class);
        if (wrapper.getRESULT() == 10000) {
            return wrapper.getWillFormId();
        } else {
            throw new HttpException(wrapper.getRESULT());
        }
    }


    /**
     * Builds an HttpInput under message 61013 with uidFrom and uidTo as named fields and the form
     * as its data, then returns the willFormId carried by the reply.
     */
    public static int xmppPushNewForm(int from, int to, FormInfo info) throws Exception {

        //request
        HttpInput<FormInfo> request = new HttpInput<>(61013);
        request.put("uidFrom", from);
        request.put("uidTo", to);
        request.setData(info);
        // Filtering runs on info itself before serialization, so majors lacking a code or name are
        // removed from the caller's FormInfo as well.
        checkMajorParams(info);

        String send = objectMapper.writeValueAsString(request);
        String receive = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willform/pushNewForm"), send);
        //response
        DataPushWrapper wrapper = objectMapper.readValue(receive, DataPushWrapper.class);
        if (wrapper.getRESULT() == 10000) {
            return wrapper.getWillFormId();
        } else {
            throw new HttpException(wrapper.getRESULT());
        }
    }

    /**
     * Refers to an existing form by willFormId and adds a message instead of sending form data, so
     * checkMajorParams is not called here.
     */
    public static int xmppPushExistedForm(int from, int to, int willFormId, String message) throws Exception {
        //request
        HttpInput<Object> request = new HttpInput<>(61014);
        request.put("uidFrom", from);
        request.put("uidTo", to);
        request.put("willFormId", willFormId);
        request.put("message", message);

        String send = objectMapper.writeValueAsString(request);

        String receive = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willform/pushMyForm"), send);

        //response
        DataPushWrapper wrapper = objectMapper.readValue(receive, DataPushWrapper.class);
        if (wrapper.getRESULT() == 10000) {
            return wrapper.getWillFormId();
        } else {
            throw new HttpException(wrapper.getRESULT());
        }

    }

    /**
     * Same request shape as xmppPushNewForm, with message 61015 and the pushModifyForm URL; the
     * caller's FormInfo is filtered in place here too.
     */
    public static int xmppPushModifiedForm(int from, int to, FormInfo info) throws Exception {

        //request
        HttpInput<FormInfo> request = new HttpInput<>(61015);
        request.put("uidFrom", from);
        request.put("uidTo", to);
        request.setData(info);
        checkMajorParams(info);

        String send = objectMapper.writeValueAsString(request);
        String receive = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willform/pushModifyForm"), send);

        //response
        DataPushWrapper wrapper = objectMapper.readValue(receive, DataPushWrapper.class);
        if (wrapper.getRESULT() == 10000) {
            return wrapper.getWillFormId();
        } else {
            throw new HttpException(wrapper.getRESULT());
        }

    }

    /**
     * Sends uidFrom, uidTo and willFormId under message 61017 and returns the willFormId the reply
     * carries rather than the argument.
     */
    public static int xmppAcceptModifiedForm(int uid, int toId, int willFormId) throws Exception {
        //request
        HttpInput<Object> request = new HttpInput<>(61017);
        request.put("uidFrom", uid);
        request.put("uidTo", toId);
        request.put("willFormId", willFormId);

        String send = objectMapper.writeValueAsString(request);
        String receive = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willform/accept"), send);

        //response
        DataPushWrapper wrapper = objectMapper.readValue(receive, DataPushWrapper.class);
        if (wrapper.getRESULT() == 10000) {
            return wrapper.getWillFormId();
        } else {
            throw new HttpException(wrapper.getRESULT());
        }

    }

    /**
     * Mirrors xmppAcceptModifiedForm with message 61016 and the agree URL, but returns the reply's
     * message text instead of an id.
     */
    public static String xmppAgreeModifiedForm(int uid, int toId, int willFormId) throws Exception {
        //request
        HttpInput<Object> request = new HttpInput<>(61016);
        request.put("uidFrom", uid);
        request.put("uidTo", toId);
        request.put("willFormId", willFormId);

        String send = objectMapper.writeValueAsString(request);
        String receive = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willform/agree"), send);

        //response
        DataPushWrapper wrapper = objectMapper.readValue(receive, DataPushWrapper.class);
        if (wrapper.getRESULT() == 10000) {
            return wrapper.getMessage();
        } else {
            throw new HttpException(wrapper.getRESULT());
        }

    }

    /**
     * Fetches a stored form for uid and willFormId, parsing the data field of HttpOutputPojo as
     * FormInfo.
     */
    public static FormInfo xmppGetRecordForm(int uid, int willFormId) throws Exception {
        //request
        HttpInput<Object> request = new HttpInput<>(61018);
        request.put("uid", uid);
        request.put("willFormId", willFormId);

        String send = objectMapper.writeValueAsString(request);
        String receive = httpInfoClient.post(ServerHost.url("http://www.service-host.example/working/willform/getRecordForm"), send);
        //response
        HttpOutputPojo<FormInfo> res = objectMapper.readValue(receive,
                new TypeReference<HttpOutputPojo<FormInfo>>() {
                });
        if (res.getRESULT() != 10000) {
            throw new HttpException(res.getRESULT());
        }
        FormInfo ret = res.getData();
        // The requested willFormId is written onto the result, replacing any value the reply held,
        // so callers get the form tagged with the id they asked for.
        ret.setWillFormId(willFormId);
        // Returned majors are filtered the same way as outgoing ones before the form is handed
        // back.
        checkMajorParams(ret);
        return ret;
    }

    // Drops majors that lack an inner code or a name
    private static void checkMajorParams(FormInfo ret) {
        // A null form, or a university list that LogUtils.isEmpty reports empty, leaves nothing to
        // do.
        if (ret != null) {
            List<University> universities = ret.getList();
            if (!LogUtils.isEmpty(universities)) {
                // Universities are kept even when all of their majors are removed; only entries
                // inside each university's major list are dropped.
                for (University u : universities) {
                    if (!LogUtils.isEmpty(u.getList())) {
                        // An explicit iterator is used because removing from a standard collection
                        // inside a for-each loop throws ConcurrentModificationException, while
                        // it.remove keeps the iteration valid.
                        Iterator<Major> it = u.getList().iterator();
                        while (it.hasNext()) {
                            Major m = it.next();
                            if (LogUtils.isEmpty(m.getInnerCode()) || LogUtils.isEmpty(m.getMajorName())) {
                                // Example: majors (innerCode "01", name "Math") and (innerCode
                                // "02", a name LogUtils.isEmpty reports empty) leave only the
                                // first in the university's list.
                                it.remove();
                            }
                        }
                    }
                }
            }
        }
    }

}
