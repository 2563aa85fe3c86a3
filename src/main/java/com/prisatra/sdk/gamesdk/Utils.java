/*
 * Static helpers shared across the SDK: click throttles that each keep their own last-call
 * timestamp in a static field, device and network queries, a touch-area expander, and report
 * senders that turn a parameter map into a POST request to Constants.BASE_URL through the
 * HTTPServer singleton. getRequestJsonData builds the JSON text that sendStutes hands to saveSp
 * when a report is not confirmed, so unconfirmed reports pile up in Store as a comma-separated
 * list. The getXValue readers return fixed defaults instead of throwing, and the entity parsers
 * rely on them to fill fields from server JSON.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import com.prisatra.sdk.gamesdk.net.BaseResponse;
import com.prisatra.sdk.gamesdk.net.HTTPServer;
import com.prisatra.sdk.gamesdk.net.HttpResponseHandler;
import com.prisatra.sdk.gamesdk.net.PostRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Last-call times for the four throttles. Each starts at 0, so the first call to any of them
     * sees a huge gap and returns true.
     */
    private static long lastTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastTimeKai;
    private static final int MIN_CLICK_DELAY_TIMEKAI = 1500;
    private static long lastTimeBtn;  // 模拟层上的按钮快速点击
    private static final int MIN_CLICK_DELAY_TIMEBTN = 1000;  // 模拟层上的按钮快速点击
    private static long lastTimeJs;  // Js回调的快速点击
    private static final int MIN_CLICK_DELAY_TIMEJS = 1000;  // Js回调的快速点击

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        // Milliseconds divided by 100, so the value counts tenths of a second; e.g. 1234567 ms
        // gives "12345".
        return String.valueOf(System.currentTimeMillis() / 100);
    }

    /**
     * 快速点击判断
     *
     * @return 距上次调用已超过间隔时返回true
     */
    public static boolean isFastGap() {
        // Returns true only when at least 1000 ms have passed since the previous call to this
        // method.
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long gaptime = currentTime - lastTime;
        if (gaptime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated on every call, accepted or not, so taps 600 ms apart keep
        // returning false because each one restarts the window.
        lastTime = currentTime;
        return flag;
    }


    /**
     * 播放关闭按钮的快速点击判断
     *
     * @return 距上次调用已超过间隔时返回true
     */
    public static boolean isFastGapKai() {
        // Same scheme as isFastGap with its own timestamp and a 1500 ms gap, so calls here never
        // affect the other throttles.
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long gaptime = currentTime - lastTimeKai;
        if (gaptime >= MIN_CLICK_DELAY_TIMEKAI) {
            flag = true;
        }
        lastTimeKai = currentTime;
        return flag;

    }

    /**
     * 设置模拟层上的按钮快速点击
     *
     * @return 距上次调用已超过间隔时返回true
     */
    public static boolean isFastGapBtn() {
        // Same scheme with its own timestamp and a 1000 ms gap, kept apart from isFastGap so the
        // two kinds of taps don't block each other.
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long gaptime = currentTime - lastTimeBtn;
        if (gaptime >= MIN_CLICK_DELAY_TIMEBTN) {
            flag = true;
        }
        lastTimeBtn = currentTime;
        return flag;

    }


    /**
     * 设置Js回调的快速点击
     *
     * @return 距上次调用已超过间隔时返回true
     */
    public static boolean isFastGapJs() {
        // Same scheme again with a separate timestamp, so JS callbacks are throttled independently
        // of taps.
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long gaptime = currentTime - lastTimeJs;
        if (gaptime >= MIN_CLICK_DELAY_TIMEJS) {
            flag = true;
        }
        lastTimeJs = currentTime;
        return flag;

    }

    /**
     * @param adSource     广告来源
     * @param adType       广告类型
     * @param status       播放状态（StatusCode）
     * @return 三个值拼接成的字符串
     */
    public static String getAdPlayStatus(int adSource, int adType, int status) {
        // Decimal digits joined with no separator, e.g. (1, 2, 0) gives "120".
        return adSource + "" + adType + "" + status;
    }

    /***
     * 获取当前设备的唯一标识ANDROID_ID
     *
     * @param mContext Context
     * @return AndroidID
     */
    public static String getAndroidID(Context mContext) {
        // Reads ANDROID_ID from the secure settings through the context's ContentResolver, so
        // mContext must be non-null.
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 判断网络是否有连接
     *
     * @return true：有可用网络，false：没有可用网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network yields false; otherwise the result is whether the
        // active network reports itself connected.
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取网络连接管理的对象
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                // 判断当前网络是否已经连接
                return info.isConnected();
            }
        }
        return false;
    }


    /**
     * 增加view的可点击区域
     *
     * @param view    需要处理的view
     * @param lAdd    向左扩张的边距
     * @param tAdd    向上扩张的边距
     * @param rAdd    向右扩张的边距
     * @param bAdd    向下扩张的边距
     */
    public static void increaseClickRegion(final View view, final int lAdd, final int tAdd, final int rAdd, final int bAdd) {
        if (view == null) {
            return;
        }

        // The delegate is installed on the direct parent, so the enlarged area only receives
        // touches that fall inside the parent's bounds. A view with no parent yet is left
        // unchanged.
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }

        // Deferred through the parent's message queue so that getHitRect runs after the work
        // already queued, normally including layout, and reads real bounds.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);

                // Extend hit area by extraPadding px
                rect.left -= lAdd;
                rect.top -= tAdd;
                rect.right += rAdd;
                rect.bottom += bAdd;
                // Example: a hit rect of (100,100,140,140) with all four margins 20 becomes
                // (80,80,160,160) in parent coordinates.
                TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                // A View holds a single TouchDelegate, so calling this for a second child of the
                // same parent replaces the first child's enlarged area.
                parent.setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * 发送到服务器
     *
     * @param url     接口路径
     * @param obtain  请求参数
     */
    public static void sendTrack(Context context, String url, HashMap<String, String> obtain) {
        String stringJson = Utils.getRequestJsonData(obtain, "utf-8").toString();
        PostRequest request = new PostRequest(new HttpResponseHandler<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                int code = response.code;
            }
        });
        // The request is built from host, path and obtain and queued. The handler takes no action
        // on the result, so a failed send is neither retried nor cached.
        request.setHost(Constants.BASE_URL)
                .setPath(url)
                .setParams(obtain);
        HTTPServer.getInstance().doRequest(request);
    }

    /**
     * Appends one report's JSON text to the cached status string. When the store holds "default"
     * the text replaces it; otherwise it is joined with a comma, e.g. {"a":"1"} followed by
     * {"b":"2"} is stored as {"a":"1"},{"b":"2"}.
     */
    public static void saveSp(String stringJson, Context context) {
        String str = Store.getAdStatus(context);
        if ("default".equals(str)) {
            Store.saveAdStatus(context, stringJson);
        } else {
            Store.saveAdStatus(context, str + "," + stringJson);
        }
    }


    /**
     * 发送广告状态到服务器，失败时缓存请求参数
     *
     * @param url     接口路径
     * @param obtain  请求参数
     */
    public static void sendStutes(final Context mContext, final String url, final HashMap<String, String> obtain) {

        // Braces are added because getRequestJsonData returns only the pairs. This text, not obtain,
        // is what gets cached.
        final String stringJson = "{" + Utils.getRequestJsonData(obtain, "utf-8").toString() + "}";
        // Caches stringJson whenever the report is not confirmed: an HTTP code other than 200, a
        // body that fails to parse or lacks "code", or a body code other than "0".
        PostRequest request = new PostRequest(new HttpResponseHandler<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (200 == response.code) {
                    try {
                        // response.msg holds the body, whose text must be a JSON object with a
                        // "code" field for the report to count as delivered.
                        JSONObject jo = new JSONObject(response.msg.toString());
                        String code = jo.getString("code");
                        if ("0".equals(code)) {
                            Log.i("WYUMERYSL", "------>>>>>>>>请求成功" + url + "-------->" + obtain.get("type"));
                        } else {
                            saveSp(stringJson, mContext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AGSLog.e(e.getMessage() + "---->JSONException");
                        saveSp(stringJson, mContext);
                    }
                } else {
                    saveSp(stringJson, mContext);
                }

            }
        });
        // Only obtain is sent. stringJson is used only for the cache, and mContext only by saveSp.
        request.setHost(Constants.BASE_URL)
                .setPath(url)
                .setParams(obtain);
        HTTPServer.getInstance().doRequest(request);
    }


    /**
     * 发送到服务器
     *
     * @param url     接口路径
     * @param obtain  请求参数
     */
    public static void sendGameCenter(Context context, final String url, HashMap<String, String> obtain) {

        // Unlike sendStutes, no path here caches anything; the handler only logs when the body
        // code is "0".
        String stringJson = "{" + Utils.getRequestJsonData(obtain, "utf-8").toString() + "}";
        PostRequest request = new PostRequest(new HttpResponseHandler<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (200 == response.code) {
                    try {
                        JSONObject jo = new JSONObject(response.msg.toString());
                        String code = jo.getString("code");
                        if ("0".equals(code)) {
                            AGSLog.e("------>>>>>>>>gamecenter" + url + "-------->");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AGSLog.e(e.getMessage() + "----gamecenter >Exception");
                    }
                }

            }
        });
        request.setHost(Constants.BASE_URL)
                .setPath(url)
                .setParams(obtain);
        HTTPServer.getInstance().doRequest(request);
    }


    /***
     * 拼接发送广告链接的参数
     */
    public static StringBuffer getRequestData(Map<String, String> params, String charSet) {
        // Builds a form-style query string with URL-encoded values and raw keys, in the map's
        // iteration order; e.g. {a=1, b=x y} gives a=1&b=x+y.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                stringBuffer.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), charSet)).append("&");
            }
            // Drops the trailing '&'. On an empty map the index is -1, the thrown exception is
            // caught, and an empty buffer is returned.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;

    }


    /***
     * 拼接发送广告链接的json参数
     */
    public static StringBuffer getRequestJsonData(Map<String, String> params, String charSet) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                // Each pair is written as "key":"value", separated by commas and without enclosing
                // braces. Values are URL-encoded rather than JSON-escaped, so {type=3, name=a b}
                // becomes "type":"3","name":"a+b", in map order.
                stringBuffer.append("\"" + entry.getKey() + "\"").append(":").append("\"").append(URLEncoder.encode(entry.getValue(), charSet)).append("\"").append(",");
            }
            // Same trailing-separator removal and empty-map behaviour as getRequestData.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;

    }

    /**
     * 从json中获取Boolean类型的value
     */
    public static boolean getBooleanValue(JSONObject jo, String key) {
        // A missing key or a value JSONObject cannot read as a boolean gives false, the same
        // answer as a stored false.
        boolean result = false;
        try {
            if (jo.has(key)) {
                result = jo.getBoolean(key);
            }
        } catch (JSONException e) {
            result = false;
        }
        return result;
    }

    /**
     * 从json中获取String类型的value
     */
    public static String getStringValue(JSONObject jo, String key) {
        String result = "";
        try {
            if (jo.has(key)) {
                // Missing or unreadable values give an empty string; found values are trimmed, so
                // "  abc " becomes "abc".
                result = jo.getString(key).trim();
            }
        } catch (JSONException e) {
            result = "";
        }
        return result;
    }

    /**
     * 从json中获取Integer类型的value
     */
    public static int getIntegerValue(JSONObject jo, String key) {
        // -1 marks a missing or unreadable value, which callers cannot tell apart from a stored
        // -1.
        int result = -1;
        try {
            if (jo.has(key)) {
                result = jo.getInt(key);
            }
        } catch (JSONException e) {
            result = -1;
        }
        return result;
    }

    /**
     * 从json中获取Long类型的value
     */
    public static long getLongValue(JSONObject jo, String key) {
        // Same -1 default as getIntegerValue, for long values.
        long result = -1;
        try {
            if (jo.has(key)) {
                result = jo.getLong(key);
            }
        } catch (JSONException e) {
            result = -1;
        }
        return result;
    }

}
