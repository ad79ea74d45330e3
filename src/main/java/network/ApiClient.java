/*
 * Builds the shared Retrofit instance whose OkHttp client stamps every request with a stored
 * access token, an identification string and a salted MD5 signature. After each response the
 * interceptor inspects unencoded text bodies. A 400 reply whose JSON "code" is 1010 makes it fetch
 * a new token through a separate Retrofit instance, store it, and replay the request once. The
 * static context, preferences and client are filled lazily by whichever method needs them first,
 * so they can be reached before getInstance has run.
 */
package network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.MyAccessToken;
import com.talletia.bestwill.requestbody.RefreshTokenRequest;
import com.talletia.bestwill.service.AccessTokenTimeOutService;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.Date;
import java.util.Random;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import util.InstallationIdUtils;
import util.Md5Utils;
import util.SpUtils;

import app.AppContextHolder;
import app.api.BestWillApi;

public class ApiClient {

    /**
     * Fallback charset when the response's content type names none.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Static fields are shared by every ApiClient, so each instance's Retrofit uses the same
     * OkHttpClient and preferences.
     */
    public static ApiClient instance;
    public static OkHttpClient okHttpClient;
    public static Context appContext;
    public static SpUtils prefs;

    public Retrofit retrofit;

    public ApiClient() {
        try {
            initRetrofit();
        } catch (Exception e) {
        }
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Lazily builds the single client with the auth interceptor; later calls return the same
     * client.
     */
    public final OkHttpClient getOkHttpClient() {
        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(createAuthInterceptor()).build();
        }
        return okHttpClient;
    }

    /**
     * Reads the token on every request, so a refreshed token stored in preferences is picked up
     * without rebuilding the client; the empty string is passed as the fallback when none is
     * stored.
     */
    public static String getAccessToken() {
        if (null == appContext) {
            appContext = MyApplication.getAppContext();
        }
        if (null == prefs) {
            prefs = new SpUtils(appContext);
        }
        return prefs.getString("ACCESS_TOKEN", "");
    }

    /**
     * Produces "android <userId> <versionName>", e.g. user 42 on version 2.3.1 gives "android 42
     * 2.3.1". A non-positive id is sent as 0, and "1.0.0" is used if the package lookup fails.
     */
    public final String getIdentification() {
        if (null == appContext) {
            appContext = MyApplication.getAppContext();
        }
        if (null == prefs) {
            prefs = new SpUtils(appContext);
        }
        int userId = prefs.getInt("USER_ID");
        if (userId <= 0) {
            userId = 0;
        }
        String versionName = "1.0.0";
        try {
            PackageManager manager = appContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "android " + userId + " " + versionName;
    }

    /**
     * The result is "<prefix> <md5>", where the MD5 covers identification, prefix and salt. The
     * six-character prefix is sent in clear, so the hash can be recomputed from the header. A
     * fresh prefix on each call means no two requests are likely to share a signature.
     */
    public final String getSignature() {
        String identification = getIdentification();
        String randomString = randomString(6);
        return randomString + " " + Md5Utils.md5(identification + randomString + "SIGNATURE_SALT_PLACEHOLDER");
    }

    /**
     * nextInt(62) returns 0 to 61, matching the 26 lowercase, 26 uppercase and 10 digit characters
     * of the alphabet. A length of 0 yields an empty string.
     */
    public final String randomString(int length) {
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int end = random.nextInt(62);
            stringBuffer.append(str.charAt(end));
        }
        return stringBuffer.toString();
    }

