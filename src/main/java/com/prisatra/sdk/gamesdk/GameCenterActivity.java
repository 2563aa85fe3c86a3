/*
 * Loads a game page, whose URL comes from the launching Intent, into a full-screen WebView and
 * covers it with a timed progress overlay until the page calls openGameCallback through the
 * AndroidWebView bridge; it then serves the ads the page asks for. An ad request runs from the
 * bridge's openAd through mHandler message 10 into chooseAd and sendAdStatus, which walk an
 * ordered JSON ad list from numBreak and post one advertiser and type pair at a time. Each load
 * error, render failure or splash timeout calls sendAdStatus again, so the walk moves to the next
 * entry until none is left and message 2000 is posted. Reward and full-screen videos are preloaded
 * per orientation, handed out when played and reloaded at once. Results go back to the page
 * through javascript: calls and to tracking endpoints, and the back button posts to a close
 * endpoint whose stored reply picks what a later back press does.
 */
package com.prisatra.sdk.gamesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.sdk.gamesdk.callback.JzGDTUnifiedBannerADListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzGDTUnifiedInterstitialADListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTBannerAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTFullVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.callback.JzTTSplashListenerCallBack;
import com.prisatra.sdk.gamesdk.entity.JsCallbackEntity;
import com.prisatra.sdk.gamesdk.entity.ResponseEntity;
import com.prisatra.sdk.gamesdk.net.BaseResponse;
import com.prisatra.sdk.gamesdk.net.HTTPServer;
import com.prisatra.sdk.gamesdk.net.HttpResponseHandler;
import com.prisatra.sdk.gamesdk.net.PostRequest;
import com.prisatra.sdk.gamesdk.utils.CircleImageView;
import com.prisatra.sdk.gamesdk.webview.InsideWebViewClient;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterActivity extends Activity {

    /**
     * Set to null in onDestroy after destroy(); message 2000 in mHandler tests for null before
     * using it.
     */
    private WebView bridgeWebView;
    private CircleImageView game_loading;
    private ProgressBar progressbar_1;
    private TextView game_proce_text;
    private FrameLayout bannerLayout;

    private ImageView game_back, game_refresh, button_refresh_hori, button_close_hori;
    private LinearLayout linear_btn, linear_btn_hori;
    private ImageView errorPage;
    /**
     * Decoded game URL; the progress hook installed by stopLoading reloads this same value when an
     * error page title is seen.
     */
    private String baseUrl = null;
    private String gameIcon, gameId;
    private String skipType;
    private Context mContext;
    private RelativeLayout Rela_btn_back, Rela_btn_refresh;
    private LinearLayout loading_viewg;


    /**
     * Created in initAdPlatform only when advertiser 1 has a saved config; the load messages in
     * mHandler call it directly.
     */
    private TTAdNative ttAdNative;
    private Button testjz;
    /**
     * Built once in initAdPlatform from advertiser 1's ids; each stays null when its id is empty,
     * and messages 27, 28 and 33 then skip loading.
     */
    private AdSlot bannerAdSlot, loadingAdSlot, interAdSlot;
    /**
     * Preloaded reward video waiting to be shown, one per orientation;
     * TTRewardVideoAdListener.onRewardVideoAdLoad fills it and message MSG_TT_REWARD_AD_29 takes
     * it and sets it back to null.
     */
    private TTRewardVideoAd ttRewardVideoAdHorizontal = null;
    private TTRewardVideoAd ttRewardVideoAdVertical = null;
    /**
     * Each banner or interstitial express ad delivered to TTBannerAdListener is appended here
     * before it is rendered.
     */
    private List<TTNativeExpressAd> mTTAdList = new ArrayList<>();
    private ResponseEntity responseEntity;

    private TimerTask mTask;
    private Timer mTimer;
    /**
     * True when the page reported isPortrait; MSG_INIT_41 uses it to show linear_btn for portrait
     * or linear_btn_hori otherwise.
     */
    private boolean btn_flage = true;
    /**
     * Status strings from video cache success and failure callbacks, queued until MSG_INIT_41
     * sends each one to the page's jsLoadAdCallback and clears the list.
     */
    private ArrayList<String> videoCacheList = new ArrayList<>();
    /**
     * Video load failure statuses raised while jsCallbackEntity is null; MSG_INIT_41 reports them
     * with sendAdPlayStatus and then clears the list.
     */
    private ArrayList<String> otherList = new ArrayList<>();
    private AnimationDrawable animationDrawable;
    /**
     * Counts back presses that played a close ad under ad source 2: at 0 the press plays an ad,
     * from 1 on it closes the game.
     */
    private int close_game_num = 0;
    /**
     * Preloaded full-screen videos, one per orientation, filled by TTFullVideoAdListener and taken
     * by MSG_TT_FULLVIDEO_AD_31.
     */
    private TTFullScreenVideoAd ttFullVideoAdHorizontal, ttFullVideoAdVertical;

    /**
     * Slot ids read in initAdPlatform and kept so that each play can request a replacement ad for
     * the same slot straight away.
     */
    private String rewardVideoHorizontalId;
    private String rewardVideoVerticalId;
    private String fullVideoHorizontalId;
    private String fullVideoVerticalId;

    /**
     * Host listeners copied from the SDK's static fields by initCallBack; every use checks for
     * null first.
     */
    private JzTTRewardVideoAdListenerCallBack jzTTRewardVideoAdListenerCallBack;
    private JzTTFullVideoAdListenerCallBack jzTTFullVideoAdListenerCallBack;
    private JzTTBannerAdListenerCallBack jzTTBannerAdListenerCallBack;
    private JzTTSplashListenerCallBack jzTTSplashListenerCallBack;
    private JzGDTUnifiedBannerADListenerCallBack jzGDTUnifiedBannerADListenerCallBack;
    private JzGDTUnifiedInterstitialADListenerCallBack jzGDTUnifiedInterstitialADListenerCallBack;
    /**
     * Shared by every reward video: onAdShow sets it, onVideoComplete clears it after sending
     * status 200, and onAdClose sends 200 only while it is still set, so a video watched to the
     * end does not report 200 twice.
     */
    private boolean adCompleteFlag = true;
    private boolean videoFlage = false;
    /**
     * True between onPause and onResume; openAd drops requests while it is set.
     */
    private boolean rewardFlage = false;
    /**
     * Set to "game" by openAd and to "closegame" by onBackBtn; every play status report carries
     * the last value set.
     */
    private String adfrom = "";
    /**
     * Raw JSON from the latest openAd call; when the ad walk runs out, message 2000 passes it to
     * the page's jsOpenHdAd with a version field added.
     */
    private String jsAddata;
    /**
     * The reward and full-screen ads chosen for the current play; MSG_TT_REWARD_AD_PLAY_30 and
     * MSG_TT_FULLVIDEO_PLAY_AD_32 show them and set them back to null.
     */
    private TTRewardVideoAd ttRewardVideoAd = null;
    private TTFullScreenVideoAd ttFullScreenVideoAd = null;
    /**
     * Set from the page's openGameCallback; while it is null, video load failures are queued in
     * otherList instead of being reported. MSG_EXIT_GAME_CALLBACK_26 overwrites it with that
     * message's obj.
     */
    private JsCallbackEntity jsCallbackEntity;
    /**
     * Counts reloads done by the progress hook in stopLoading; it is capped at 3 and nothing
     * resets it, so the cap holds for the activity's whole life.
     */
    private int num_reload = 0;
    /**
     * Advertiser ids whose config has a slot id for openAdType; chooseAd rebuilds it and
     * sendAdStatus accepts an ad-order entry only when its advertiser is in this list.
     */
    List<Integer> advertiserId = new ArrayList<>();
    /**
     * Ad type of the latest openAd request, compared with each ad-order entry's adType during the
     * walk.
     */
    private int openAdType;
    /**
     * Position in the ad-order array where the next sendAdStatus search starts. openAd resets it
     * to 0, and each dispatched entry moves it one past that entry, so a failure callback resumes
     * with the entry after it.
     */
    private int numBreak = 0;
    /**
     * False until the first openAd; sendAdStatus returns at once while it is false, so failures of
     * the start-up preloads do not start an ad walk. Nothing sets it back to false.
     */
    private boolean start_openAd = false;

/**
 * All UI work and ad steps run here on the main looper. Steps chain by posting another message to
 * this same handler, so a reward play (29) is shown in a later pass by message 30, after its
 * replacement load has been requested.
 */
private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by the bridge's openAd after it stores openAdType and resets numBreak.
            case 10:
                chooseAd(openAdType);
                break;
            // Posted by getURLimage from its background thread with the decoded icon, which can be
            // null if the stream did not decode.
            case 1000:
                game_loading.setImageBitmap((Bitmap) msg.obj);
                break;
            // Posted by sendAdStatus when no ad-order entry is left; hands the page's original
            // request back to its jsOpenHdAd with version v2 added, then falls into the next case.
            case 2000:
                if (bridgeWebView != null) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(jsAddata);
                        jso.put("version", "v2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bridgeWebView.loadUrl("javascript:jsOpenHdAd(" + jso.toString() + ")");
                }
                // fall through
            case Constants.MSG_OPEN_AD_25:
                // Also applies to messages falling through from 2000; when Utils.isFastGapKai() is
                // false the message is dropped.
                if (!Utils.isFastGapKai()) {
                    return;
                }
                JsCallbackEntity mjsCallbackEntity = (JsCallbackEntity) msg.obj;
                // A 2000 message is created without obj, so after the fall-through it stops here
                // and dispatches no ad.
                if (mjsCallbackEntity == null) {
                    return;
                }
                Log.i("sdklog", "MSG_OPEN_AD_25---->");

                // Advertiser 1 uses the TTAdNative slots: reward types 3 and 4 and full-screen
                // types 5 and 6 go to the load-and-play messages with orientation 1 (vertical) or
                // 2 (horizontal); a type without a branch goes straight on to the next ad-order
                // entry.
                if (mjsCallbackEntity.advertiserId == 1) {
                    if (mjsCallbackEntity.adType == AdType.ADTYPE_VIDEO_V_3) {// 激励视频竖屏
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_29, 1));
                    } else if (mjsCallbackEntity.adType == AdType.ADTYPE_VIDEO_H_4) {// 激励视频横屏
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_29, 2));
                    } else if (mjsCallbackEntity.adType == AdType.ADTYPE_VIDEO_V_5) {// 全屏视频竖屏
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_AD_31, 1));
                    } else if (mjsCallbackEntity.adType == AdType.ADTYPE_VIDEO_H_6) {// 全屏视频横屏
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_AD_31, 2));
                    } else if (mjsCallbackEntity.adType == AdType.ADTYPE_BANNER_1) {// banner
                        sendEmptyMessage(Constants.MSG_SHOW_BANNER_AD_27);
                    } else if (mjsCallbackEntity.adType == AdType.ADTYPE_INTER_7) {// 插屏
                        sendEmptyMessage(Constants.MSG_SHOW_INTER_AD_33);
                    } else if (mjsCallbackEntity.adType == AdType.ADTYPE_KAIPIN_2) {// 开屏
                        sendEmptyMessage(Constants.MSG_SHOW_KAIPIN_AD_28);
                    } else {
                        sendAdStatus();
                    }
                } else if (mjsCallbackEntity.advertiserId == 2) {
                    // For advertiser 2, types other than interstitial and banner move on to the
                    // next entry, and unknown advertisers below do the same.
                    if (mjsCallbackEntity.adType == AdType.ADTYPE_INTER_7) {
                        sendEmptyMessage(Constants.MSG_SHOW_INTER_GDT_AD_35);
                    } else if (mjsCallbackEntity.adType == AdType.ADTYPE_BANNER_1) {
                        sendEmptyMessage(Constants.MSG_SHOW_BANNER_GDT_AD_34);
                    } else {
                        sendAdStatus();
                    }
                } else {
                    sendAdStatus();
                }
                break;
            // Posted by closeGameAd with sendEmptyMessage, so obj is null and jsCallbackEntity
            // becomes null, after which video load failures queue in otherList again. The exit is
            // tracked with the stored token, client id, gameId and the Android ID as account.
            case Constants.MSG_EXIT_GAME_CALLBACK_26:
                jsCallbackEntity = (JsCallbackEntity) msg.obj;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", Store.getToken(mContext));
                map.put("time", Utils.getCurrentTime());
                map.put("clientId", Store.getClientID(mContext));
                map.put("gameId", String.valueOf(gameId));
                map.put("gameAccountId", Utils.getAndroidID(mContext));
                Utils.sendTrack(mContext, Constants.EXITGAME_URL, map);
                break;
            case Constants.MSG_SHOW_BANNER_AD_27:
                // bannerAdSlot is null when advertiser 1 had no banner id; then nothing loads and
                // the walk does not move on.
                if (bannerAdSlot != null) {
                    ttAdNative.loadBannerExpressAd(bannerAdSlot, new TTBannerAdListener());
                }
                break;

            case Constants.MSG_SHOW_KAIPIN_AD_28:
                // Loads a splash ad; TTSplashListener shows it in FullScreenAdActivity or moves
                // the walk on after an error or timeout.
                if (loadingAdSlot != null)
                    ttAdNative.loadSplashAd(loadingAdSlot, new TTSplashListener());
                break;
            case Constants.MSG_TT_REWARD_AD_29:
                Log.i("sdklog", "MSG_TT_REWARD_AD_29---->");
                // obj is the orientation, 1 vertical or 2 horizontal. The preloaded ad moves to
                // ttRewardVideoAd and its slot is emptied, and a new load for the same slot id
                // starts so the next request can be served; if that refill fails, its onError also
                // calls sendAdStatus.
                int type = (int) msg.obj;
                if (type == 1) {
                    ttRewardVideoAd = ttRewardVideoAdVertical;
                    ttRewardVideoAdVertical = null;
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(rewardVideoVerticalId) // 广告位id
                            .setSupportDeepLink(true)
                            .setAdCount(2) // 请求广告数量
                            .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                            .setRewardName("金币") // 奖励的名称
                            .setRewardAmount(3)  //奖励的数量
                            .setUserID("")//用户id
                            .setOrientation(1) //设置期望视频播放的方向：1-竖屏、2-横屏
                            .setMediaExtra("media_extra") //用户透传的信息
                            .build();
                    ttAdNative.loadRewardVideoAd(adSlot, new TTRewardVideoAdListener(1));
                } else if (type == 2) {
                    ttRewardVideoAd = ttRewardVideoAdHorizontal;
                    ttRewardVideoAdHorizontal = null;
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(rewardVideoHorizontalId) // 广告位id
                            .setSupportDeepLink(true)
                            .setAdCount(2) // 请求广告数量
                            .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                            .setRewardName("金币") // 奖励的名称
                            .setRewardAmount(3)  //奖励的数量
                            .setUserID("")//用户id
                            .setOrientation(2) //设置期望视频播放的方向：1-竖屏、2-横屏
                            .setMediaExtra("media_extra") //用户透传的信息
                            .build();
                    ttAdNative.loadRewardVideoAd(adSlot, new TTRewardVideoAdListener(2));
                }
                // The show happens in message 30 after this case returns; with no preloaded ad,
                // ttRewardVideoAd is null and message 30 sends status 131 to the page.
                sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_PLAY_30, ttRewardVideoAd));
                break;
            case Constants.MSG_SHOW_INTER_GDT_AD_35:

                break;
            case Constants.MSG_SHOW_BANNER_GDT_AD_34:

                break;
            case Constants.MSG_TT_REWARD_AD_PLAY_30:
                // Reports a success status built for advertiser 1 and type 3 whether the vertical
                // or horizontal ad was shown, then tells the page through jsOpenAdCallback; the
                // final 200 comes later from the ad's interaction listener.
                if (ttRewardVideoAd != null) {
                    ttRewardVideoAd.showRewardVideoAd(GameCenterActivity.this);
                    ttRewardVideoAd = null;
                    Log.i("sdklog", "......ttRewardVideoAd.showRewardVideoAd");
                    String openAdStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_VIDEO_V_3, StatusCode.CODE_SUCCESS);
                    sendAdPlayStatus(openAdStatus, 1, AdType.ADTYPE_VIDEO_V_3);//拉取播放上报

                    try {
                        JSONObject json = new JSONObject();
                        json.put("status", openAdStatus);
                        json.put("version", "v2");
                        bridgeWebView.loadUrl("javascript:jsOpenAdCallback(" + json.toString() + ")");
                    } catch (Exception e) {
                        AGSLog.e(e.getMessage() + "MSG_TT_REWARD_AD_PLAY_30--->");
                    }
                } else {
                    // No preloaded reward ad: the page receives status 131 and the ad walk does
                    // not advance.
                    try {
                        JSONObject json = new JSONObject();
                        json.put("status", "131");
                        json.put("version", "v2");
                        bridgeWebView.loadUrl("javascript:jsOpenAdCallback(" + json.toString() + ")");
                    } catch (Exception e) {
                        AGSLog.e(e.getMessage() + "2MSG_TT_REWARD_AD_PLAY_30--->");
                    }
                }
                break;
            case Constants.MSG_TT_FULLVIDEO_AD_31:
                // Same swap-and-refill as the reward case, using the full-screen slots;
                // orientation 1 is vertical and 2 horizontal.
                int type2 = (int) msg.obj;
                if (type2 == 1) {
                    ttFullScreenVideoAd = ttFullVideoAdVertical;
                    ttFullVideoAdVertical = null;
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(fullVideoVerticalId) // 广告位id
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                            .setOrientation(1) //设置期望视频播放的方向：1-竖屏、2-横屏
                            .build();
                    ttAdNative.loadFullScreenVideoAd(adSlot, new TTFullVideoAdListener(1));
                } else if (type2 == 2) {
                    ttFullScreenVideoAd = ttFullVideoAdHorizontal;
                    ttFullVideoAdHorizontal = null;
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(fullVideoHorizontalId) // 广告位id
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                            .setOrientation(2) //设置期望视频播放的方向：1-竖屏、2-横屏
                            .build();
                    ttAdNative.loadFullScreenVideoAd(adSlot, new TTFullVideoAdListener(2));
                }
                sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_PLAY_AD_32, null));
                break;
            case Constants.MSG_TT_FULLVIDEO_PLAY_AD_32: {
                // Reports type 5 success for either orientation. When no ad is ready, nothing is
                // shown and nothing is sent to the page.
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd.showFullScreenVideoAd(GameCenterActivity.this);
                    ttFullScreenVideoAd = null;
                    String openAdStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_VIDEO_V_5, StatusCode.CODE_SUCCESS);
                    sendAdPlayStatus(openAdStatus, 1, AdType.ADTYPE_VIDEO_V_5);//拉取播放上报
                }
                break;
            }

            case Constants.MSG_SHOW_BANNER_BAIDU_AD_37:
                break;

            case Constants.MSG_BAIDU_REWARD_AD_38: {

                break;
            }

            case Constants.MSG_SHOW_INTER_AD_33:
                // Interstitials load through TTNativeExpressAdListener, which binds
                // bindInterAdListener and shows the ad once it renders.
                if (interAdSlot != null) {
                    ttAdNative.loadInteractionExpressAd(interAdSlot, new TTNativeExpressAdListener());
                }
                break;
            case Constants.MSG_INIT_FAILED_22:
                // Shows the error image and hides the loading overlay.
                if (errorPage != null) {
                    errorPage.setVisibility(View.VISIBLE);
                }
                if (loading_viewg != null) {
                    loading_viewg.setVisibility(View.GONE);
                }
                break;

            case Constants.MSG_VERIFY_OK_AUTO_40: {
                // Does nothing while responseEntity is null. Otherwise saves the token that
                // closeGameAd later sends, URL-decodes gameUrl and loads it, showing the error
                // page when the result is empty; a decode error leaves the raw URL in place.
                if (responseEntity != null) {
                    //保存token，用于关闭接口
                    Store.saveToken(mContext, responseEntity.token);
                    baseUrl = responseEntity.gameUrl;
                    try {
                        baseUrl = URLDecoder.decode(baseUrl, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (TextUtils.isEmpty(baseUrl)) {
                            errorPage.setVisibility(View.VISIBLE);
                        } else {
                            bridgeWebView.loadUrl(baseUrl);
                            errorPage.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }

            case Constants.MSG_INIT_41:
                // Posted by the page's openGameCallback: ends the loading overlay at 100 percent
                // and stops the progress timer.
                if (loading_viewg != null && mTimer != null) {
                    progressbar_1.setProgress(100);

                    loading_viewg.setVisibility(View.GONE);
                    mTimer.cancel();
                }
                // btn_flage carries the page's isPortrait value.
                if (btn_flage) {
                    linear_btn.setVisibility(View.VISIBLE);
                    linear_btn_hori.setVisibility(View.GONE);
                } else {
                    linear_btn.setVisibility(View.GONE);
                    linear_btn_hori.setVisibility(View.VISIBLE);
                }
                // Statuses collected before the page was ready are passed to jsLoadAdCallback one
                // by one, in the order the callbacks happened; one that fails to build is skipped
                // without a log.
                if (videoCacheList.size() != 0) {
                    for (String openAdStatus : videoCacheList) {
                        try {
                            JSONObject jso = new JSONObject();
                            jso.put("status", openAdStatus);
                            jso.put("version", "v2");
                            bridgeWebView.evaluateJavascript("javascript:jsLoadAdCallback(" + jso.toString() + ")", new ValueCallback<String>() {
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
                // Queued failures are reported with type 3 and advertiser 1, whichever video slot
                // produced them.
                if (otherList.size() != 0) {
                    for (String other : otherList) {
                        sendAdPlayStatus(other, 1, AdType.ADTYPE_VIDEO_V_3);
                    }
                    otherList.clear();
                }
                break;
            case Constants.MSG_PLAY_CLOSE_AD_42:
                // Posted by onBackBtn for ad source 2. Maps advertiser and type like
                // MSG_OPEN_AD_25, but without the isFastGapKai gate and without moving to another
                // entry for unmatched types. Load failures still call sendAdStatus, which does
                // nothing unless openAd has run before.
                JsCallbackEntity entity = (JsCallbackEntity) msg.obj;
                if (entity.advertiserId == 1) {
                    if (entity.adType == AdType.ADTYPE_VIDEO_V_3) {
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_29, 1));
                    } else if (entity.adType == AdType.ADTYPE_VIDEO_H_4) {
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_REWARD_AD_29, 2));
                    } else if (entity.adType == AdType.ADTYPE_VIDEO_V_5) {
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_AD_31, 1));
                    } else if (entity.adType == AdType.ADTYPE_VIDEO_H_6) {
                        sendMessage(ActionMessage.obtain(Constants.MSG_TT_FULLVIDEO_AD_31, 2));
                    } else if (entity.adType == AdType.ADTYPE_BANNER_1) {
                        sendEmptyMessage(Constants.MSG_SHOW_BANNER_AD_27);
                    } else if (entity.adType == AdType.ADTYPE_INTER_7) {
                        sendEmptyMessage(Constants.MSG_SHOW_INTER_AD_33);
                    } else if (entity.adType == AdType.ADTYPE_KAIPIN_2) {
                        sendEmptyMessage(Constants.MSG_SHOW_KAIPIN_AD_28);
                    }
                } else if (entity.advertiserId == 2) {
                    if (entity.adType == AdType.ADTYPE_INTER_7) {
                        sendEmptyMessage(Constants.MSG_SHOW_INTER_GDT_AD_35);
                    } else if (entity.adType == AdType.ADTYPE_BANNER_1) {
                        sendEmptyMessage(Constants.MSG_SHOW_BANNER_GDT_AD_34);
                    }
                }

                break;
        }
    }
};

    public void sendAdPlayStatus(String openAdStatus, int advertiserId, int adType) {
        // Posts one play or cache status to ADPLAYSTATUS_URL through Utils.sendStutes, tagged with
        // the app client id, gameId, the Android ID as account and the current adfrom value.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "adplaystatus");
        map.put("time", Utils.getCurrentTime());
        map.put("appId", Store.getClientID(mContext));
        map.put("adType", String.valueOf(adType));
        map.put("gameId", gameId);
        map.put("gameAccountId", Utils.getAndroidID(mContext));
        map.put("advertiserId", String.valueOf(advertiserId));
        map.put("openAdStatus", openAdStatus);
        map.put("adfrom", adfrom);
        Utils.sendStutes(mContext, Constants.ADPLAYSTATUS_URL, map);
    }

    //点击上报
    public void pushClick(String advertiserId, String adType) {
        // Sent by sendAdStatus as soon as an entry is picked, before that ad has loaded; the ids
        // are the entry's own strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "clickad");
        map.put("time", Utils.getCurrentTime());
        map.put("appId", Store.getClientID(mContext));
        map.put("gameId", gameId);
        map.put("gameAccountId", Utils.getAndroidID(mContext));
        map.put("advertiserId", advertiserId);
        map.put("adType", adType);
        Utils.sendStutes(mContext, Constants.CLICKAD_URL, map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the back flow and returns true, so the key is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToHu();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void refresh() {
        // Resets the progress counter and reloads the page.
        time_num = 0;
        bridgeWebView.reload();
    }


    public void closeGameAd() {
        //结束广告
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("appId", Store.getClientID(mContext));
        map2.put("token", Store.getToken(mContext));
        String body = Utils.getRequestData(map2, "utf-8").toString();
        PostRequest request = new PostRequest(closeGameAdSDKCallback);
        request.setHost(Constants.BASE_URL).setPath(Constants.CLOSEGAMEAD).setBody(body);
        HTTPServer.getInstance().doRequest(request);
        mHandler.sendEmptyMessage(Constants.MSG_EXIT_GAME_CALLBACK_26);

    }

    /**
     * Sets up the screen, then loads the URL before registering the bridge, preloading ads,
     * installing the retry hook and copying callbacks; an icon download runs on its own thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // On API 28 and newer the layout runs into the display cutout area in full-screen mode.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {//设置全屏，并且显示区域延伸至刘海屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.activity_game_center);
        // Registers this activity in the shared Constants.list.
        Constants.list.add(GameCenterActivity.this);
        // initView must run first: it finds the views used below and sets mContext, which
        // initAdPlatform and the Store calls need.
        initView();

        Intent intent = getIntent();
        baseUrl = intent.getStringExtra("game_url");
        gameIcon = intent.getStringExtra("gameIcon");
        gameId = intent.getStringExtra("gameId");
        skipType = intent.getStringExtra("skipType");

        // An empty URL shows the error page and returns, so the bridge, ad preloads, retry hook
        // and callbacks are not set up and ttAdNative stays null.
        if (TextUtils.isEmpty(baseUrl)) {
            errorPage.setVisibility(View.VISIBLE);
            return;
        } else {
            try {
                // If decoding throws, baseUrl keeps the encoded value and finally still loads it;
                // only an empty result shows the error page.
                baseUrl = URLDecoder.decode(baseUrl, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (!TextUtils.isEmpty(baseUrl)) {
                    bridgeWebView.loadUrl(baseUrl);
                } else {
                    errorPage.setVisibility(View.VISIBLE);
                }
            }
        }

        registerJsHandler();
        // initAdPlatform has to run before any openAd, since the load and play messages use
        // ttAdNative and the slot ids it sets.
        initAdPlatform();
        stopLoading();
        initCallBack();
        try {
            if (gameIcon != null) {
                // The icon is fetched off the main thread; getURLimage hands the bitmap to
                // mHandler as message 1000.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getURLimage(gameIcon);
                    }
                }).start();
            }
        } catch (Exception e) {
        }

    }

    private void initCallBack() {
        // Copies the host's listener callbacks from the SDK's static fields; a null static field
        // leaves the local one null.
        if (PrisatraGameSdk.jzGDTUnifiedBannerADListenerCallBack != null) {
            jzGDTUnifiedBannerADListenerCallBack = PrisatraGameSdk.jzGDTUnifiedBannerADListenerCallBack;
        }
        if (PrisatraGameSdk.jzGDTUnifiedInterstitialADListenerCallBack != null) {
            jzGDTUnifiedInterstitialADListenerCallBack = PrisatraGameSdk.jzGDTUnifiedInterstitialADListenerCallBack;
        }
        if (PrisatraGameSdk.jzTTRewardVideoAdListenerCallBack != null) {
            jzTTRewardVideoAdListenerCallBack = PrisatraGameSdk.jzTTRewardVideoAdListenerCallBack;
        }
        if (PrisatraGameSdk.jzTTFullVideoAdListenerCallBack != null) {
            jzTTFullVideoAdListenerCallBack = PrisatraGameSdk.jzTTFullVideoAdListenerCallBack;
        }
        if (PrisatraGameSdk.jzTTBannerAdListenerCallBack != null) {
            jzTTBannerAdListenerCallBack = PrisatraGameSdk.jzTTBannerAdListenerCallBack;
        }
        if (PrisatraGameSdk.jzTTSplashListenerCallBack != null) {
            jzTTSplashListenerCallBack = PrisatraGameSdk.jzTTSplashListenerCallBack;
        }
    }

    public void stopLoading() {
        // Installs a WebChromeClient that retries the page: once progress reaches 90, an
        // error-page title triggers loadUrl(baseUrl), at most 3 times in total.
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 90) {
                    // Progress events at or above 90 can arrive more than once per load, each one
                    // checking the title again; num_reload caps this, so titles failing on every
                    // load give reloads 1, 2 and 3 and then no more.
                    if (webviewError(bridgeWebView.getTitle()) && num_reload < 3) {
                        bridgeWebView.loadUrl(baseUrl);
                        num_reload++;
                    }
                }
            }
        });
    }

    public boolean webviewError(String title) {
        // True when the title contains one of the fixed error-page fragments; a null title counts
        // as no error.
        if (title != null && (title.contains("访问被拒绝") || title.contains("禁止访问") || title.contains("找不到网页") || title.contains("网页无法打开")
                || title.contains("Service Unavailable"))) {
            return true;
        } else {
            return false;
        }

    }

    private void initAdPlatform() {
        // Reads advertiser 1's saved config. With it, creates TTAdNative, preloads reward and
        // full-screen videos in both orientations for each non-empty slot id, and builds the
        // banner, interstitial and splash slots used later by messages 27, 33 and 28.
        AdInfo toutiaoAdInfo = Store.getAdInfo(mContext, String.valueOf(1));
        if (toutiaoAdInfo != null) {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
            rewardVideoHorizontalId = toutiaoAdInfo.getRewardVideoHorizontalId();
            rewardVideoVerticalId = toutiaoAdInfo.getRewardVideoVerticalId();

            // Horizontal reward preload; TTRewardVideoAdListener(2) stores the result in
            // ttRewardVideoAdHorizontal.
            if (!TextUtils.isEmpty(rewardVideoHorizontalId)) {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(rewardVideoHorizontalId) // 广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(2) // 请求广告数量
                        .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                        .setRewardName("金币") // 奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID("")//用户id
                        .setOrientation(2) //设置期望视频播放的方向：1-竖屏、2-横屏
                        .setMediaExtra("media_extra") //用户透传的信息
                        .build();

                ttAdNative.loadRewardVideoAd(adSlot, new TTRewardVideoAdListener(2));
            }
            if (!TextUtils.isEmpty(rewardVideoVerticalId)) {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(rewardVideoVerticalId) // 广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(2) // 请求广告数量
                        .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                        .setRewardName("金币") // 奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID("")//用户id
                        .setOrientation(1) //设置期望视频播放的方向：1-竖屏、2-横屏
                        .setMediaExtra("media_extra") //用户透传的信息
                        .build();
                ttAdNative.loadRewardVideoAd(adSlot, new TTRewardVideoAdListener(1));
            }

            fullVideoHorizontalId = toutiaoAdInfo.getFullVideoHorizontalId();
            fullVideoVerticalId = toutiaoAdInfo.getFullVideoVerticalId();

            // Full-screen preloads follow the same pattern, with listener orientation 2 for
            // horizontal and 1 for vertical.
            if (!TextUtils.isEmpty(fullVideoHorizontalId)) {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(fullVideoHorizontalId) // 广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                        .setOrientation(2) //设置期望视频播放的方向：1-竖屏、2-横屏
                        .build();
                ttAdNative.loadFullScreenVideoAd(adSlot, new TTFullVideoAdListener(2));
            }
            if (!TextUtils.isEmpty(fullVideoVerticalId)) {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(fullVideoVerticalId) // 广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920) // 表示请求的模板广告的大小，单位像素
                        .setOrientation(1) //设置期望视频播放的方向：1-竖屏、2-横屏
                        .build();
                ttAdNative.loadFullScreenVideoAd(adSlot, new TTFullVideoAdListener(1));
            }

            String bannerId = toutiaoAdInfo.getNativebannerId();
            // Banner slot at 640x50; an empty id leaves bannerAdSlot null and message 27 skips
            // loading.
            if (!TextUtils.isEmpty(bannerId)) {
                bannerAdSlot = new AdSlot.Builder().setCodeId(bannerId) // 广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1) // 请求广告数量
                        .setExpressViewAcceptedSize(640, 50)
                        .setImageAcceptedSize(640, 50)
                        .build();
            }

            String interId = toutiaoAdInfo.getInterId();
            // Interstitial slot: express view 350x350, image 600x600.
            if (!TextUtils.isEmpty(interId)) {
                interAdSlot = new AdSlot.Builder().setCodeId(interId) // 广告位id
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(350, 350)
                        .setImageAcceptedSize(600, 600)
                        .build();
            }

            String loadingId = toutiaoAdInfo.getLoadingNativeId();
            // Slot for the KAIPIN ad, loaded by message 28 as a splash ad.
            if (!TextUtils.isEmpty(loadingId)) {
                loadingAdSlot = new AdSlot.Builder().setCodeId(loadingId) // 广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .build();

            }
        }


        AdInfo gdtAdInfo = Store.getAdInfo(mContext, String.valueOf(3));
        if (gdtAdInfo != null && TextUtils.isEmpty(gdtAdInfo.getAppId())) {

        }
    }

    private void registerJsHandler() {
        // Page script reaches JavascriptInterface as window.AndroidWebView.
        bridgeWebView.addJavascriptInterface(new JavascriptInterface(GameCenterActivity.this), "AndroidWebView");
    }

    /**
     * Collects the advertisers whose config has a slot id for the given type, then continues the
     * ad walk. It clears advertiserId but not numBreak, which openAd has just reset.
     */
    public void chooseAd(int adType) {
        advertiserId.clear();
        List<AdInfo> adInfoList = Constants.gameAdInfo.getAdInfoList();
        // An unknown type matches nothing; with an empty list sendAdStatus skips every entry and
        // posts message 2000.
        for (int i = 0; i < adInfoList.size(); i++) {
            if (adType == AdType.ADTYPE_BANNER_1) {
                if (!TextUtils.isEmpty(adInfoList.get(i).getNativebannerId())) {
                    advertiserId.add(adInfoList.get(i).getAdvertiserId());
                }
            } else if (adType == AdType.ADTYPE_KAIPIN_2) {
                if (!TextUtils.isEmpty(adInfoList.get(i).getLoadingNativeId())) {
                    advertiserId.add(adInfoList.get(i).getAdvertiserId());
                }
            } else if (adType == AdType.ADTYPE_VIDEO_V_3) {
                if (!TextUtils.isEmpty(adInfoList.get(i).getRewardVideoVerticalId())) {
                    advertiserId.add(adInfoList.get(i).getAdvertiserId());
                }
            } else if (adType == AdType.ADTYPE_VIDEO_H_4) {
                if (!TextUtils.isEmpty(adInfoList.get(i).getRewardVideoHorizontalId())) {
                    advertiserId.add(adInfoList.get(i).getAdvertiserId());
                }
            } else if (adType == AdType.ADTYPE_VIDEO_V_5) {
                if (!TextUtils.isEmpty(adInfoList.get(i).getFullVideoVerticalId())) {
                    advertiserId.add(adInfoList.get(i).getAdvertiserId());
                }
            } else if (adType == AdType.ADTYPE_VIDEO_H_6) {
                if (!TextUtils.isEmpty(adInfoList.get(i).getFullVideoHorizontalId())) {
                    advertiserId.add(adInfoList.get(i).getAdvertiserId());
                }
            } else if (adType == AdType.ADTYPE_INTER_7) {
                if (!TextUtils.isEmpty(adInfoList.get(i).getInterId())) {
                    advertiserId.add(adInfoList.get(i).getAdvertiserId());
                }
            }
        }
        sendAdStatus();
    }

    /**
     * Continues the ad walk. Example with order [{adv 1, type 3}, {adv 2, type 3}, {adv 1, type
     * 7}], openAdType 3 and advertiserId [1, 2]: the first call picks index 0 and leaves numBreak
     * at 1; if that load fails, the next call picks index 1 (numBreak 2), advertiser 2 has no type
     * 3 branch so MSG_OPEN_AD_25 calls back here, index 2 has type 7 and is skipped, numBreak
     * reaches 3 and message 2000 is posted.
     */
    public void sendAdStatus() {
        if (!start_openAd) {
            return;
        }
        //从numBreak处接着遍历广告配置，找到与openAdType匹配的下一个广告源
        String temp = Store.getChooseAdInfos(mContext);
        Log.i("openAd", temp + "---->temp");
        //temp为空时使用Constants.adInfoes

        String adInfoes;
        // The order saved in Store wins; an empty saved value falls back to Constants.adInfoes.
        if (TextUtils.isEmpty(temp)) {
            adInfoes = Constants.adInfoes;
        } else {
            adInfoes = temp;
        }
        try {
            JSONArray jsonArray = new JSONArray(adInfoes);
            int count = jsonArray.length();

            while (numBreak < count) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(numBreak);
                for (int j = 0; j < advertiserId.size(); j++) {
                    // Ids are compared as text, so the int from advertiserId is turned into a
                    // string first.
                    if (jsonObject.getString("advertiserId").equals("" + advertiserId.get(j))) {
                        // A non-numeric adType throws here; the catch below logs it and the walk
                        // ends without posting 2000.
                        if (Integer.valueOf(jsonObject.getString("adType")) == openAdType) {
                            // Advance before dispatching so the next call, made by a failure
                            // callback, starts after this entry.
                            numBreak++;
                            // Builds a two-field JSON from openAdType and the entry's advertiserId
                            // for JsCallbackEntity.createEntity.
                            String jsonString = "{\n" +
                                    "\t\"adType\": \"" + openAdType + "\",\n" +
                                    "\t\"advertiserId\": " + jsonObject.getString("advertiserId") + "\n" +
                                    "}";
                            JSONObject jsonObject1 = new JSONObject(jsonString);
                            Log.i("openAd", jsonString + "---->json");
                            JsCallbackEntity entity = JsCallbackEntity.createEntity(jsonObject1);
                            AGSLog.e("openAd = " + entity.toString());
                            mHandler.sendMessage(ActionMessage.obtain(Constants.MSG_OPEN_AD_25, entity));
                            pushClick(jsonObject.getString("advertiserId"), jsonObject.getString("adType"));
                            return;
                        }
                    }
                }
                numBreak++;
            }
            // No entry left from numBreak on: message 2000 returns the request to the page.
            Message msg = new Message();
            msg.what = 2000;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("openAd", e.getMessage() + "---->sendAdStatus");
        }
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.40F));
    }

    private void bindInterAdListener(final TTNativeExpressAd mTTAd) {
        // Interstitial express ad: shown as soon as it renders, with a type 7 success report; a
        // render failure moves the walk to the next entry.
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {


            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                sendAdStatus();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                mTTAd.showInteractionExpressAd(GameCenterActivity.this);
                String adPlayStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_INTER_7, StatusCode.CODE_SUCCESS);
                sendAdPlayStatus(adPlayStatus, 1, AdType.ADTYPE_INTER_7);//拉取播放上报
            }
        });

    }

    private void bindBannerAdListener(final TTNativeExpressAd mTTAd) {
        // Banner express ad: on render success its view replaces whatever was in bannerLayout; a
        // render failure moves the walk to the next entry.
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                sendAdStatus();

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AGSLog.e("TTBanner onRenderSuccess ");
                // Removing first keeps at most one banner view in the layout.
                bannerLayout.removeAllViews();
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.addView(view);
                String adPlayStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_BANNER_1, StatusCode.CODE_SUCCESS);
                sendAdPlayStatus(adPlayStatus, 1, AdType.ADTYPE_BANNER_1);//拉取播放上报
            }
        });

        //dislike监听。可选。
        mTTAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                bannerLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Progress percent counted up by the timer in initView and shown on the UI thread; refresh()
     * sets it back to 0.
     */
    private int time_num = 0;

    private void initView() {

        // Binds views, configures the WebView, starts the progress timer, sets mContext and wires
        // the pressed-state buttons.
        errorPage = (ImageView) findViewById(R.id.error_page);
        bridgeWebView = (WebView) findViewById(R.id.game_webView);
        bannerLayout = (FrameLayout) findViewById(R.id.bannerLayout);

        loading_viewg = (LinearLayout) findViewById(R.id.loading_viewg);
        game_loading = (CircleImageView) findViewById(R.id.game_loading);
        progressbar_1 = (ProgressBar) findViewById(R.id.progressbar_1);
        game_proce_text = (TextView) findViewById(R.id.game_proce_text);
        game_refresh = (ImageView) findViewById(R.id.game_refresh);
        game_back = (ImageView) findViewById(R.id.game_back);
        button_refresh_hori = (ImageView) findViewById(R.id.button_refresh_hori);
        button_close_hori = (ImageView) findViewById(R.id.button_close_hori);

        linear_btn = (LinearLayout) findViewById(R.id.linear_btn);
        linear_btn_hori = (LinearLayout) findViewById(R.id.linear_btn_hori);

        WebSettings webSetting = bridgeWebView.getSettings();
        // JavaScript has to stay on for the game and for the AndroidWebView bridge.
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
        // Pages are not served from the HTTP cache, so a refresh fetches the game again.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        bridgeWebView.setWebViewClient(client);

        IX5WebViewExtension ix5 = bridgeWebView.getX5WebViewExtension();
        if (ix5 != null) {
            //关闭滚动条渐隐
            ix5.setScrollBarFadingEnabled(false);
        }

        // Tapping testjz continues the ad walk directly, as a failure callback would.
        findViewById(R.id.testjz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAdStatus();

            }
        });
        // Created once per activity; finish() and MSG_INIT_41 cancel it.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            //每40ms推进一次加载进度
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread: counts up and cancels at 100; UI updates go
                    // through runOnUiThread.
                    time_num++;
                    if (time_num == 100) {
                        mTimer.cancel();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressbar_1.setProgress(time_num);

                            game_proce_text.setText(time_num + "%");
                            // The UI side cancels at 99, so the bar stops at 99 percent until
                            // MSG_INIT_41 sets 100.
                            if (time_num == 99) {
                                mTimer.cancel();
                            }
                        }
                    });

                }
            };
            // Fires every 40 ms from now: 99 ticks take about 99 x 40 = 3960 ms, so the bar
            // reaches 99 percent in roughly 4 seconds.
            mTimer.schedule(mTask, 0, 40);
        }
        // mContext holds the application context and is null until this line.
        mContext = getApplicationContext();
        // With no network the error image is shown at once; the page load still goes ahead.
        if (!Utils.isNetworkConnected(mContext)) {
            errorPage.setVisibility(View.VISIBLE);
        }
        // Each button swaps the bar background to its pressed image on ACTION_DOWN, acts on
        // ACTION_UP and restores the plain background; returning true consumes the touch.
        game_refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        linear_btn.setBackgroundResource(R.mipmap.button_refresh);
                        break;
                    case MotionEvent.ACTION_UP:
                        refresh();
                        linear_btn.setBackgroundResource(R.mipmap.button_bg);
                        break;
                }
                return true;
            }
        });
        game_back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        linear_btn.setBackgroundResource(R.mipmap.button_close);
                        break;
                    case MotionEvent.ACTION_UP:
                        backToHu();
                        linear_btn.setBackgroundResource(R.mipmap.button_bg);
                        break;
                }
                return true;
            }
        });
        button_refresh_hori.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        linear_btn_hori.setBackgroundResource(R.mipmap.button_refresh_hori);
                        break;
                    case MotionEvent.ACTION_UP:
                        refresh();
                        linear_btn_hori.setBackgroundResource(R.mipmap.button_bg_hori);
                        break;
                }
                return true;
            }
        });
        button_close_hori.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        linear_btn_hori.setBackgroundResource(R.mipmap.button_close_hori);
                        break;
                    case MotionEvent.ACTION_UP:
                        backToHu();
                        linear_btn_hori.setBackgroundResource(R.mipmap.button_bg_hori);
                        break;
                }
                return true;
            }
        });
    }


    @Override
    public void finish() {
        // Stops the progress timer whenever the activity finishes, including from onBackBtn.
        super.finish();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the WebView before the superclass teardown; the field is nulled so
        // the null check in message 2000 sees it is gone.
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

    void backToHu() {
        // Used by the back key and both close buttons.
        onBackBtn();
    }

    @Override
    protected void onPause() {

        // Pauses the page's WebView work and blocks new openAd requests until onResume.
        super.onPause();
        bridgeWebView.onPause();
        rewardFlage = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridgeWebView.onResume();
        rewardFlage = false;

    }

    public Bitmap getURLimage(String url) {
        // Blocking download of the game icon, run by onCreate on its own thread: connects with a 6
        // s timeout, decodes the stream and posts the bitmap to mHandler as message 1000. On any
        // exception nothing is posted and null is returned.
        Bitmap bmp = null;
        HttpURLConnection conn = null;
        try {
            URL myurl = new URL(url);
            // 获得连接
            conn = (HttpURLConnection) myurl.openConnection();
            conn.setConnectTimeout(6000);//设置超时时间为6000毫秒
            conn.setDoInput(true);
            conn.setUseCaches(false);//不使用缓存
            conn.connect();
            InputStream is = conn.getInputStream();//获得图片的数据流
            bmp = BitmapFactory.decodeStream(is);
            is.close();

            Message msg = new Message();
            msg.what = 1000;
            msg.obj = bmp;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmp;

    }

    private void onBackBtn() {
        // Back flow keyed by Store.getAdSource, which closeGameAdSDKCallback last saved: 0 closes
        // at once, 1 opens the stored adUrl in HuDongActivity, 2 plays one stored ad on the first
        // press and closes on the next, and any other value closes.
        adfrom = "closegame";
        // adfrom is set before this gate, so it reads closegame even when the press is dropped.
        if (!Utils.isFastGap()) {
            return;
        }
        if (Store.getAdSource(mContext) == 0) {
            closeGameAd();
            finish();
        } else if (Store.getAdSource(mContext) == 1) {
            try {
                String adInfos = Store.getAdInfos(mContext);
                JSONObject jsonObject = new JSONObject(adInfos);
                if (jsonObject.has("adUrl")) {
                    String adurl = jsonObject.getString("adUrl");
                    try {
                        // Tells the server the game is closing, then starts HuDongActivity with
                        // the decoded adUrl; this path does not call finish, so this activity
                        // stays open.
                        closeGameAd();
                        String tmp = URLDecoder.decode(adurl, "utf-8");
                        AGSLog.e("adUrl " + tmp);
                        Intent intent = new Intent(GameCenterActivity.this, HuDongActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("hudongUrl", tmp);
                        intent.putExtra("activity", "GameCenterActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    closeGameAd();
                    finish();
                }
            } catch (Exception e) {
                closeGameAd();
                finish();
            }
        } else if (Store.getAdSource(mContext) == 2) {
            // First press under source 2: builds an entity from the stored advertiserId and adType
            // and lets MSG_PLAY_CLOSE_AD_42 play it; a parse error leaves the press with no
            // effect, though close_game_num has already counted it.
            if (close_game_num < 1) {
                close_game_num++;
                try {
                    String adInfos = Store.getAdInfos(mContext);
                    JSONObject jsonObject = new JSONObject(adInfos);
                    int advertiserId = Utils.getIntegerValue(jsonObject, "advertiserId");
                    int adType = Utils.getIntegerValue(jsonObject, "adType");
                    JsCallbackEntity entity = new JsCallbackEntity();
                    entity.adType = adType;
                    entity.advertiserId = advertiserId;
                    mHandler.sendMessage(ActionMessage.obtain(Constants.MSG_PLAY_CLOSE_AD_42, entity));
                } catch (Exception e) {
                }
            } else {
                closeGameAd();
                finish();
            }
        } else {
            closeGameAd();
            finish();
        }
    }

    private WebViewClient client = new InsideWebViewClient();

    /**
     * Splash results: success opens the ad in FullScreenAdActivity and reports type 2 success; an
     * error reports type 2 failure, a timeout reports nothing, and both move the walk on and
     * notify the host callback.
     */
    class TTSplashListener implements TTAdNative.SplashAdListener {
        @Override
        public void onError(int code, String message) {
            AGSLog.e("TTRewardVideoAdListener " + code + " --> " + message);
            String splashStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_KAIPIN_2, StatusCode.CODE_FAILED);
            sendAdPlayStatus(splashStatus, 1, AdType.ADTYPE_KAIPIN_2);//拉取播放上报

            sendAdStatus();

            if (jzTTSplashListenerCallBack != null) {
                jzTTSplashListenerCallBack.onTTSplashError(code, message);
            }
        }

        @Override
        public void onTimeout() {
            sendAdStatus();
            if (jzTTSplashListenerCallBack != null) {
                jzTTSplashListenerCallBack.onTTSplashTimeout();
            }
        }

        @Override
        public void onSplashAdLoad(final TTSplashAd ttSplashAd) {
            AGSLog.e(" onSplashAdLoad ");
            // Wraps the splash view and ad so FullScreenAdActivity can show them.
            AdActivityContentWrapper contentWrapper = new AdActivityContentWrapper() {

                @Override
                public View getContentView(Activity activity) {
                    return ttSplashAd.getSplashView();
                }

                @Override
                public TTSplashAd getTtSplashAd() {
                    return ttSplashAd;
                }

                @Override
                public ViewGroup.LayoutParams getContentLayoutParams() {
                    // Full display size in pixels, centred.
                    DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                    return new FrameLayout.LayoutParams(dm.widthPixels, dm.heightPixels, Gravity.CENTER);
                }

                @Override
                public void done() {

                }

                @Override
                public void stopContent() {
                    super.stopContent();
                }
            };
            // Started with the application context, carrying the wrapper into that activity.
            FullScreenAdActivity.startActivity(mContext, contentWrapper);
            String splashStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_KAIPIN_2, StatusCode.CODE_SUCCESS);
            sendAdPlayStatus(splashStatus, 1, AdType.ADTYPE_KAIPIN_2);//拉取播放上报

            if (jzTTSplashListenerCallBack != null) {
                jzTTSplashListenerCallBack.onTTSplashSplashAdLoad();
            }
        }
    }


    /**
     * Shared loader for express ads, set up as a banner; the subclass below switches adType to 7
     * so the same code binds interstitial handling.
     */
    class TTBannerAdListener implements TTAdNative.NativeExpressAdListener {
        int adType = AdType.ADTYPE_BANNER_1;

        @Override
        public void onError(int code, String message) {
            AGSLog.e("NativeExpressAdListener " + adType + " " + code + " --> " + message);
            // Load error: reports failure for the current type and moves the walk to the next
            // entry.
            sendAdPlayStatus(Utils.getAdPlayStatus(1, adType, StatusCode.CODE_FAILED), 1, adType);
            sendAdStatus();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // An empty result returns with neither a report nor a move to the next entry.
            if (ads == null || ads.size() == 0) {
                return;
            }
            // Only the first ad is used; it rotates every 30 s (30 * 1000 ms) and is bound by
            // adType before render(), whose outcome arrives in the bound listener.
            TTNativeExpressAd ttNativeExpressAd = ads.get(0);
            mTTAdList.add(ttNativeExpressAd);
            ttNativeExpressAd.setSlideIntervalTime(30 * 1000);
            if (adType == AdType.ADTYPE_BANNER_1) {
                bindBannerAdListener(ttNativeExpressAd);
            } else {
                bindInterAdListener(ttNativeExpressAd);
            }
            ttNativeExpressAd.render();
        }
    }

    /**
     * 插屏广告
     */
    class TTNativeExpressAdListener extends TTBannerAdListener {
        /**
         * The field initializer sets 1 first, then this constructor replaces it with 7.
         */
        TTNativeExpressAdListener() {
            adType = AdType.ADTYPE_INTER_7;
        }
    }

    /**
     * Full-screen video loads for one orientation: the loaded ad goes to the matching preload
     * field, and cache results are queued for the page.
     */
    class TTFullVideoAdListener implements TTAdNative.FullScreenVideoAdListener {

        int orientation = 1;
        /**
         * Per-ad flag: onVideoComplete clears it after sending status 200, so the later onAdClose
         * does not send 200 again; onAdShow sets it.
         */
        boolean fullFlage = true;

        public TTFullVideoAdListener(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void onError(int code, String message) {
            AGSLog.e("TTFullVideoAdListener " + code + " --> " + message);
            String errorStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_VIDEO_FULL_CACHE, StatusCode.CODE_CACHE_FAILED);
            // Failures are reported only once the page has called openGameCallback; before that
            // they wait in otherList.
            if (jsCallbackEntity != null) {
                sendAdPlayStatus(errorStatus, 1, AdType.ADTYPE_VIDEO_V_5);//拉取播放上报
            } else {
                otherList.add(errorStatus);
            }

            // Also queued for jsLoadAdCallback; MSG_INIT_41 flushes this list, so entries added
            // after it ran wait for the next openGameCallback.
            videoCacheList.add(errorStatus);
            // Moves the walk on; this does nothing before the first openAd.
            sendAdStatus();

            if (jzTTFullVideoAdListenerCallBack != null) {
                jzTTFullVideoAdListenerCallBack.onError(code, message);
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // orientation 1 fills the vertical slot, any other value the horizontal one.
            if (orientation == 1) {
                ttFullVideoAdVertical = ttFullScreenVideoAd;
            } else {
                ttFullVideoAdHorizontal = ttFullScreenVideoAd;
            }

            if (jzTTFullVideoAdListenerCallBack != null) {
                jzTTFullVideoAdListenerCallBack.onFullScreenVideoAdLoad();
            }
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    fullFlage = true;
                    if (jzTTFullVideoAdListenerCallBack != null) {
                        jzTTFullVideoAdListenerCallBack.onAdShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (jzTTFullVideoAdListenerCallBack != null) {
                        jzTTFullVideoAdListenerCallBack.onAdVideoBarClick();
                    }

                }

                @Override
                public void onAdClose() {
                    if (jzTTFullVideoAdListenerCallBack != null) {
                        jzTTFullVideoAdListenerCallBack.onAdClose();
                    }
                    // A close without a completed video still reports 200 to the page.
                    if (fullFlage) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("status", "200");
                            json.put("version", "v2");
                            bridgeWebView.loadUrl("javascript:jsOpenAdCallback(" + json.toString() + ")");
                            Log.i("sdklog", "onVideoComplete----->FulljsOpenAdCallback");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (jzTTFullVideoAdListenerCallBack != null) {
                        jzTTFullVideoAdListenerCallBack.onVideoComplete();
                    }

                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", "200");
                        json.put("version", "v2");
                        bridgeWebView.loadUrl("javascript:jsOpenAdCallback(" + json.toString() + ")");
                        Log.i("sdklog", "onVideoComplete----->FulljsOpenAdCallback");
                        fullFlage = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (jzTTFullVideoAdListenerCallBack != null) {
                        jzTTFullVideoAdListenerCallBack.onSkippedVideo();
                    }
                }
            });
        }

        @Override
        public void onFullScreenVideoCached() {
            // Cache success is queued for the page only; it is not reported through
            // sendAdPlayStatus.
            String cachedStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_VIDEO_FULL_CACHE, StatusCode.CODE_CACHE_SUCCESS);
            videoCacheList.add(cachedStatus);
            if (jzTTFullVideoAdListenerCallBack != null) {
                jzTTFullVideoAdListenerCallBack.onFullScreenVideoCached();
            }

        }
    }

    /**
     * Reward video loads for one orientation, laid out like TTFullVideoAdListener but using the
     * shared adCompleteFlag.
     */
    class TTRewardVideoAdListener implements TTAdNative.RewardVideoAdListener {
        int orientation = 1;

        public TTRewardVideoAdListener(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void onError(int code, String message) {
            AGSLog.e("TTRewardVideoAdListener " + code + " --> " + message);
            // The failure status is built with type 3 for both orientations.
            String errorStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_VIDEO_V_3, StatusCode.CODE_CACHE_FAILED);
            //上报
            if (jsCallbackEntity != null) {
                sendAdPlayStatus(errorStatus, 1, AdType.ADTYPE_VIDEO_V_3);//拉取播放上报
            } else {
                otherList.add(errorStatus);
            }
            videoCacheList.add(errorStatus);
            sendAdStatus();

            if (jzTTRewardVideoAdListenerCallBack != null) {
                jzTTRewardVideoAdListenerCallBack.onRewardVideoError(code, message);
            }

        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            AGSLog.e("onRewardVideoAdLoad---->");
            if (orientation == 1) {
                ttRewardVideoAdVertical = ad;
            } else {
                ttRewardVideoAdHorizontal = ad;
            }
            if (jzTTRewardVideoAdListenerCallBack != null) {
                jzTTRewardVideoAdListenerCallBack.onRewardVideoAdLoad();
            }

            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    AGSLog.e("onAdShow---->");

                    adCompleteFlag = true;
                    if (jzTTRewardVideoAdListenerCallBack != null) {
                        jzTTRewardVideoAdListenerCallBack.onAdShow();
                    }

                }

                @Override
                public void onAdVideoBarClick() {
                    AGSLog.e("onAdVideoBarClick---->");

                    if (jzTTRewardVideoAdListenerCallBack != null) {
                        jzTTRewardVideoAdListenerCallBack.onAdVideoBarClick();
                    }

                }

                @Override
                public void onAdClose() {
                    AGSLog.e("onAdClose---->");

                    if (jzTTRewardVideoAdListenerCallBack != null) {
                        jzTTRewardVideoAdListenerCallBack.onAdClose();
                    }

                    // Closing before completion still sends 200, since onVideoComplete has not
                    // cleared the flag.
                    if (adCompleteFlag) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("status", "200");
                            json.put("version", "v2");
                            bridgeWebView.loadUrl("javascript:jsOpenAdCallback(" + json.toString() + ")");
                            Log.i("sdklog", "onAdClose----->RewardjsOpenAdCallback");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("sdklog", e.getMessage() + "onAdClose----->RewardjsOpenAdCallback");
                        }
                    }
                }

                @Override
                public void onVideoComplete() {
                    AGSLog.e("onVideoComplete---->");
                    if (jzTTRewardVideoAdListenerCallBack != null) {
                        jzTTRewardVideoAdListenerCallBack.onVideoComplete();
                    }

                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", "200");
                        json.put("version", "v2");
                        bridgeWebView.loadUrl("javascript:jsOpenAdCallback(" + json.toString() + ")");
                        // Cleared only after the callback was sent, so a failure while building it
                        // lets onAdClose send it instead.
                        adCompleteFlag = false;
                        Log.i("sdklog", "onVideoComplete----->RewardjsOpenAdCallback");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("sdklog", e.getMessage() + "onVideoComplete------>printStackTrace");
                    }
                }

                @Override
                public void onVideoError() {
                    AGSLog.e("onVideoError---->");
                    if (jzTTRewardVideoAdListenerCallBack != null) {
                        jzTTRewardVideoAdListenerCallBack.onVideoError();
                    }

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    AGSLog.e("onRewardVerify---->");

                    if (jzTTRewardVideoAdListenerCallBack != null) {
                        jzTTRewardVideoAdListenerCallBack.onRewardVerify(rewardName);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AGSLog.e("onSkippedVideo---->");
                    if (jzTTRewardVideoAdListenerCallBack != null) {
                        jzTTRewardVideoAdListenerCallBack.onSkippedVideo();
                    }

                }
            });


        }

        @Override
        public void onRewardVideoCached() {
            // Success status with type 3 for both orientations, queued for jsLoadAdCallback.
            String openAdStatus = Utils.getAdPlayStatus(1, AdType.ADTYPE_VIDEO_V_3, StatusCode.CODE_CACHE_SUCCESS);
            videoCacheList.add(openAdStatus);
            Log.i("cachelog", "onRewardVideoCached------->1");
            if (jzTTRewardVideoAdListenerCallBack != null) {
                Log.i("cachelog", "onRewardVideoCached------->2");
                jzTTRewardVideoAdListenerCallBack.onRewardVideoCached();
            }

        }
    }

    @SuppressLint("JavascriptInterface")
    public class JavascriptInterface {//定义了供JS调用的本地接口

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public String initAccount() {
            String android_id = Utils.getAndroidID(mContext);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("version", "v2");
                jsonObject.put("accountId", android_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();

        }

        @android.webkit.JavascriptInterface
        public void openAd(String jsonData) {
            jsAddata = jsonData;
            videoFlage = true;
            adfrom = "game";
            try {
                if (!Utils.isFastGap()) {
                    return;
                }
                if (rewardFlage) {
                    return;
                }

                JSONObject jsonObject = new JSONObject(jsonData);
                AGSLog.e("openAd = " + jsonData + "----->");

                numBreak = 0;
                openAdType = Integer.valueOf(jsonObject.getString("adType"));//1banner 2开屏 3激励视频竖屏 4激励视频横屏 5全屏视频竖屏 6全屏视频横屏 7插屏
                start_openAd = true;
                Message msg = new Message();
                msg.what = 10;
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                AGSLog.e("openAd = " +  e.getMessage() + "---->Exception");
            }
        }


        @android.webkit.JavascriptInterface
        public void jzExitGameCallback(String jsonData) {
            AGSLog.e("jzExitGameCallback = " + jsonData + "------->");
        }

        @android.webkit.JavascriptInterface
        public void openGameCallback(String jsonData) {
            AGSLog.e("openGameCallback = " + jsonData);
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                jsCallbackEntity = JsCallbackEntity.createEntity(jsonObject);
                AGSLog.e("openGameCallback  = " +jsCallbackEntity.toString());
                btn_flage = jsonObject.getBoolean("isPortrait");
                mHandler.sendEmptyMessage(Constants.MSG_INIT_41);
                Log.i("openGameCallback", jsonObject.getBoolean("isPortrait") + "-------->");
            } catch (Exception e) {
                Log.i("openGameCallback", e.getMessage() + "-------->");
            }

        }

        @android.webkit.JavascriptInterface
        public void jzOpenHdAdView(String jsonData) {
            AGSLog.e("jzOpenHdAdView = " + jsonData);
            try {
                Intent intent = new Intent(GameCenterActivity.this, HuDongActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("hudongUrl", jsonData);
                intent.putExtra("type", "1");
                startActivity(intent);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Reply to closeGameAd. On code 200, msg is parsed as JSON and data.adSource sets the stored
     * source: 0 saves an empty ad info, 1 and 2 save the whole data object for onBackBtn to read;
     * other values, parse errors and non-200 codes leave the stored values as they were.
     */
    HttpResponseHandler<BaseResponse> closeGameAdSDKCallback = new HttpResponseHandler<BaseResponse>() {

        @Override
        public void onResponse(BaseResponse response) {
            AGSLog.e(response.code + "-----closeGameAdSDKCallback---->" + response.msg);

            if (response.code == 200) {
                String data = response.msg;
                AGSLog.e(data);
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String adSource = dataObject.getString("adSource");
                    switch (adSource) {
                        case "0":
                            Store.saveAdSource(mContext, 0);
                            Store.saveAdInfos(mContext, "");
                            break;
                        case "1":
                            Store.saveAdSource(mContext, 1);
                            Store.saveAdInfos(mContext, dataObject.toString());
                            break;
                        case "2":
                            Store.saveAdSource(mContext, 2);
                            Store.saveAdInfos(mContext, dataObject.toString());
                            break;
                    }

                } catch (Exception e) {
                }
            } else {
                AGSLog.e(response.msg + " " + response.code);
                return;
            }
        }
    };

}
