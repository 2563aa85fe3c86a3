/*
 * Makes blocking HTTP calls with HttpURLConnection. request builds a URL-encoded form body and
 * posts it with the stored cookie. It then passes the reply text, or an error string, to a
 * ResponseHandler. get returns the body, or null on any failure. Both open their connections
 * through open, which sets the timeouts, and decode the body through read.
 */
package com.daldarix.upsdk.net.http;

import android.content.Context;

import com.daldarix.upsdk.net.point.ResponseHandler;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** The SDK's blocking HTTP calls, for code that already runs off the main thread. */
public final class HttpRequester {

    /**
     * In milliseconds. It is applied separately to connecting and to reading.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    private HttpRequester() {
    }

    /** POSTs the form parameters with the stored cookie and hands the reply to the handler. */
    public static void request(Context context, String url, HashMap<String, String> params, ResponseHandler handler) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The separator goes only between pairs, so {a=1, b=x y} gives a=1&b=x+y. The pair
                // order follows the HashMap's iteration order.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String cookie = PrefsStore.getString(context, "cookie", "");
            // An empty stored cookie sends no Cookie header at all.
            if (cookie.length() > 0) {
                connection.setRequestProperty("Cookie", cookie);
            }
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, is reported as, for example,
            // "HTTP 302", and the body is left unread.
            if (status != HttpURLConnection.HTTP_OK) {
                handler.onError("HTTP " + status);
                return;
            }
            handler.onResponse(read(connection.getInputStream()));
        } catch (IOException e) {
            // Only IOException is caught here, and its text becomes the handler's error message.
            handler.onError(e.toString());
        }
    }

    /** GETs the URL: the body, or null on any failure. */
    public static String get(String url) {
        try {
            HttpURLConnection connection = open(url);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return read(connection.getInputStream());
        } catch (IOException e) {
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    /**
     * Copies the stream to the end in 4096-byte chunks and decodes all the bytes as UTF-8. The
     * finally block closes the stream even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
