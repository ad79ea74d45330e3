/*
 * Sends one blocking POST per call over HttpURLConnection, with 15-second connect and read
 * timeouts. It writes the JSON text as UTF-8 and reads the whole answer into a string. getInstance
 * creates the single shared instance lazily under the class lock. The instance holds no state of
 * its own, so each call uses its own connection.
 */
package com.talletia.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP client of the older server layer: posts a JSON text to a URL and returns the answer's
 * text. One instance per process.
 */
public class HttpRequester {

    private static final int TIMEOUT_MS = 15000;

    private static HttpRequester instance;

    private HttpRequester() {
    }

    public static synchronized HttpRequester getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRequester();
        }
        return instance;
    }

    /** Posts json to url; an answer other than HTTP 200 fails with an IOException. */
    public String request(String url, String json) throws IOException {
        return post(url, json);
    }

    public String post(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                // A null json sends an empty body rather than failing.
                out.write(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // throws before the body is read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                // The answer is decoded as UTF-8 whatever charset the server declares.
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after success and failure alike, releasing the connection.
            conn.disconnect();
        }
    }

    /** The form of a request text that a web page receives as its "json" parameter: sent as it is. */
    public String encodeRequest(String request) {
        return request;
    }
}
