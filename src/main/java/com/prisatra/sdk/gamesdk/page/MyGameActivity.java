/*
 * Hosts a game page in an X5 web view, with a loading animation and an error image laid over it
 * until the page is ready. When started with a "url" extra, it decodes that URL and loads it.
 * Without one, it posts an init request; a code-0 answer triggers a verify request, and a
 * successful verify loads the game URL from the init answer. Page scripts call in through the
 * "AndroidWebView" JavaScript object, and most of those calls become messages for the main-thread
 * handler mHandler. That handler does the overlay changes, ad loading and display, status reports
 * and screen launches, sharing overlay visibility with the web view's progress callback.
 */
package com.prisatra.sdk.gamesdk.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.sdk.gamesdk.AGSLog;
import com.prisatra.sdk.gamesdk.ActionMessage;
import com.prisatra.sdk.gamesdk.AdType;
import com.prisatra.sdk.gamesdk.Constants;
import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.HuDongActivity;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.StatusCode;
import com.prisatra.sdk.gamesdk.Store;
import com.prisatra.sdk.gamesdk.Utils;
import com.prisatra.sdk.gamesdk.entity.JsCallbackEntity;
import com.prisatra.sdk.gamesdk.entity.ResponseEntity;
import com.prisatra.sdk.gamesdk.net.BaseResponse;
import com.prisatra.sdk.gamesdk.net.HTTPServer;
import com.prisatra.sdk.gamesdk.net.HttpResponseHandler;
import com.prisatra.sdk.gamesdk.net.PostRequest;
import com.prisatra.sdk.gamesdk.webview.InsideWebViewClient;
import com.prisatra.sdk.gamesdk.webview.X5WebView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGameActivity extends Activity {
    /**
     * Game page URL. When empty, refresh and onCreate take the init-request path; when set,
     * refresh reloads the page and MSG_LOAD_GAMECENTER_43 loads it again. It is overwritten with
     * the decoded URL from the init answer once verification succeeds.
     */
    private String baseUrl = null;
    /**
     * Set only when the init answer has code 0; MSG_VERIFY_OK_AUTO_40 reads its token and game URL
     * after verification succeeds.
     */
    private ResponseEntity responseEntity;
    private TTAdNative ttAdNative;
    private Context mContext;
    private FrameLayout bannerLayout;
    private X5WebView bridgeWebView;
    private ImageView errorPage;
    /**
     * Null means no reward video of this orientation is ready; MSG_TT_REWARD_AD_29 falls back to
     * the other orientation.
     */
    private TTRewardVideoAd ttRewardVideoAdHorizontal = null;
    private TTRewardVideoAd ttRewardVideoAdVertical = null;
    private AdSlot ttRewardVideo;
    private AdSlot bannerAdSlot;
    /**
     * Null means no full-screen video of this orientation is ready; MSG_TT_FULLVIDEO_AD_31 falls
     * back to the other orientation.
     */
    private TTFullScreenVideoAd ttFullVideoAdHorizontal;
    private TTFullScreenVideoAd ttFullVideoAdVertical;
    private AdSlot ttFullVideo;
    private AdSlot interAdSlot;
    /**
     * Receives the first ad of every non-empty banner or interstitial load batch.
     */
    private List<TTNativeExpressAd> mTTAdList = new ArrayList<>();
    /**
     * Cache status strings waiting for the page; MSG_INIT_41 pushes each one to jsLoadAdCallback,
     * then empties the list.
     */
    private ArrayList<String> videoCacheList = new ArrayList<>();
    /**
     * Status strings waiting to be reported; MSG_INIT_41 sends each one through sendAdPlayStatus,
     * then empties the list.
     */
    private ArrayList<String> otherList = new ArrayList<>();
    /*
     * gif 控件
     */
    private ImageView gif_image;
    private AdSlot loadingAdSlot;
    private RelativeLayout loading_viewg;
    /**
     * Last entity parsed from an open-game or exit-game page callback. sendAdPlayStatus sends
     * nothing while this is null.
     */
    private JsCallbackEntity jsCallbackEntity;
    private int close_game_num = 0;
    private ImageView game_center_back;
    /**
     * gameUrl, gameIcon and gameId are filled by jzShowGameView and passed as extras when
     * MSG_LOAD_START_ACT opens GameCenterActivity.
     */
    private String gameUrl;
    private String gameIcon;
    private String gameId;
    private String webHeadTitle;
    /**
     * The background of gif_image, started in onCreate and stopped when the page asks to close the
     * loading view.
     */
    private AnimationDrawable animationDrawable;
    private TextView gametitle;
    private LinearLayout image_close_linear;

    /**
     * Builds an "adplaystatus" report with the current time, client id, the game id from the last
     * page callback, the Android ID as account id, the advertiser id, the ad type and the status
     * string. It posts the report to ADPLAYSTATUS_URL through Utils.sendStutes. Because the game
     * id comes from jsCallbackEntity, every report is skipped until the page has sent an open-game
     * or exit-game callback.
     */
    public void sendAdPlayStatus(String adStatus, int advertId, int adType) {
        if (jsCallbackEntity != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "adplaystatus");
            hashMap.put("time", Utils.getCurrentTime());
            hashMap.put("clientId", Store.getClientID(mContext));
            hashMap.put("adType", String.valueOf(adType));
            hashMap.put("gameId", String.valueOf(jsCallbackEntity.gameId));
            hashMap.put("gameAccountId", Utils.getAndroidID(mContext));
            hashMap.put("advertiserId", String.valueOf(advertId));
            hashMap.put("openAdStatus", adStatus);
            Utils.sendStutes(mContext, Constants.ADPLAYSTATUS_URL, hashMap);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. The three checks finish the activity on an error title,
        // a visible loading overlay or a visible error page, but gameCenterBack finishes it on
        // every path anyway, so the back key always closes this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            String title = bridgeWebView.getTitle();
            if (webviewError(title) == true) {
                finish();
            }
            if (loading_viewg.isShown() == true) {
                finish();
            }
            if (errorPage.isShown() == true) {
                finish();
            }
            gameCenterBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Has three outcomes. With no network, it shows the error image and hides the loading overlay.
     * With network but no baseUrl, it posts the init request answered by initGameSDKCallback. With
     * a baseUrl, it reloads the page and hides both overlays.
     */
    public void refresh() {
        if (!Utils.isNetworkConnected(mContext)) {
            errorPage.setVisibility(View.VISIBLE);//显示网络错误
            loading_viewg.setVisibility(View.GONE);
        } else {
            loading_viewg.setVisibility(View.VISIBLE);
            AGSLog.e(" onClick " + baseUrl);
            if (TextUtils.isEmpty(baseUrl)) {
                // The network is checked again here. If the connection dropped since the first
                // check, the error image is shown instead of sending a request.
                if (Utils.isNetworkConnected(mContext)) {
                    //请求网络
                    HashMap<String, String> params = new HashMap<>();
                    params.put("clientId", Store.getClientID(mContext));
                    params.put("clientSecret", Store.getClientSecert(mContext));
                    params.put("host", Store.getHost(mContext));
                    params.put("packageName", mContext.getPackageName());
                    // Client id, secret, host and package name are serialised by
                    // Utils.getRequestData with utf-8 to form the POST body.
                    String body = Utils.getRequestData(params, "utf-8").toString();
                    PostRequest postRequest = new PostRequest(initGameSDKCallback);
                    postRequest.setHost(Constants.BASE_URL).setPath(Constants.INIT_URL).setBody(body);
                    AGSLog.e(Constants.BASE_URL + Constants.INIT_URL);
                    HTTPServer.getInstance().doRequest(postRequest);
                } else {
                    loading_viewg.setVisibility(View.GONE);
                    errorPage.setVisibility(View.VISIBLE);//显示网络错误
                }
            } else {
                bridgeWebView.reload();
                errorPage.setVisibility(View.GONE);//不显示网络错误
                loading_viewg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finishes only on an error-page title, on no network or an empty baseUrl, or while the
     * loading or error overlay is visible. Otherwise it just logs and the game page stays open.
     */
    public void back() {
        AGSLog.e("点击关闭按钮！！！！ ");
        String title = bridgeWebView.getTitle();
        if (webviewError(title) == true) {
            finish();
        }
        if (!Utils.isNetworkConnected(mContext) || TextUtils.isEmpty(baseUrl)) {
            finish();
        }
        if (loading_viewg.isShown() == true) {
            finish();
        }
        if (errorPage.isShown() == true) {
            finish();
        }
    }

    /**
     * setContentView must run before initView, which looks up the views and sets mContext; refresh
     * and everything after depend on both. With a URL, decoding turns "a%2Fb" into "a/b". The
     * finally block runs even if decoding throws, loading whatever baseUrl then holds, or showing
     * the error image if it is empty. Both branches install the JavaScript object and the progress
     * callback, and start the loading animation. Only the URL branch adds this activity to
     * Constants.list.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygames);
        initView();
        // Uses the same extra keys that openMygameView writes when it starts another instance of
        // this screen.
        baseUrl = getIntent().getStringExtra("url");
        webHeadTitle = getIntent().getStringExtra("webHeadTitle");
        gametitle.setText(webHeadTitle);
        if (TextUtils.isEmpty(baseUrl)) {
            refresh();
            registerJsHandler();
            stopLoading();
            // The background of gif_image must be an AnimationDrawable, or this cast throws.
            animationDrawable = (AnimationDrawable) gif_image.getBackground();
            animationDrawable.start();
        } else {
            loading_viewg.setVisibility(View.VISIBLE);
            try {
                baseUrl = URLDecoder.decode(baseUrl, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (TextUtils.isEmpty(baseUrl)) {
                    errorPage.setVisibility(View.VISIBLE);//显示网络错误
                } else {
                    bridgeWebView.loadUrl(baseUrl);
                }
            }
            registerJsHandler();
            stopLoading();
            Constants.list.add(this);
            animationDrawable = (AnimationDrawable) gif_image.getBackground();
            animationDrawable.start();
        }
    }

    /**
     * On API 21 and up, lays content under the status bar, lets the window draw the bar background
     * and makes it transparent. On API 19–20 it only sets the translucent status flag. Below 19 it
     * does nothing.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//5.0以上系统状态栏透明
            //设置透明状态栏,这样才能让 ContentView 向上
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个才能设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);//设置透明
        } else if (Build.VERSION.SDK_INT >= 19) {//19或20
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//仅 android4.4有效
        }
    }

    /**
     * Replaces any chrome client on the web view with one that watches load progress. From 90
     * percent onward, each progress callback re-checks the page title. On an error title it shows
     * the error image, hides the loading overlay and drops the gif_image reference.
     */
    public void stopLoading() {
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (newProgress >= 90) {
                    //对错误页面单独处理
                    String title = bridgeWebView.getTitle();
                    if (webviewError(title) == true) {
                        errorPage.setVisibility(View.VISIBLE);//显示网络错误
                        loading_viewg.setVisibility(View.GONE);
                        gif_image = null;
                    }
                }
            }
        });
    }

    /**
     * Returns true when the title is non-null and contains any of the five fixed error-page
     * phrases; a null title returns false. Matching is by substring, so any page whose title
     * includes one of those phrases counts as an error page.
     */
    public boolean webviewError(String title) {
        //对错误页面单独处理
        //访问被拒绝/禁止访问/找不到网页/Service Unavailable/网页无法打开
        if (title != null && (title.contains("访问被拒绝") == true || title.contains("禁止访问") == true ||
                title.contains("找不到网页") == true ||
                title.contains("网页无法打开") == true || title.contains("Service Unavailable") == true)) {
            return true;
        } else {
            return false;
        }
    }

    //初始化页面接收的方法
    private void registerJsHandler() {
        // Page scripts reach the inner JavascriptInterface object under the name "AndroidWebView";
        // only its annotated methods are callable from script.
        bridgeWebView.addJavascriptInterface(new JavascriptInterface(this), "AndroidWebView");
    }

    /**
     * Field initialisers run before onCreate, so this client already exists when initView installs
     * it.
     */
    private WebViewClient client = new InsideWebViewClient();

    /**
     * Full screen width, and height of width divided by 6.4, rounded; for example, a width of 1080
     * gives 168.75, which rounds to 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    /**
     * Only a successful render has an effect: it shows the interstitial over this activity and
     * reports success for advertiser 1, interstitial type. Render failures, shows and clicks send
     * no report.
     */
    private void bindInterAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ad.showInteractionExpressAd(MyGameActivity.this);
                String adPlayStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_INTER_7, StatusCode.CODE_SUCCESS);
                sendAdPlayStatus(adPlayStatus, 1, AdType.ADTYPE_INTER_7);
            }
        });
    }

    /**
     * 绑定banner广告事件
     *
     * @param ad
     */
    private void bindBannerAdListener(TTNativeExpressAd ad) {
        // A successful render puts the rendered view into bannerLayout, makes it visible and
        // reports success for advertiser 1, banner type. Choosing a dislike option empties the
        // layout but leaves it visible.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                AGSLog.e("TTBanner onAdShow ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AGSLog.e("TTBanner onRenderFail ");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AGSLog.e("TTBanner onRenderSuccess ");
                // Clearing first means each successful render leaves exactly one banner view in
                // the layout.
                bannerLayout.removeAllViews();
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(view);
                String adPlayStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_BANNER_1, StatusCode.CODE_SUCCESS);
                sendAdPlayStatus(adPlayStatus, 1, AdType.ADTYPE_BANNER_1);
            }
        });
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                bannerLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A load error is reported as a banner failure. A successful load keeps only the first ad,
     * stores it in mTTAdList, sets a 30 000 ms slide interval (30 * 1000) and binds the listeners.
     * Rendering comes after binding, so the render-success callback reaches bindBannerAdListener's
     * listener.
     */
    class TTBannerAdListener implements TTAdNative.NativeExpressAdListener {
        @Override
        public void onError(int code, String message) {
            AGSLog.e("TTBannerAdListener = " + message + "------->");
            String adPlayStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_BANNER_1, StatusCode.CODE_FAILED);
            sendAdPlayStatus(adPlayStatus, 1, AdType.ADTYPE_BANNER_1);
            AGSLog.e("TTBanner onError " + code + " " + message + " status " + adPlayStatus);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty batch returns without any status report.
            if (ads == null || ads.size() == 0)
                return;
            TTNativeExpressAd ttNativeExpressAd = ads.get(0);
            mTTAdList.add(ttNativeExpressAd);
            ttNativeExpressAd.setSlideIntervalTime(30 * 1000);
            bindBannerAdListener(ttNativeExpressAd);
            ttNativeExpressAd.render();
        }
    }
    /**
     * 插屏广告
     */
    class TTNativeExpressAdListener implements TTAdNative.NativeExpressAdListener {

        /**
         * Interstitial loads mirror the banner flow: an error is reported as an interstitial
         * failure for advertiser 1, and the first loaded ad is stored, bound and rendered.
         */
        @Override
        public void onError(int code, String message) {
            AGSLog.e("TTNativeExpressAdListener = " + message + "------->");
            String adPlayStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_INTER_7, StatusCode.CODE_FAILED);
            sendAdPlayStatus(adPlayStatus, 1, AdType.ADTYPE_INTER_7);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.size() == 0) {
                return;
            }
            TTNativeExpressAd ttNativeExpressAd = ads.get(0);
            mTTAdList.add(ttNativeExpressAd);
            ttNativeExpressAd.setSlideIntervalTime(30 * 1000);
            bindInterAdListener(ttNativeExpressAd);
            ttNativeExpressAd.render();
        }

    }

    /**
     * 初始化sdk
     */
    HttpResponseHandler<BaseResponse> initGameSDKCallback = new HttpResponseHandler<BaseResponse>() {
        @Override
        public void onResponse(BaseResponse response) {
            // An HTTP code of 200 with a non-empty JSON body becomes MSG_INIT_OK_21 carrying the
            // parsed entity. An empty body, a parse error or any other code becomes
            // MSG_INIT_FAILED_22. Results are posted to mHandler, which runs on the main looper,
            // so view changes happen on the main thread.
            if (response.code == 200) {
                String jsonData = response.msg;
                AGSLog.e("initGameSDKCallback " + jsonData);
                if (TextUtils.isEmpty(jsonData)) {
                    mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        Message message = ActionMessage.obtain(Constants.MSG_INIT_OK_21, ResponseEntity.createEntity(mContext, jsonObject));
                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        AGSLog.e("initGameSDKCallback " + e.getMessage() + "." + "......error");
                        mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
                    }
                }
            } else {
                AGSLog.e(response.msg + " " + response.code);
                mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
            }
        }
    };
    private boolean isHdb = false;

    @SuppressLint("JavascriptInterface")
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //得到jzUUID
        @android.webkit.JavascriptInterface
        public String initAccount() {
            // Returns {"version":"v2","accountId":<Android ID>}. A JSONException is caught, so the
            // string for the object as built so far is still returned.
            String jzUUID = Utils.getAndroidID(mContext);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("version", "v2");
                jsonObject.put("accountId", jzUUID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("jsbridge", jsonObject.toString() + "----->jsonObject");
            return jsonObject.toString();
        }

        @android.webkit.JavascriptInterface
        public String JzOpenISplashAdListener() {
            return Utils.getAndroidID(mContext);
        }

        /**
         * 退出游戏回调
         *
         * @param jsonString
         */
        @android.webkit.JavascriptInterface
        public void jzExitGameCallback(String jsonString) {
            AGSLog.e("jzExitGameCallback = " + jsonString + "------->");
            // When Utils.isFastGap() returns false, the call is dropped before the banner is
            // cleared or any JSON is parsed.
            if (!Utils.isFastGap()) {
                return;
            }
            bannerLayout.removeAllViews();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // This local shadows the field; the field is only replaced when
                // MSG_EXIT_GAME_CALLBACK_26 runs on the main thread.
                JsCallbackEntity jsCallbackEntity = JsCallbackEntity.createEntity(jsonObject);
                AGSLog.e("jzExitGameCallback = " + jsCallbackEntity.toString());
                mHandler.sendMessage(ActionMessage.obtain(Constants.MSG_EXIT_GAME_CALLBACK_26, jsCallbackEntity));
            } catch (Exception e) {
                AGSLog.e("jzExitGameCallback = error" + "---->" + e.getMessage());
            }
        }

        /**
         * 打开游戏回调
         *
         * @param jsonString
         */
        @android.webkit.JavascriptInterface
        public void openGameCallback(String jsonString) {
            AGSLog.e("openGameCallback = " + jsonString);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Unlike the exit callback, this writes the field directly, then MSG_INIT_41
                // flushes the queued cache and status strings. Bad JSON is swallowed and the field
                // keeps its old value.
                MyGameActivity.this.jsCallbackEntity = JsCallbackEntity.createEntity(jsonObject);
                AGSLog.e("openGameCallback  = " + MyGameActivity.this.jsCallbackEntity.toString());
                mHandler.sendEmptyMessage(Constants.MSG_INIT_41);
            } catch (Exception e) {
            }
        }

        /**
         * 返回账号信息
         */
        @android.webkit.JavascriptInterface
        public String jzGetUuid() {
            // Builds the JSON by string concatenation, then parses it. A stored value containing a
            // quote breaks parsing and the method returns null. A null token becomes the text
            // "null" inside quotes. With token abc, the result reads
            // {"appid":"…","token":"abc","accountId":"…","version":"v2.2.0"}.
            try {
                String jsonClientId = "\"appid\":\"" + Store.getClientID(mContext) + "\",";
                jsonClientId += "\"token\":\"" + Store.getToken(mContext) + "\",";
                jsonClientId += "\"accountId\":\"" + Utils.getAndroidID(mContext) + "\",";
                jsonClientId += "\"version\":\"v2.2.0\"";
                String jsonString = "{" + jsonClientId + "}";
                JSONObject jsonObject = new JSONObject(jsonString);
                return jsonObject.toString();
            } catch (Exception e) {
            }
            return null;
        }

        //显示webview游戏中心窗口
        @android.webkit.JavascriptInterface
        public void jzShowGameView(String jsonString) {
            //从网页拿到游戏 地址 游戏图标 游戏ID
            try {
                // All three keys are required. Fields are assigned in order, so a missing gameIcon
                // leaves gameUrl already updated but sends no message.
                JSONObject jsonObject = new JSONObject(jsonString);
                gameUrl = jsonObject.getString("gameUrl");
                gameIcon = jsonObject.getString("gameIcon");
                gameId = jsonObject.getString("gameId");
                mHandler.sendEmptyMessage(Constants.MSG_LOAD_START_ACT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 安卓打开活动页面
         *
         * @param hudongUrl
         */
        @android.webkit.JavascriptInterface
        public void jzOpenHdAdView(String hudongUrl) {
            // Opens HuDongActivity with the given URL as the "hudongUrl" extra and type "1". Any
            // exception is swallowed.
            AGSLog.e("openGameCallback = " + hudongUrl);
            try {
                Intent intent = new Intent(MyGameActivity.this, HuDongActivity.class);
                intent.putExtra("hudongUrl", hudongUrl);
                intent.putExtra("type", "1");
                startActivity(intent);
            } catch (Exception e) {
            }
        }

        /**
         * 关闭加载动画
         */
        @android.webkit.JavascriptInterface
        public void closeLoadingView() {
            try {
                // Only posts a message; the animation stop and visibility changes run on the main
                // thread in mHandler.
                mHandler.sendEmptyMessage(Constants.MSG_LOAD_CLOASE_LOADING);
            } catch (Exception e) {
            }

        }
        //打开游戏新页面接口

        /**
         * body {
         * url:"",
         * title:""
         * }
         */

        @android.webkit.JavascriptInterface
        public void openMygameView(String url) {
            try {
                // Expects {"url":…,"title":…}; both keys are required, or nothing starts.
                // FLAG_ACTIVITY_NEW_TASK is needed because mContext is the application context,
                // not an activity. The new instance receives a URL, so it takes the direct-load
                // branch of onCreate.
                JSONObject jsonObject = new JSONObject(url);

                String title = jsonObject.getString("title");
                String gameUrl = jsonObject.getString("url");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", gameUrl);
                intent.putExtra("webHeadTitle", title);
                intent.setClass(mContext, MyGameActivity.class);
                mContext.startActivity(intent);

            } catch (Exception e) {
            }
        }
    }

    private boolean flage = true;
    HashMap<Integer, Integer> adMap = new HashMap<>();
    List<Integer> advertiserId = new ArrayList<>();
    List<Integer> adtype = new ArrayList<>();
    /**
     * Bound to the main looper, so network callbacks and page-script calls all reach the views
     * through this handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both overlays are hidden first. A code-0 entity is kept and verified; any other
                // code re-posts MSG_INIT_FAILED_22, which shows the error image again.
                case Constants.MSG_INIT_OK_21: {//初始化成功
                    final ResponseEntity entity = (ResponseEntity) msg.obj;
                    if (errorPage != null) {
                        errorPage.setVisibility(View.GONE);//不显示网络错误
                    }
                    if (loading_viewg != null) {
                        loading_viewg.setVisibility(View.GONE);
                    }
                    if (entity.code == 0) {
                        responseEntity = entity;
                        verifyNoneNetGame(entity);
                        AGSLog.e(entity.toString());
                    } else {
                        sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
                    }
                    break;
                }
                case Constants.MSG_OPEN_AD_25:
                // Both message kinds share this dispatch. When Utils.isFastGapKai() is false, the
                // message is dropped. For advertiser 1, types 3 and 4 pick a reward video
                // preferring vertical or horizontal, types 5 and 6 do the same for full-screen
                // video, and banner, interstitial and splash types get their own messages.
                // Advertiser 2 maps only interstitial and banner. Any other advertiser or type is
                // ignored.
                case Constants.MSG_PLAY_CLOSE_AD_42: {//按广告商和广告类型分发
                    if (!Utils.isFastGapKai()) {
                        return;
                    }
                    JsCallbackEntity callbackEntity = (JsCallbackEntity) msg.obj;
                    int advertiserId = callbackEntity.advertiserId;
                    if (advertiserId == 1) {
                        int adtype = callbackEntity.adType;
                        if (adtype == AdType.ADTYPE_VIDEO_V_3) {
                            sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_29, 1));
                        } else if (adtype == AdType.ADTYPE_VIDEO_H_4) {
                            sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_29, 2));
                        } else if (adtype == AdType.ADTYPE_VIDEO_V_5) {
                            sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_AD_31, 1));
                        } else if (adtype == AdType.ADTYPE_VIDEO_H_6) {
                            sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_AD_31, 2));
                        } else if (adtype == AdType.ADTYPE_BANNER_1) {
                            sendEmptyMessage(Constants.MSG_SHOW_BANNER_AD_27);
                        } else if (adtype == AdType.ADTYPE_INTER_7) {
                            //插屏广告
                            sendEmptyMessage(Constants.MSG_SHOW_INTER_AD_33);
                        } else if (adtype == AdType.ADTYPE_KAIPIN_2) {
                            sendEmptyMessage(Constants.MSG_SHOW_KAIPIN_AD_28);
                        }
                    } else if (advertiserId == 2) {
                        int adtype = callbackEntity.adType;
                        if (adtype == AdType.ADTYPE_INTER_7) {
                            sendEmptyMessage(Constants.MSG_SHOW_INTER_GDT_AD_35);
                        } else if (adtype == AdType.ADTYPE_BANNER_1) {
                            sendEmptyMessage(Constants.MSG_SHOW_BANNER_GDT_AD_34);
                        }
                    }
                    break;
                }
                case Constants.MSG_EXIT_GAME_CALLBACK_26: {//js退出游戏回调
                    // Becomes the current entity, so later ad status reports carry this game id.
                    jsCallbackEntity = (JsCallbackEntity) msg.obj;
                    //上报退出游戏
                    HashMap<String, String> hashMap1 = new HashMap<>();
                    hashMap1.put("token", Store.getToken(mContext));
                    hashMap1.put("time", Utils.getCurrentTime());
                    hashMap1.put("clientId", Store.getClientID(mContext));
                    hashMap1.put("gameId", String.valueOf(jsCallbackEntity.gameId));
                    hashMap1.put("gameAccountId", jsCallbackEntity.gameAccountid);
                    // Reports the exit with token, time, client id, game id and game account id to
                    // EXITGAME_URL, then reloads the game page.
                    Utils.sendTrack(mContext, Constants.EXITGAME_URL, hashMap1);
                    sendEmptyMessage(Constants.MSG_LOAD_GAMECENTER_43);
                    break;
                }
                case Constants.MSG_SHOW_BANNER_AD_27: {//加载banner广告
                    // With no banner slot configured, the request does nothing.
                    if (bannerAdSlot != null) {
                        ttAdNative.loadBannerExpressAd(bannerAdSlot, new TTBannerAdListener());
                    }
                    break;
                }
                case Constants.MSG_SHOW_INTER_AD_33: {//加载插屏广告
                    // With no interstitial slot configured, the request does nothing.
                    if (interAdSlot != null) {
                        ttAdNative.loadInteractionExpressAd(interAdSlot, new TTNativeExpressAdListener());
                    }
                    break;
                }
                case Constants.MSG_SHOW_KAIPIN_AD_28:
                case Constants.MSG_TT_REWARD_AD_PLAY_30: {
                    break;
                }
                // The message object is 1 for vertical-first or 2 for horizontal-first. Each falls
                // back to the other orientation when its preferred one is null; any other value
                // picks nothing. For example, 2 with only a vertical ad ready picks the vertical
                // one. Nothing is forwarded when neither orientation is ready.
                case Constants.MSG_TT_REWARD_AD_29: {//选择激励视频 1优先竖屏 2优先横屏
                    TTRewardVideoAd ttRewardVideoAd = null;
                    // The object must be an Integer, which ActionMessage.obtain receives from the
                    // int literals above; the cast unboxes it.
                    int orientation = (int) msg.obj;
                    if (orientation == 1) {
                        if (ttRewardVideoAdVertical != null) {
                            ttRewardVideoAd = ttRewardVideoAdVertical;
                        } else if (ttRewardVideoAdHorizontal != null) {
                            ttRewardVideoAd = ttRewardVideoAdHorizontal;
                        }
                    } else if (orientation == 2) {
                        if (ttRewardVideoAdHorizontal != null) {
                            ttRewardVideoAd = ttRewardVideoAdHorizontal;
                        } else if (ttRewardVideoAdVertical != null) {
                            ttRewardVideoAd = ttRewardVideoAdVertical;
                        }
                    }
                    if (ttRewardVideoAd != null) {
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_PLAY_30, ttRewardVideoAd));
                    }
                    break;
                }
                // Uses the same vertical or horizontal preference with fallback as the reward
                // case, for full-screen videos.
                case Constants.MSG_TT_FULLVIDEO_AD_31: {//选择全屏视频 1优先竖屏 2优先横屏
                    TTFullScreenVideoAd ttFullScreenVideoAd = null;
                    int orientation = (int) msg.obj;
                    if (orientation == 1) {
                        if (ttFullVideoAdVertical != null) {
                            ttFullScreenVideoAd = ttFullVideoAdVertical;
                        } else if (ttFullVideoAdHorizontal != null) {
                            ttFullScreenVideoAd = ttFullVideoAdHorizontal;
                        }
                    } else if (orientation == 2) {
                        if (ttFullVideoAdHorizontal != null) {
                            ttFullScreenVideoAd = ttFullVideoAdHorizontal;
                        } else if (ttFullVideoAdVertical != null) {
                            ttFullScreenVideoAd = ttFullVideoAdVertical;
                        }
                    }
                    if (ttFullScreenVideoAd != null) {
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_PLAY_AD_32, ttFullScreenVideoAd));
                    }
                    break;
                }
                case Constants.MSG_TT_FULLVIDEO_PLAY_AD_32: {//播放全屏视频
                    TTFullScreenVideoAd ttFullScreenVideoAd = (TTFullScreenVideoAd) msg.obj;
                    if (ttFullScreenVideoAd != null) {
                        ttFullScreenVideoAd.showFullScreenVideoAd(MyGameActivity.this);
                        // Success is reported as ADTYPE_VIDEO_V_5 even when the horizontal ad was
                        // chosen.
                        String adPlayStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_VIDEO_V_5, StatusCode.CODE_SUCCESS);
                        sendAdPlayStatus(adPlayStatus, 1, AdType.ADTYPE_VIDEO_V_5);
                    }
                    break;
                }
                case Constants.MSG_LOAD_CLOASE_LOADING://关闭加载动画
                    // Stops the animation, shows the web view and hides both overlays. Any
                    // exception, such as animationDrawable still being null, is swallowed.
                    try {
                        animationDrawable.stop();
                        bridgeWebView.setVisibility(View.VISIBLE);
                        errorPage.setVisibility(View.GONE);//不显示网络错误
                        loading_viewg.setVisibility(View.GONE);
                        gif_image = null;
                    } catch (Exception e) {
                    }
                    break;
                case Constants.MSG_VERIFY_OK_AUTO_40://校验成功后加载游戏
                    // Saves the token and takes the game URL from the stored init answer. The
                    // finally block runs even if decoding throws: an empty URL shows the error
                    // image, otherwise the URL is loaded and the error image hidden.
                    if (responseEntity != null) {
                        Store.saveToken(mContext, responseEntity.token);
                        baseUrl = responseEntity.gameUrl;
                        try {
                            baseUrl = URLDecoder.decode(baseUrl, "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (TextUtils.isEmpty(baseUrl)) {
                                errorPage.setVisibility(View.VISIBLE);//显示网络错误
                            } else if (bridgeWebView != null) {
                                //游戏链接
                                bridgeWebView.loadUrl(baseUrl);
                                errorPage.setVisibility(View.GONE);//不显示网络错误
                            }
                        }
                    }
                    break;
                // Sent after openGameCallback. Each queued cache status s is pushed to the page as
                // jsLoadAdCallback({"status":s}); for example, "1" becomes
                // jsLoadAdCallback({"status":"1"}). Each entry in otherList is then reported as an
                // advertiser 1, type 3 status. Both lists are cleared, so each entry is delivered
                // once.
                case Constants.MSG_INIT_41://通知网页广告缓存状态
                    if (videoCacheList.size() != 0) {
                        for (String s : videoCacheList) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("status", s);
                                bridgeWebView.evaluateJavascript("javascript:jsLoadAdCallback(" + jsonObject.toString() + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        AGSLog.e("jsLoadAdCallback " + value);
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                        videoCacheList.clear();
                    }

                    if (otherList.size() != 0) {
                        for (String s : otherList) {
                            sendAdPlayStatus(s, 1, AdType.ADTYPE_VIDEO_V_3);
                        }
                        otherList.clear();
                    }
                    break;
                // Reached after an exit-game callback; loads baseUrl again without checking
                // whether it is empty.
                case Constants.MSG_LOAD_GAMECENTER_43://重新加载游戏页面
                    flage = true;
                    bridgeWebView.loadUrl(baseUrl);
                    isHdb = false;
                    break;
                case Constants.MSG_LOAD_START_ACT: {//webview游戏中心点击事件
                    // Passes the values stored by the last jzShowGameView call.
                    Intent intent = new Intent(MyGameActivity.this, GameCenterActivity.class);
                    intent.putExtra("game_url", gameUrl);
                    intent.putExtra("gameIcon", gameIcon);
                    intent.putExtra("gameId", gameId);
                    startActivity(intent);
                    break;
                }
                case Constants.MSG_VERIFY_FAILED_24:
                // Init and verify failures share this path: show the error image and hide the
                // loading overlay.
                case Constants.MSG_INIT_FAILED_22:
                    //初始化或校验失败时显示错误页
                    if (errorPage != null) {
                        errorPage.setVisibility(View.VISIBLE);//显示网络错误
                    }
                    if (loading_viewg != null) {
                        loading_viewg.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    //校验游戏
    private void verifyNoneNetGame(ResponseEntity entity) {
        // Posts token, client id, game id, game type and the Android ID as "GameAccountId" to
        // VERIFYGAME_URL. HTTP 200 leads to MSG_VERIFY_OK_AUTO_40, which loads the game; any other
        // code leads to MSG_VERIFY_FAILED_24. The response body is only logged.
        Map<String, String> params = new HashMap<>();
        params.put("token", entity.token);
        params.put("clientId", Store.getClientID(mContext));
        params.put("gameId", String.valueOf(entity.gameId));
        params.put("gameType", String.valueOf(entity.gameType));
        params.put("GameAccountId", Utils.getAndroidID(mContext));
        String body = Utils.getRequestData(params, "utf-8").toString();
        PostRequest postRequest = new PostRequest(new HttpResponseHandler<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.code == 200) {
                    AGSLog.e("verifyNoneNetGame " + response.msg);
                    mHandler.sendEmptyMessage(Constants.MSG_VERIFY_OK_AUTO_40);
                } else {
                    mHandler.sendEmptyMessage(Constants.MSG_VERIFY_FAILED_24);//请求失败
                }
            }
        });
        postRequest.setHost(Constants.BASE_URL).setPath(Constants.VERIFYGAME_URL).setBody(body);
        HTTPServer.getInstance().doRequest(postRequest);
    }

    /**
     * Must run before anything that reads the views or mContext. Both the back button and the
     * close area end in gameCenterBack, which finishes the activity. JavaScript is enabled here,
     * which the page interface needs.
     */
    private void initView() {
        errorPage = (ImageView) findViewById(R.id.my_error_page);
        bridgeWebView = (X5WebView) findViewById(R.id.my_webView);
        bannerLayout = (FrameLayout) findViewById(R.id.my_bannerLayout);
        loading_viewg = (RelativeLayout) findViewById(R.id.my_loading_viewg);
        gif_image = (ImageView) findViewById(R.id.my_gif_image);
        gametitle = (TextView) findViewById(R.id.my_gametitle);

        findViewById(R.id.my_game_center_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameCenterBack();
            }
        });
        findViewById(R.id.my_image_close_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameCenterBack();
            }
        });
        mContext = getApplicationContext();
        // Offline at start shows the error image early; the loading overlay is left as the layout
        // defines it.
        if (!Utils.isNetworkConnected(mContext)) {
            errorPage.setVisibility(View.VISIBLE);//显示网络错误
        }
        WebSettings webSetting = bridgeWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes every load go to the network, even though the app cache is enabled
        // above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        bridgeWebView.setWebViewClient(client);
        // Null-checked because the extension object may not be available.
        IX5WebViewExtension ix5 = bridgeWebView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * Used by both header buttons and the back key; it finishes the activity through onBackBtn.
     */
    public void gameCenterBack() {
        onBackBtn();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the web view destroyed before super.onDestroy, and the reference
        // is cleared. A failure is logged under "GameActivity" so the activity is still destroyed.
        try {
            if (bridgeWebView != null) {
                bridgeWebView.stopLoading();
                bridgeWebView.destroy();
                bridgeWebView = null;
            }
        } catch (Exception e) {
            Log.e("GameActivity", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void onBackBtn() {
        finish();
    }
}
