/*
 * Drives SDK startup and game launch. jzInitGame stores the caller's context, configuration and
 * callback, persists the credentials and posts an init request; each network callback turns the
 * reply into a Message for mHandler, which runs on the main looper. On a successful init, mHandler
 * keeps the ResponseEntity, posts a verify request and reports each step through
 * IJzInitGameSdkCallback. The launch methods first set up ad platforms from the configuration and
 * flush any stored ad-play status, then open the game with the stored URL, or with null when init
 * has not succeeded.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.prisatra.sdk.gamesdk.callback.JzGDTUnifiedBannerADListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzGDTUnifiedInterstitialADListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTBannerAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTFullVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTInterAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTSplashListenerCallBack;
import com.prisatra.sdk.gamesdk.entity.ResponseEntity;
import com.prisatra.sdk.gamesdk.net.BaseResponse;
import com.prisatra.sdk.gamesdk.net.HTTPServer;
import com.prisatra.sdk.gamesdk.net.HttpResponseHandler;
import com.prisatra.sdk.gamesdk.net.PostRequest;
import com.prisatra.sdk.gamesdk.page.MyGameActivity;
import com.prisatra.sdk.gamesdk.webview.JzGameWebViewBar;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrisatraGameSdk {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static PrisatraGameSdk prisatraGameSdk;
    private Context mContext;
    private IJzInitGameSdkCallback iJzInitGameSdkCallback;
    private GameAdInfo gameAdInfo;
    /**
     * Assigned only in mHandler when an init reply carries code 0; it stays null before that or
     * after a failed init, and then the launch methods pass null for the URL and title.
     */
    private ResponseEntity responseEntity;

    /**
     * The public setters below fill these listener fields; because the fields are static, the last
     * listener set replaces any earlier one for the whole process.
     */
    static JzTTRewardVideoAdListenerCallBack jzTTRewardVideoAdListenerCallBack;
    static JzGDTUnifiedBannerADListenerCallBack jzGDTUnifiedBannerADListenerCallBack;
    static JzTTBannerAdListenerCallBack jzTTBannerAdListenerCallBack;
    static JzTTFullVideoAdListenerCallBack jzTTFullVideoAdListenerCallBack;
    static JzGDTUnifiedInterstitialADListenerCallBack jzGDTUnifiedInterstitialADListenerCallBack;
    static JzTTInterAdListenerCallBack jzTTInterAdListenerCallBack;
    static JzTTSplashListenerCallBack jzTTSplashListenerCallBack;
    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static PrisatraGameSdk getInstance() {
        if (prisatraGameSdk == null) {
            synchronized (PrisatraGameSdk.class) {
                if (prisatraGameSdk == null) {
                    prisatraGameSdk = new PrisatraGameSdk();
                }
            }
        }
        return prisatraGameSdk;
    }

    private PrisatraGameSdk() {

    }

    /**
     * Must run before the launch and reporting methods, which read mContext and gameAdInfo.
     * isTesdebug only switches AGSLog's debug output.
     */
    public void jzInitGame(Context mContext, GameAdInfo gameAdInfo, IJzInitGameSdkCallback iJzInitGameSdkCallback, boolean isTesdebug) {
        this.mContext =  mContext;
        this.iJzInitGameSdkCallback = iJzInitGameSdkCallback;
        this.gameAdInfo = gameAdInfo;
        // Publishes the same configuration object statically, so code without this instance can
        // read it.
        Constants.gameAdInfo = gameAdInfo;
        AGSLog.setDebug(isTesdebug);
        // 验证appID 是否有权限，从服务器获取配置
        initGameSDK();
        // Reads gameAdInfo and mContext, so it must come after the assignments above.
        saveSp();

        //预加载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        // Both callback bodies are empty, so nothing here waits for or reacts to the result of X5
        // initialization.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(mContext, cb);
    }

    public void setJzGDTUnifiedBannerADListenerCallBack(JzGDTUnifiedBannerADListenerCallBack jzGDTUnifiedBannerADListenerCallBack) {
        this.jzGDTUnifiedBannerADListenerCallBack = jzGDTUnifiedBannerADListenerCallBack;
    }

    public void setJzGDTUnifiedInterstitialADListenerCallBack(JzGDTUnifiedInterstitialADListenerCallBack jzGDTUnifiedInterstitialADListenerCallBack) {
        this.jzGDTUnifiedInterstitialADListenerCallBack = jzGDTUnifiedInterstitialADListenerCallBack;
    }

    public void setJzTTRewardVideoAdListenerCallBack(JzTTRewardVideoAdListenerCallBack jzTTRewardVideoAdListenerCallBack) {
        this.jzTTRewardVideoAdListenerCallBack = jzTTRewardVideoAdListenerCallBack;
    }

    public void setJzTTBannerAdListenerCallBack(JzTTBannerAdListenerCallBack jzTTBannerAdListenerCallBack) {
        this.jzTTBannerAdListenerCallBack = jzTTBannerAdListenerCallBack;
    }

    public void setJzTTFullVideoAdListenerCallBack(JzTTFullVideoAdListenerCallBack jzTTFullVideoAdListenerCallBack) {
        this.jzTTFullVideoAdListenerCallBack = jzTTFullVideoAdListenerCallBack;

    }

    public void setJzTTInterAdListenerCallBack(JzTTInterAdListenerCallBack jzTTInterAdListenerCallBack) {
        this.jzTTInterAdListenerCallBack = jzTTInterAdListenerCallBack;
    }

    public void setJzTTSplashListenerCallBack(JzTTSplashListenerCallBack jzTTSplashListenerCallBack) {
        this.jzTTSplashListenerCallBack = jzTTSplashListenerCallBack;

    }

    /**
     * Sets up the ad platforms first, then passes the game URL from the init reply, or null if
     * init has not yet succeeded.
     */
    public void showWebGame(JzGameWebViewBar jzGameWebViewBar) {
        initPlatform(gameAdInfo);
        if (responseEntity == null) {
            jzGameWebViewBar.jzShowGameView(gameAdInfo, null);
        } else {
            jzGameWebViewBar.jzShowGameView(gameAdInfo, responseEntity.gameUrl);
        }
    }
    /**
     * true sets the default host again and false switches to a second host. Requests that are
     * already built keep their host, so the choice must be made before jzInitGame for the init
     * request to use it.
     */
    public void testImp(boolean istest){
        if(istest==true){
            Constants.BASE_URL = "https://game.sdkhost.example/v2/Api";
        }else{
            Constants.BASE_URL = "https://203.0.113.10/Api";
        }
    }


    /**
     * Keeps the client id in memory and persists the secret, host and id through Store;
     * sendGameCenter later reads the client id back from Store, not from gameAdInfo.
     */
    public void saveSp() {
        Constants.Clientid = gameAdInfo.getClientId();
        Store.saveClientSecert(mContext, gameAdInfo.getClientSecret());
        Store.saveHost(mContext, gameAdInfo.getHost());
        Store.saveClientID(mContext, gameAdInfo.getClientId());
    }

    /**
     * Handles each ad entry by advertiser id. Id 1 also initializes TTAdSdk, while ids 1, 2 and 3
     * are all saved through Store, and any other id is skipped. After the loop it uploads stored
     * ad-play status if the device is online. The method runs on every launch, so the upload is
     * retried each time.
     */
    private void initPlatform(GameAdInfo gameAdInfo) {
        // getAdInfoList must not be null; an empty list skips straight to the status upload.
        if (gameAdInfo.getAdInfoList().size() != 0) {
            for (AdInfo adInfo : gameAdInfo.getAdInfoList()) {

                if (adInfo.getAdvertiserId() == 1) { //byte
                    try {
                        String appName = adInfo.getAppName();
                        // When the entry has no app name, the host app's label from PackageManager
                        // is used; if the lookup throws, appName keeps its empty value.
                        if (TextUtils.isEmpty(appName)) {
                            PackageManager pkgManger = mContext.getPackageManager();
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = pkgManger.getPackageInfo(
                                        mContext.getPackageName(), 0);
                                appName = packageInfo.applicationInfo.loadLabel(pkgManger).toString();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // The debug flag follows the host app's FLAG_DEBUGGABLE bit, so debug
                        // builds get the ad SDK's logs and release builds do not.
                        TTAdSdk.init(mContext,
                                new TTAdConfig.Builder()
                                        .appId(adInfo.getAppId())
                                        .appName(appName)
                                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                                        .debug((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) //调试版打开sdk调试日志
                                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                                        .supportMultiProcess(false)//是否支持多进程，true支持
                                        .build());

                        TTAdManager ttAdManager = TTAdSdk.getAdManager();
                        ttAdManager.requestPermissionIfNecessary(mContext);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        Store.saveAdInfo(mContext, adInfo);
                    }
                } else if (adInfo.getAdvertiserId() == 3) {
                    try {
                        Store.saveAdInfo(mContext, adInfo);
                    } catch (Throwable e) {

                    }
                } else if (adInfo.getAdvertiserId() == 2) {
                    try {
                        Store.saveAdInfo(mContext, adInfo);
                    } catch (Throwable e) {

                    }
                }
            }
        }

        //有网时，把本地待上报的广告播放状态发送后台，成功后删除本地记录

        if (!Utils.isNetworkConnected(mContext)) {
            return;
        }
        // Reaching this point needs a network connection; Store returns "default" when nothing is
        // pending, and then no request is sent.
        String adStatus = Store.getAdStatus(mContext);
        if ("default".equals(adStatus)) {
            return;
        }
        // The stored text is wrapped in brackets, so a stored value X is sent as [X] in the
        // adStatusData form parameter.
        final String adStatusData = "[" + adStatus + "]";
        final PostRequest postRequest = new PostRequest(new HttpResponseHandler<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                // Local records are deleted only when the HTTP status is 200 and the body's "code"
                // is "0"; any other reply or a JSON parse error keeps them for the next
                // initPlatform call.
                if (baseResponse.code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseResponse.msg.toString());
                        String code = jsonObject.getString("code");
                        if ("0".equals(code)) {
                            Store.deletaAdStatus(mContext);
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }

                }
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adStatusData", adStatusData);
        postRequest.setHost(Constants.BASE_URL)
                .setPath(Constants.ADPLAYSTATUS_URL)
                .setParams(params);
        HTTPServer.getInstance().doRequest(postRequest);

    }

    /**
     * 网络游戏
     */
    public void jzShowGameView() {
        // The loading report is sent only after a successful init, since it reports against that
        // session. The activity is still started without init, but with null extras.
        if (responseEntity != null) {
            sendGameCenter(Constants.GAMECENTERLOADING_URL);
        }
        try {
            initPlatform(gameAdInfo);
            Intent intent = new Intent();
            // Needed because mContext may not be an Activity, and Android requires this flag to
            // start an activity from a non-Activity context. Any exception from the launch is
            // swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", responseEntity == null ? null : responseEntity.gameUrl);
            intent.putExtra("webHeadTitle", responseEntity == null ? null : responseEntity.gameName);
            intent.setClass(mContext, MyGameActivity.class);
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * type is the endpoint path, such as GAMECENTERLOADING_URL. The app id comes from Store
     * (written by saveSp), the account id is the device's Android ID, and the game id is fixed.
     */
    public void sendGameCenter(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", Store.getClientID(mContext));
        map.put("gameAccountId", Utils.getAndroidID(mContext));
        map.put("gameId", "1004");
        Utils.sendGameCenter(mContext, type, map);
    }


    /**
     * Sends the same credentials as initGameSDK, but as a JSON body. Its callback reports success
     * as MSG_INIT_OK_AUTO_39, and that path verifies and then opens the game itself instead of
     * waiting for the caller.
     */
    private void noneNetSDK() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", gameAdInfo.getClientId());
        params.put("clientSecret", gameAdInfo.getClientSecret());
        params.put("host", gameAdInfo.getHost());
        params.put("packageName", mContext.getPackageName());

        String json = Utils.getRequestData(params, "utf-8").toString();
        final PostRequest postRequest = new PostRequest(noneNetGameSDKCallback);
        postRequest.setHost(Constants.BASE_URL)
                .setPath(Constants.INIT_URL)
                .setBody(json);
        HTTPServer.getInstance().doRequest(postRequest);
    }

    /**
     * A 200 reply with a non-empty body that parses becomes MSG_VERIFY_OK_23. An empty body, a
     * JSON or entity-building exception, or any other status becomes MSG_VERIFY_FAILED_24.
     */
    HttpResponseHandler<BaseResponse> verifyGameCallback = new HttpResponseHandler<BaseResponse>() {
        @Override
        public void onResponse(BaseResponse baseResponse) {
            if (baseResponse.code == 200) {
                String msg = baseResponse.msg;
                if (TextUtils.isEmpty(msg)) {
                    mHandler.sendEmptyMessage(Constants.MSG_VERIFY_FAILED_24);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // The handler's MSG_VERIFY_OK_23 branch does not read this object; it saves
                    // the token from the init entity held in responseEntity.
                    Message message = ActionMessage.obtain(Constants.MSG_VERIFY_OK_23, ResponseEntity.createVerifyEntity(jsonObject));
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(Constants.MSG_VERIFY_FAILED_24);
                }

            } else {
                mHandler.sendEmptyMessage(Constants.MSG_VERIFY_FAILED_24);
            }
        }
    };
    /**
     * Same decision as verifyGameCallback, but it yields MSG_INIT_OK_21 or MSG_INIT_FAILED_22 and
     * logs the body, or the body and status on a non-200 reply.
     */
    HttpResponseHandler<BaseResponse> initGameSDKCallback = new HttpResponseHandler<BaseResponse>() {
        @Override
        public void onResponse(BaseResponse baseResponse) {
            if (baseResponse.code == 200) {
                String msg = baseResponse.msg;
                AGSLog.e(msg);
                if (TextUtils.isEmpty(msg)) {
                    mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    Message message = ActionMessage.obtain(Constants.MSG_INIT_OK_21, ResponseEntity.createEntity(mContext, jsonObject));
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
                }
            } else {
                AGSLog.e(baseResponse.msg + " " + baseResponse.code);
                mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
            }
        }
    };
    /**
     * Differs from initGameSDKCallback only in sending MSG_INIT_OK_AUTO_39 on success, which
     * routes the flow to verifyNoneNetGame.
     */
    HttpResponseHandler<BaseResponse> noneNetGameSDKCallback = new HttpResponseHandler<BaseResponse>() {
        @Override
        public void onResponse(BaseResponse baseResponse) {
            if (baseResponse.code == 200) {
                String msg = baseResponse.msg;
                AGSLog.e(msg);
                if (TextUtils.isEmpty(msg)) {
                    mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    Message message = ActionMessage.obtain(Constants.MSG_INIT_OK_AUTO_39, ResponseEntity.createEntity(mContext, jsonObject));
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
                }
            } else {
                AGSLog.e(baseResponse.msg + " " + baseResponse.code);
                mHandler.sendEmptyMessage(Constants.MSG_INIT_FAILED_22);
            }
        }
    };

    // Create a Handler that uses a Looper to process MessageQueue associcated with main thread
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread, so callers' callbacks and activity starts happen there no
        // matter which thread the network reply arrived on.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The entity is stored and verification starts only for code 0, but the caller is
                // still called with the entity's code and "INIT SUCCESS"; for example, code 5
                // yields JzMessage(5, "INIT SUCCESS") with no verify request.
                case Constants.MSG_INIT_OK_AUTO_39:
                    ResponseEntity entity = (ResponseEntity) msg.obj;
                    if (entity.code == 0) {
                        responseEntity = entity;
                        verifyNoneNetGame(entity);
                        AGSLog.e(entity.toString());
                    }
                    iJzInitGameSdkCallback.jzInitGameSdkCallback(new JzMessage(entity.code, "INIT SUCCESS"));
                    break;
                // A successful init followed by a successful verify calls the caller twice: first
                // here with code 0, then in MSG_VERIFY_OK_23 with CODE_SUCCESS.
                case Constants.MSG_INIT_OK_21:
                    ResponseEntity entity1 = (ResponseEntity) msg.obj;
                    if (entity1.code == 0) {
                        responseEntity = entity1;
                        verifyGame(entity1);
                        AGSLog.e(entity1.toString());
                    }
                    iJzInitGameSdkCallback.jzInitGameSdkCallback(new JzMessage(entity1.code, "INIT SUCCESS"));
                    break;
                // Init and verify failures give the caller the same code and text, so the message
                // alone cannot tell which step failed.
                case Constants.MSG_INIT_FAILED_22:
                case Constants.MSG_VERIFY_FAILED_24:
                    iJzInitGameSdkCallback.jzInitGameSdkCallback(new JzMessage(StatusCode.CODE_UNKNOWN_ERROR, "VERIFY ERROR"));
                    break;
                // The token saved here is the one from the init reply held in responseEntity; if
                // responseEntity is null, the caller gets no callback for this message.
                case Constants.MSG_VERIFY_OK_23:
                    if (responseEntity != null) {
                        Store.saveToken(mContext, responseEntity.token);
                        iJzInitGameSdkCallback.jzInitGameSdkCallback(new JzMessage(StatusCode.CODE_SUCCESS, "VERIFY OK"));
                    }
                    break;
                // Saves the token and opens MyGameActivity directly instead of notifying the
                // caller; a failed launch is swallowed.
                case Constants.MSG_VERIFY_OK_AUTO_40:
                    if (responseEntity != null) {
                        Store.saveToken(mContext, responseEntity.token);
                        try {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", responseEntity.gameUrl);
                            intent.putExtra("webHeadTitle", responseEntity.gameName);
                            intent.setClass(mContext, MyGameActivity.class);
                            mContext.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the token, client id, game id and type, and the device's Android ID as a JSON body to
     * the verify endpoint; the reply becomes MSG_VERIFY_OK_AUTO_40 or MSG_VERIFY_FAILED_24.
     */
    private void verifyNoneNetGame(ResponseEntity entity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", entity.token);
        params.put("clientId", gameAdInfo.getClientId());
        params.put("gameId", String.valueOf(entity.gameId));
        params.put("gameType", String.valueOf(entity.gameType));
        params.put("GameAccountId", Utils.getAndroidID(mContext));

        String json = Utils.getRequestData(params, "utf-8").toString();
        final PostRequest postRequest = new PostRequest(new HttpResponseHandler<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    String msg = baseResponse.msg;
                    if (TextUtils.isEmpty(msg)) {
                        mHandler.sendEmptyMessage(Constants.MSG_VERIFY_FAILED_24);
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        Message message = ActionMessage.obtain(Constants.MSG_VERIFY_OK_AUTO_40, ResponseEntity.createVerifyEntity(jsonObject));
                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(Constants.MSG_VERIFY_FAILED_24);
                    }
                } else {
                    mHandler.sendEmptyMessage(Constants.MSG_VERIFY_FAILED_24);
                }
            }
        });
        postRequest.setHost(Constants.BASE_URL)
                .setPath(Constants.VERIFYGAME_URL)
                .setBody(json);
        HTTPServer.getInstance().doRequest(postRequest);
    }

    /**
     * Posts the same fields as verifyNoneNetGame, but the request carries them as form parameters
     * through setParams; the reply goes to verifyGameCallback.
     */
    private void verifyGame(ResponseEntity entity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", entity.token);
        params.put("clientId", gameAdInfo.getClientId());
        params.put("gameId", String.valueOf(entity.gameId));
        params.put("gameType", String.valueOf(entity.gameType));
        params.put("GameAccountId", Utils.getAndroidID(mContext));

        String json = Utils.getRequestData(params, "utf-8").toString();
        final PostRequest postRequest = new PostRequest(verifyGameCallback);
        postRequest.setHost(Constants.BASE_URL)
                .setPath(Constants.VERIFYGAME_URL)
                .setParams(params);
        HTTPServer.getInstance().doRequest(postRequest);

    }

    /**
     * Posts the client id, secret and host from gameAdInfo, plus the app's package name, as form
     * parameters to BASE_URL plus INIT_URL, using whatever BASE_URL holds at this moment.
     */
    private void initGameSDK() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("clientId", gameAdInfo.getClientId());
        params.put("clientSecret", gameAdInfo.getClientSecret());
        params.put("host", gameAdInfo.getHost());
        params.put("packageName", mContext.getPackageName());

        String json = Utils.getRequestData(params, "utf-8").toString();
        final PostRequest postRequest = new PostRequest(initGameSDKCallback);
        postRequest.setHost(Constants.BASE_URL)
                .setPath(Constants.INIT_URL)
                .setParams(params);
        // Logs the full init endpoint through AGSLog.
        AGSLog.e(Constants.BASE_URL+Constants.INIT_URL);
        HTTPServer.getInstance().doRequest(postRequest);
    }

}
