/*
 * A layout that hosts an X5 WebView game center page and connects the page to native screens.
 * jzShowGameView either posts a ready URL to the main-thread handler, or sends an init request
 * whose callback parses a ResponseEntity and posts it to the same handler. The handler loads the
 * game URL, saves the token, registers the JavaScript bridge, silences progress updates and then
 * starts a verify request. Page scripts call the bridge, whose methods post messages back to
 * mHandler to open activities or hide the loading overlay. setActivity should run before a page
 * loads, because the bridge and several intents use that activity.
 */
package com.prisatra.sdk.gamesdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prisatra.sdk.gamesdk.AGSLog;
import com.prisatra.sdk.gamesdk.ActionMessage;
import com.prisatra.sdk.gamesdk.Constants;
import com.prisatra.sdk.gamesdk.GameAdInfo;
import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.HuDongActivity;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.Store;
import com.prisatra.sdk.gamesdk.Utils;
import com.prisatra.sdk.gamesdk.entity.JsCallbackEntity;
import com.prisatra.sdk.gamesdk.entity.ResponseEntity;
import com.prisatra.sdk.gamesdk.net.BaseResponse;
import com.prisatra.sdk.gamesdk.net.HTTPServer;
import com.prisatra.sdk.gamesdk.net.HttpResponseHandler;
import com.prisatra.sdk.gamesdk.net.PostRequest;
import com.prisatra.sdk.gamesdk.page.MyGameActivity;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JzGameWebViewBar extends LinearLayout{

	private Context mContext;
	private ResponseEntity responseEntity;
    private X5WebView jz_game_webView;
    private ImageView jz_game_error_page;
    private RelativeLayout real_loading;
	private RelativeLayout jz_game_loading_viewg;
	private ImageView jz_game_gif_image;
	/**
	 * Set only through setActivity and null until then. It is the context given to the JavaScript
	 * bridge and the component context for the GameCenterActivity and HuDongActivity intents.
	 */
	private Activity activity;
    private GameAdInfo gameAdInfo;
    private View view;
    private String gameId;
    private JsCallbackEntity jsCallbackEntity;


    private AnimationDrawable animationDrawable;




    /**
     * Ensures the "loaded" event is reported at most once per instance. It is cleared on the first
     * JZ_CLOSELOADINGVIEW message.
     */
    private boolean  gamecenterflag = true;


	/**
	 * Every constructor stores the context before initView, because inflation and findView both
	 * read mContext.
	 */
	public JzGameWebViewBar(Context context ) {
		super(context);
		mContext = context;
        initView();
	}

	public JzGameWebViewBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
        initView();
	}

	public JzGameWebViewBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
        initView();
	}


	/**
	 * Inflates the layout with no parent, adds it as this layout's child, then binds the subviews.
	 * Any exception is swallowed, so after a failure the subview fields stay null.
	 */
	public void initView() {
		try {
			view = LayoutInflater.from(mContext).inflate(R.layout.jz_game_center, null);
			addView(view);
			findView(view);
		} catch (Exception e) {

		}

	}


	/**
	 * Reports an event with the stored client ID as appId, the device Android ID as the account,
	 * and a fixed game ID.
	 */
	public void sendGameCenter(String event) {
		HashMap<String,String> param = new HashMap<>();
		param.put("appId", Store.getClientID(mContext));
		param.put("gameAccountId", Utils.getAndroidID(mContext));
		param.put("gameId", "1004");
		Utils.sendGameCenter(mContext,event,param);
		
	}


    /**
     * Written by the bridge's jzShowGameView on the WebView's script thread and read on the main
     * thread in the JZ_KAIJINGGAMECENTERE case.
     */
    private String gameUrl;

    private String gameIcon;


    /**
     * gameAdInfo is stored first because initNet reads the client credentials from it. A null or
     * empty URL triggers the init request. Any other URL is loaded directly, which skips init and
     * verify, so responseEntity stays null on that path.
     */
    public void jzShowGameView(GameAdInfo adinfo,String jz_kaijinggameUrl) {
	    gameAdInfo = adinfo;
	    sendGameCenter(Constants.GAMECENTERLOADING_URL);

	    if (TextUtils.isEmpty(jz_kaijinggameUrl)){
	        initNet();
        }else{
            Message msg =  ActionMessage.obtain(JZ_GAMECENTERLOADURL,jz_kaijinggameUrl);
            mHandler.sendMessage(msg);
        }
	}
	
	/**
	 * Precondition: gameAdInfo must already be set, either by jzShowGameView or before the
	 * error-page retry. The response arrives in initGameSDKCallback.
	 */
	private void initNet(){
		HashMap<String, String> params = new HashMap<>();
		params.put("clientId", gameAdInfo.getClientId());
		params.put("clientSecret", gameAdInfo.getClientSecret());
		params.put("host", gameAdInfo.getHost());
		params.put("packageName", mContext.getPackageName());
		Utils.getRequestData(params,"utf-8").toString();
		PostRequest request = new PostRequest(initGameSDKCallback);
		request.setHost(Constants.BASE_URL).setPath(Constants.INIT_URL).setParams(params);
		AGSLog.e( Constants.BASE_URL+Constants.INIT_URL);
		HTTPServer.getInstance().doRequest(request);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Sends the token, game ID and game type from the init response together with the device ID.
	 * The outcome is handled by verifyGameCallback.
	 */
	private void verifyGame(ResponseEntity responseEntity){
		HashMap<String, String> params = new HashMap<>();
		params.put("token", responseEntity.token);
		params.put("clientId", gameAdInfo.getClientId());
		params.put("gameId", String.valueOf(responseEntity.gameId));
		params.put("gameType", String.valueOf(responseEntity.gameType));
		params.put("GameAccountId", Utils.getAndroidID(mContext));
		Utils.getRequestData(params,"utf-8").toString();
		PostRequest request = new PostRequest(verifyGameCallback);
		request.setHost(Constants.BASE_URL).setPath(Constants.VERIFYGAME_URL).setParams(params);
		HTTPServer.getInstance().doRequest(request);
		
	}

	/**
	 * Exposes the bridge to page scripts as window.AndroidWebView. It is called right after
	 * loadUrl on both load paths.
	 */
	private void registerJsHandler(){
        jz_game_webView.addJavascriptInterface(new JavascriptInterface(activity), "AndroidWebView");
	}


	/**
	 * Code 200 with a non-empty JSON body posts the parsed entity as JZ_GAMECENTERLOADWEBVIEW. An
	 * empty body, a parse failure or any other code posts the error message instead. All UI work
	 * is left to mHandler.
	 */
	HttpResponseHandler<BaseResponse> initGameSDKCallback = new HttpResponseHandler<BaseResponse>() {
		@Override
		public void onResponse(BaseResponse response) {
			if (response.code == 200) {
				String msg = response.msg;
				AGSLog.e(msg);
				if (TextUtils.isEmpty(msg)) {
					mHandler.sendEmptyMessage(JZ_GAMECENTERLOADWEBVIEWSEF);
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(msg);
					Message m = ActionMessage.obtain(JZ_GAMECENTERLOADWEBVIEW, ResponseEntity.createEntity(mContext, jsonObject));
					mHandler.sendMessage(m);

				}catch (Exception e){
					mHandler.sendEmptyMessage(JZ_GAMECENTERLOADWEBVIEWSEF);
				}
			}else {
				AGSLog.e(response.msg+" "+response.code);
				mHandler.sendEmptyMessage(JZ_GAMECENTERLOADWEBVIEWSEF);
			}
		}
	};



	/**
	 * Code 200 with parseable JSON posts JZ_VERIFYGAMECOME. An empty body or another code posts
	 * JZ_VERIFYGAMECOMSEF. A parse failure posts nothing.
	 */
	HttpResponseHandler<BaseResponse> verifyGameCallback = new HttpResponseHandler<BaseResponse>() {
		@Override
		public void onResponse(BaseResponse response) {
			if (response.code == 200) {
				String msg = response.msg;
				if (TextUtils.isEmpty(msg)) {
					mHandler.sendEmptyMessage(JZ_VERIFYGAMECOMSEF);
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(msg);
					Message message = ActionMessage.obtain(JZ_VERIFYGAMECOME, ResponseEntity.createVerifyEntity(jsonObject));
					mHandler.sendMessage(message);
				}catch (Exception e){
				}

			}else{
                mHandler.sendEmptyMessage(JZ_VERIFYGAMECOMSEF);
            }
		}
	};

    /**
     * Message codes for mHandler. Only their being distinct matters to the switch.
     */
    private static final int JZ_GAMECENTERLOADWEBVIEW = 21;
    private static final int JZ_GAMECENTERLOADWEBVIEWSEF = 22;
    private static final int JZ_VERIFYGAMECOME = 23;
    private static final int JZ_VERIFYGAMECOMSEF = 24;
    private static final int JZ_KAIJINGGAMECENTERE = 48;
    private static final int JZ_GAMECENTERLOADURL = 230;
    private static final int JZ_OPENMYGAMEVIEW = 108;
    private static final int JZ_CLOSELOADINGVIEW = 501;

    /**
     * Bound to the main looper, so views are only touched on the UI thread, whichever thread
     * (network callback or script bridge) posts the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
				// Uses the gameUrl, gameIcon and gameId stored by the bridge just before this
				// message was sent.
				case JZ_KAIJINGGAMECENTERE:
					Intent intent = new Intent(activity, GameCenterActivity.class);
					intent.putExtra("game_url",gameUrl);
					intent.putExtra("gameIcon",gameIcon);
					intent.putExtra("skipType", "1");
					intent.putExtra("gameId",gameId);
					mContext.startActivity(intent);
					break;
				case JZ_GAMECENTERLOADWEBVIEW:
					ResponseEntity responseEntity = (ResponseEntity)msg.obj;
					// Code 0 is success: load the URL, save the token, register the bridge,
					// silence progress, then verify. Any other code is re-posted as the error
					// case.
					if(responseEntity.code==0){
						JzGameWebViewBar.this.responseEntity = responseEntity;
						jz_game_webView.loadUrl(responseEntity.gameUrl);
						AGSLog.e(responseEntity.gameUrl + "--->gameUrl");
						Store.saveToken(mContext, JzGameWebViewBar.this.responseEntity.token);
						registerJsHandler();
						stopLoading();
						verifyGame(responseEntity);
						AGSLog.e(responseEntity.toString());
					}else{
						sendEmptyMessage(JZ_GAMECENTERLOADWEBVIEWSEF);
					}
					break;
				// Swaps the loading overlay for the error image. Tapping that image retries
				// initNet.
				case JZ_GAMECENTERLOADWEBVIEWSEF:
					jz_game_loading_viewg.setVisibility(View.GONE);
					jz_game_error_page.setVisibility(View.VISIBLE);
					break;
				// The verify payload is not kept. This only saves the init response's token again.
				case JZ_VERIFYGAMECOME:
					if(JzGameWebViewBar.this.responseEntity!=null){
						Store.saveToken(mContext, JzGameWebViewBar.this.responseEntity.token);
					}
					break;
                case JZ_VERIFYGAMECOMSEF:
                    break;
                // Direct-URL path from jzShowGameView. It loads the page and registers the bridge
                // without any token handling.
                case JZ_GAMECENTERLOADURL:
                    jz_game_webView.loadUrl((String) msg.obj);
                    registerJsHandler();
                    stopLoading();
                    break;
                // Expects JSON with "title" and "url" keys. If either is missing, getString
                // throws, the exception is caught, and nothing opens. NEW_TASK is added because
                // mContext may not be an Activity.
                case JZ_OPENMYGAMEVIEW:
                    try {

                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String title = jsonObject.getString("title");
                        String url = jsonObject.getString("url");
                        Intent i_getvalue = new Intent();
                        i_getvalue.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i_getvalue.putExtra("url", url);
                        i_getvalue.putExtra("webHeadTitle", title);
                        i_getvalue.setClass(mContext, MyGameActivity.class);
                        mContext.startActivity(i_getvalue);
                    }catch (Exception e){

                    }
                    break;
                // The first call sends the loaded event and clears the flag. Later calls only stop
                // the animation again and re-apply the same visibility.
                case JZ_CLOSELOADINGVIEW:

                    try {
                        if (gamecenterflag){
                            sendGameCenter(Constants.GAMECENTERLOADED_URL);
                            gamecenterflag = false;
                        }
                        animationDrawable.stop();
                        jz_game_webView.setVisibility(VISIBLE);
                        jz_game_error_page.setVisibility(View.GONE);
                        jz_game_loading_viewg.setVisibility(View.GONE);

                        jz_game_gif_image = null;
                    } catch (Exception e) {
                    }
                    break;

            }
        }
    };


	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The error-image click runs initNet again and shows the loading overlay in its place. The
	 * loading animation starts at once, and when there is no network the error image is shown from
	 * the start.
	 */
	public void findView(View view) {
		
		jz_game_webView = (X5WebView) view.findViewById(R.id.jz_game_webView);
        jz_game_error_page = (ImageView) view.findViewById(R.id.jz_game_error_page);
		jz_game_error_page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initNet();
				jz_game_loading_viewg.setVisibility(View.VISIBLE);
				jz_game_error_page.setVisibility(View.GONE);
            }
        });
        real_loading = (RelativeLayout) view.findViewById(R.id.real_loading);
		jz_game_loading_viewg = (RelativeLayout)view.findViewById(R.id.jz_game_loading_viewg);
        jz_game_error_page = (ImageView) view.findViewById(R.id.jz_game_error_page);
		jz_game_gif_image = (ImageView) view.findViewById(R.id.jz_game_gif_image);
        IX5WebViewExtension ix5 = jz_game_webView.getX5WebViewExtension();
        animationDrawable = (AnimationDrawable) jz_game_gif_image.getBackground();
        animationDrawable.start();
        // The null check matters because the X5 extension may be unavailable, in which case only
        // the scrollbar setting is skipped.
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
		if (!Utils.isNetworkConnected(mContext)) {
            jz_game_error_page.setVisibility(View.VISIBLE);
        }
	}

    /**
     * Methods annotated with JavascriptInterface can be called from page scripts on a WebView
     * thread. That is why the methods that change views post to mHandler instead of acting
     * directly. The stored context is not read by any of them; they use mContext.
     */
    @SuppressLint("JavascriptInterface")
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public String initAccount(){
            String accountId = Utils.getAndroidID(mContext);
            JSONObject jsonObject =  new JSONObject();
            try {
                jsonObject.put("version", "v2");
                jsonObject.put("accountId",accountId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("webbar",jsonObject.toString()+"----->jsonObject");
            return jsonObject.toString();
        }

        @android.webkit.JavascriptInterface
        public String JzOpenISplashAdListener(){
            return Utils.getAndroidID(mContext);
        }



        @android.webkit.JavascriptInterface
        public String jzGetUuid() {

            try {
                String uuid = "";

                String params = "";

                params += "\"appid\":\"" + Constants.Clientid + "\",";
                params += "\"token\":\"" + Store.getToken(mContext) + "\",";
                params += "\"accountId\":\"" + Utils.getAndroidID(mContext) + "\",";
                params += "\"version\":\"" + "v2.2.0" + "\"";
                uuid = "{" + params + "}";
                // 校验拼接结果是否为合法JSON
                new JSONObject(uuid);
                return uuid;
            } catch (Exception e) {
                return null;
            }
        }

        @android.webkit.JavascriptInterface
        public void jzShowGameView(String jsonString) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				gameUrl = jsonObject.getString("gameUrl");
				gameIcon = jsonObject.getString("gameIcon");
				gameId = jsonObject.getString("gameId");
				mHandler.sendEmptyMessage(JZ_KAIJINGGAMECENTERE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

        @android.webkit.JavascriptInterface
        public void jzOpenHdAdView(String hudongUrl) {
            AGSLog.e("openGameCallback = " + hudongUrl);
            try {
                Intent intent = new Intent(activity, HuDongActivity.class);
                intent.putExtra("hudongUrl",hudongUrl);
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }catch (Exception e) {
            }
        }

        @android.webkit.JavascriptInterface
        public void openMygameView(String jsonString) {
            try {
                Message msg =  ActionMessage.obtain(JZ_OPENMYGAMEVIEW,jsonString);
                mHandler.sendMessage(msg);

            }catch (Exception e) {
            }
        }


        @android.webkit.JavascriptInterface
        public void closeLoadingView() {
            try {
				mHandler.sendEmptyMessage(JZ_CLOSELOADINGVIEW);
			}catch (Exception e) {
			}
        }
    }

	
	 /**
	  * 替换为不处理加载进度的WebChromeClient
	  */
		public void stopLoading() {
			// Installs a client whose onProgressChanged does nothing, so progress updates for this
			// page and later ones are ignored.
			jz_game_webView.setWebChromeClient(new WebChromeClient(){
	            @Override
	            public void onProgressChanged(WebView webview, int progress) {
	            }
	        });
			
		}


	
	/**
	 * webview错误判断
	 */
	public boolean webviewError(String text) {
		// This is a case-sensitive substring test against five fixed phrases. For example, "503
		// Service Unavailable" gives true and "OK" gives false. Null text throws a
		// NullPointerException.
		if (text.contains("访问被拒绝")||text.contains("禁止访问")||text.contains("找不到网页")|| 
				text.contains("网页无法打开")||text.contains("Service Unavailable")) {
			return true;
		}
		return false;
	}



}