    public final Interceptor createAuthInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder();
                // addHeader keeps any same-named headers the caller already set instead of
                // replacing them.
                builder.addHeader("Authorization", getAccessToken());
                builder.addHeader("identification", getIdentification());
                builder.addHeader("signature", getSignature());
                Request request = builder.build();
                Response response = chain.proceed(request);
                ResponseBody responseBody = response.body();
                // Captured before the body is read; OkHttp reports -1 when the length is unknown,
                // so only an explicit zero skips parsing.
                long contentLength = responseBody.contentLength();
                // Compressed bodies are passed through untouched, since their bytes would not
                // decode as text.
                if (!hasContentEncoding(response.headers())) {
                    BufferedSource source = responseBody.source();
                    // Buffers the whole body in memory. Reading from a clone later leaves that
                    // buffer intact, so the caller still receives the full body.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8_CHARSET;
                    MediaType contentType = responseBody.contentType();
                    if (null != contentType) {
                        try {
                            charset = contentType.charset(UTF8_CHARSET);
                        } catch (UnsupportedCharsetException e) {
                            // An unknown charset means the body cannot be decoded, so the response
                            // is returned as is.
                            return response;
                        }
                    }
                    if (isPlainText(buffer)) {
                        if (contentLength != 0) {
                            String json = buffer.clone().readString(charset);
                            // Only a 400 status is examined. A body that is not a JSON object, or
                            // whose "code" is not an integer, makes the parsing below throw, and
                            // the original response is returned.
                            if (response.code() == 400) {
                                JsonElement json_codeJson;
                                try {
                                    json_codeJson = new JsonParser().parse(json).getAsJsonObject().get("code");
                                } catch (RuntimeException e) {
                                    return response;
                                }
                                if (null != json_codeJson) {
                                    int json_code;
                                    try {
                                        json_code = new Gson().fromJson(json_codeJson, Integer.class);
                                    } catch (RuntimeException e) {
                                        return response;
                                    }
                                    // 1010 is the only body code that triggers a token refresh.
                                    int code_expire = 1010;
                                    // Retry once with a refreshed token
                                    if (json_code == code_expire) {
                                        String newToken = refreshAccessToken();
                                        // Built from the original request rather than the one with
                                        // headers added above, so the retry carries only the new
                                        // Authorization, identification and signature values, not
                                        // duplicates.
                                        Request newRequest = chain.request()
                                                .newBuilder()
                                                .addHeader("Authorization", newToken)
                                                .addHeader("identification", getIdentification())
                                                .addHeader("signature", getSignature())
                                                .build();
                                        // Releases the first response before proceeding again. The
                                        // retried response is returned without inspection, so each
                                        // call refreshes at most once.
                                        response.close();
                                        return chain.proceed(newRequest);
                                    }
                                }
                            }
                        }
                    } else {
                        return response;
                    }
                }
                return response;
            }
        };
    }

    /**
     * Creates the singleton on first use, then fills the shared context and preferences.
     */
    public static ApiClient getInstance() {
        if (null == instance) {
            instance = new ApiClient();
            appContext = MyApplication.getAppContext();
            prefs = new SpUtils(appContext);
        }
        return instance;
    }

    /**
     * Returns the new access token, or "" when the reply is not 200, its "data" maps to null, or
     * the call fails with an IOException. On success the token and expiry are stored before the
     * service is started.
     */
    public final String refreshAccessToken() {
        if (null == appContext) {
            appContext = MyApplication.getAppContext();
        }
        if (null == prefs) {
            prefs = new SpUtils(appContext);
        }
        MyAccessToken myAccessToken = null;
        RefreshTokenRequest request = new RefreshTokenRequest();
        String device = InstallationIdUtils.getInstallationId(appContext);
        String refreshToken = prefs.getString("REFRESH_TOKEN", "");
        int userId = prefs.getInt("USER_ID");
        String phoneType = "android";
        request.setDevice(device);
        request.setPhoneType(phoneType);
        request.setRefreshToken(refreshToken);
        request.setUserId(userId);
        // A separate Retrofit without the shared client, so the refresh call bypasses the auth
        // interceptor and cannot recurse into another refresh.
        Retrofit retrofit_temp = new Retrofit.Builder()
                .baseUrl(ServerHost.url("http://203.0.113.10/newGaokao-1.0/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        try {
            BestWillApi bestWillApiService = retrofit_temp.create(BestWillApi.class);
            retrofit2.Response<JsonObject> response = bestWillApiService.requestAccessToken(request).execute();
            // Only a 200 status is treated as success; any other status makes the method return ""
            // without touching stored values.
            if (response.code() == 200) {
                JsonObject jsonObject = response.body();
                JsonElement data = jsonObject.get("data");
                myAccessToken = new Gson().fromJson(data, MyAccessToken.class);
                if (null == myAccessToken) {
                    return "";
                }
            } else {
                return "";
            }
            prefs.putString2("ACCESS_TOKEN", myAccessToken.getAccessToken());
            prefs.putLong2("EXPIRE_TIME", myAccessToken.getExpireTime());
            // A failure to start the timeout service is ignored, so the caller still gets the
            // token that was already stored.
            try {
                Intent servIntent = new Intent(AppContextHolder.getContext(), AccessTokenTimeOutService.class);
                AppContextHolder.getContext().startService(servIntent);
            } catch (Exception e) {
            }
            return myAccessToken.getAccessToken();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Must run after the static context can be resolved, because getOkHttpClient builds the
     * interceptor that reads preferences.
     */
    public final void initRetrofit() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // Dates arrive as epoch milliseconds, e.g. 0 becomes 1970-01-01 UTC; a non-numeric
                // value makes getAsLong throw.
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        Gson gson = gsonBuilder.create();
        // The scalars converter is registered first, so String and primitive bodies are handled as
        // scalars before Gson is tried.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.url("http://203.0.113.10/newGaokao-1.0/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getOkHttpClient())
                .build();
    }

    /**
     * An absent or "identity" encoding counts as plain, while "gzip" returns true.
     */
    public final boolean hasContentEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return null != contentEncoding && !contentEncoding.equalsIgnoreCase("identity");
    }

    // Treats the body as text when its first code points contain no control characters
    public final boolean isPlainText(Buffer request) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Copies at most the first 64 bytes, e.g. a 10-byte body copies 10, so large bodies
            // are never scanned in full.
            long byteCount = request.size() < 64 ? request.size() : 64;
            request.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tabs, newlines and carriage returns are control characters but also whitespace,
                // so they do not mark the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
