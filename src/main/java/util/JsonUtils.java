/*
 * Converts JSON response text to objects with Gson, either the whole top-level object or just its
 * data field. On bad input it shows a toast and returns null instead of throwing.
 */
package util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * @Desc: json 工具类
 **/
public class JsonUtils {


    /**
     * 将整个 JSON 转为需要的内容
     */
    public static  <T> T parseObject(String response, Class<T> clazz) {
        // A null response or class returns null without a toast.
        if (response == null || clazz == null) {
            return null;
        }

        try {
            // 解析JSON对象
            JsonObject resultObject = new JsonParser().parse(response).getAsJsonObject();

            // 将整个JSON对象转换为T类型对象
            return new Gson().fromJson(resultObject, clazz);
        } catch (JsonSyntaxException e) {
            // Malformed JSON text ends up here.
            ToastUtils.showShortToast("抱歉，数据出错了~");
            return null;
        } catch (Exception e) {
            // Reached when the top level is not a JSON object, because getAsJsonObject throws, or
            // on other conversion errors.
            ToastUtils.showShortToast("抱歉，获取数据出错了~");
            return null;
        }
    }

    /**
     * 获取整个 JSON 中 data 字段内容
     */
    public static   <T> T parseDataField(String response, Class<T> clazz) {
        if (response == null || clazz == null) {
            return null;
        }

        try {
            // 解析JSON对象
            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
            // A missing data field gives null here, and Gson's fromJson then returns null rather
            // than failing.
            JsonElement dataElement = jsonObject.get("data");

            // 将JSON对象中的"data"字段转换为T类型对象
            return new Gson().fromJson(dataElement, clazz);
        } catch (JsonSyntaxException e) {
            ToastUtils.showShortToast("抱歉，数据出错了~");
            return null;
        } catch (Exception e) {
            ToastUtils.showShortToast("抱歉，获取数据出错了~");
            return null;
        }
    }

}
