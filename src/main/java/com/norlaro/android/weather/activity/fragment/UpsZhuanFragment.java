/*
 * Fragment for a points-and-tasks home screen: user totals, a grid of menu entries, an image
 * banner and optional full-screen web dialogs. Home data is a JSON string, either passed in the
 * arguments when the view is created or fetched by requestHomeData with the fragment's handler
 * passed along. handleResponse parses such a string, stores cookie and ids in preferences,
 * rebuilds the menu and banner lists and fills the text views. Taps on the grid or header areas
 * open browser or task activities. Web dialogs get the stored cookie and a script bridge that can
 * close them and trigger a refresh. initViews must run before any response is handled, because
 * parsing writes straight into the views it looks up.
 */
package com.norlaro.android.weather.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.HttpRequest;
import com.norlaro.android.weather.net.ImageLoaderProvider;
import com.norlaro.android.weather.net.fill.FillTask;
import com.norlaro.android.weather.activity.UpsBrowserActivity;
import com.norlaro.android.weather.activity.UpsZhuanTaskActivity;
import com.daldarix.upsdk.adapter.MenuAdapter;
import com.daldarix.upsdk.entity.MenuItem;
import com.norlaro.android.weather.activity.view.BannerListener;
import com.norlaro.android.weather.activity.view.CuScrollGridView;
import com.norlaro.android.weather.activity.view.ImageCycleView;
import com.norlaro.android.weather.activity.view.MagicScrollView;
import com.norlaro.android.weather.activity.view.MagicTextView;
import com.norlaro.android.weather.activity.view.PullScrollView;
import com.norlaro.android.weather.util.RewardDialog;
import com.norlaro.android.weather.util.TextFormatUtil;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpsZhuanFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Static, so the count survives across fragment instances: only the very first resume in the
	 * process skips the refresh.
	 */
	private static int resumeCount = 0;
	/**
	 * Height of the visible window frame measured in initViews; being static, it holds the value
	 * from the most recently created view.
	 */
	public static int windowHeight;
	private TextView titleView;

	TextView tidView;
	MagicTextView pointsView;
	MagicTextView todayEarnView;
	MagicTextView totalPointsView;

	/**
	 * Rebuilt together with bannerItems in handleResponse, so index i here is the image of
	 * bannerItems at index i.
	 */
	private ArrayList<String> bannerUrls = new ArrayList<String>();
	ArrayList<MenuItem> bannerItems = new ArrayList<MenuItem>();
	private com.android.volley.RequestQueue requestQueue;

	MagicScrollView scrollView;

	/**
	 * Latest dialog opened by handleResponse; EventsWebView dismisses only this one, so an earlier
	 * dialog replaced by a newer response is no longer reachable through it.
	 */
	Dialog popupDialog;

	String pendingUrl;

	private CuScrollGridView menuGrid;
	private ArrayList<MenuItem> menuItems;

	private ImageCycleView bannerView;

    Activity activity;
	/**
	 * Overwritten by each createWebDialog call; setupWebView configures whatever view this holds
	 * at that moment, so the assignment must come first.
	 */
	WebView webView;
    Dialog dialog;
	private AdRequestManager apiClient;

	PullScrollView refreshScrollView;

	ImageView imageView;
	TextView statusView;
	ProgressBar progressBar;
	com.android.volley.toolbox.ImageLoader imageLoader;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private HomeHandler handler = new HomeHandler(this);
	FragmentListener listener = new FragmentListener(this);

	/**
	 * Reused buffer for getLocationInWindow; index 1 receives the y coordinate.
	 */
	int[] location = new int[2];

    private long lastClickTime = 0;
    private int clickCount = 0;

    private BannerListener bannerListener = new BannerClickListener(this);

	public UpsZhuanFragment() {
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle bundle) {
		View view = layoutInflater.inflate(R.layout.fragment_ups_zhuan,
				viewGroup, false);
        activity = getActivity();
		imageLoader = ImageLoaderProvider.getInstance(activity).getImageLoader();
		initViews(view);
		apiClient = AdRequestManager.getInstance();
		requestQueue = ImageLoaderProvider.getInstance(activity).getRequestQueue();

		// The fragment must be created with an arguments Bundle; a nonzero type is sent to the
		// handler as the message what, and 0 sends nothing.
		int type = getArguments().getInt("ups_main_type");
		if (type != 0) {
			handler.sendEmptyMessage(type);
		}
		// Prefetched home JSON is tagged MSG_SUCCESS, so it reaches the handler like a successful
		// response without waiting for a request.
		String homeJson = getArguments().getString("home_json");
		if (homeJson != null) {
			handler.obtainMessage(HttpRequest.MSG_SUCCESS, homeJson).sendToTarget();
		}
		return view;
	}

	/**
	 * Builds a request with an empty parameter map and the fragment's handler, then adds it to the
	 * shared Volley queue; nothing here waits for the result.
	 */
	final void requestHomeData() {
		Map<String, String> params = new HashMap<String, String>();
		HttpRequest request = apiClient.createRequest(activity, "http://api.service.example/user/home/data", handler,
				params);

		requestQueue.add(request);
	}

	/**
	 * Measures the window, then looks up the views that handleResponse and the click handlers
	 * write to and wires the click, item and refresh listeners.
	 */
	private void initViews(View view) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);

		windowHeight = frame.height();

		view.findViewById(R.id.cash_free).setOnClickListener(this);

		titleView = (TextView) view.findViewById(R.id.section_header_title);
		// The title comes from preferences, falling back to the built-in default text.
		titleView.setText(PrefsStore.getString(activity, "ups_main_title", "红包赚钱"));
		titleView.setOnClickListener(this);

		View userInfoView = view.findViewById(R.id.user_info_section);
		userInfoView.setOnClickListener(this);

		tidView = (TextView) view.findViewById(R.id.cash_account_id);
		pointsView = (MagicTextView) view
				.findViewById(R.id.ups_points);
		todayEarnView = (MagicTextView) view
				.findViewById(R.id.ups_today_earn);
		totalPointsView = (MagicTextView) view
				.findViewById(R.id.ups_total_points);

		// 0x88ffffff is white with alpha 0x88, about 53% opaque; totalPointsView keeps its layout
		// color.
		tidView.setTextColor(0x88ffffff);
		pointsView.setTextColor(0x88ffffff);
		todayEarnView.setTextColor(0x88ffffff);

		menuGrid = (CuScrollGridView) view.findViewById(R.id.menu_gridView);
		menuGrid.setOnItemClickListener(this);
		menuGrid.setFocusable(false);

		scrollView = (MagicScrollView)view.findViewById(R.id.ups_main_scrollview);
		// Posted to the view's queue, so the runnable runs after this inflation pass rather than
		// immediately.
		scrollView.post(new ScrollViewRunnable(this));

		refreshScrollView = (PullScrollView) view.findViewById(R.id.parentScrollView);
		refreshScrollView.setOnRefreshListener(new PullRefreshListener(this));

		statusView = (TextView) view.findViewById(R.id.loading_status);
		progressBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
		imageView = (ImageView) view.findViewById(R.id.loading_noconnect_image);

		bannerView = (ImageCycleView) view.findViewById(R.id.banner_view);
	}

    /**
     * Stores the view's current top y in the window on the view itself, going through the shared
     * location array.
     */
    void updateLocation(MagicTextView textView) {
        textView.getLocationInWindow(location);
        textView.setLocHeight(location[1]);
    }

	/**
	 * Does nothing for a null or empty string. On code 0 it updates preferences, the dialog, menu,
	 * banners and user fields in that order; any other code shows err.msg as a short toast. It
	 * expects data, menus, banners and user to be present.
	 */
	void handleResponse(String responseStr) throws JSONException {
		if (!TextUtils.isEmpty(responseStr)) {
			JSONObject object = new JSONObject(responseStr);
			int code = object.optInt("code");
			JSONObject jsonObject = object.optJSONObject("data");

			if (code == 0) {
				// The cookie is saved before any dialog is created, so setupWebView attaches the
				// cookie from this same response.
				String cookie = object.optString("Cookie");
				PrefsStore.putString(activity, "cookie", cookie, -1L);

				String act = jsonObject.optString("act");
				// A non-empty act is a path appended to the API host; only when it is empty is
				// activity used, passed as-is to setupWebView. At most one dialog opens per
				// response.
				if (!TextUtils.isEmpty(act)) {
					popupDialog = createWebDialog(activity, "https://api.service.example" + act);
					popupDialog.show();
				} else {
					String newAct = jsonObject.optString("activity");
					if (!TextUtils.isEmpty(newAct)) {
						popupDialog = createWebDialog(activity, newAct);
						popupDialog.show();
					}
				}

				int status = jsonObject.optInt("status");
				// The uid is stored only for status 2 or 3; any other status leaves an earlier
				// value in place.
				if(status == 2 || status == 3) {
					String id = jsonObject.optString("uid");
					PrefsStore.putString(activity, "ups_uid", id, -1L);
				}

				// onItemClick indexes into this list by grid position, so it and the adapter built
				// from it must be replaced together.
				menuItems = new ArrayList<MenuItem>();
				JSONArray array = jsonObject.optJSONArray("menus");

				JSONObject obj;
				MenuItem item;
				int len = array.length();
				for(int i=0; i<len; i++) {
					item = new MenuItem();
					obj = array.optJSONObject(i);
					item.setItem_cdn_url(obj.optString("url"));
					item.setItem_icon_url(obj.optString("icon"));
					item.setItem_desc(obj.optString("title"));
					// kind decides what a tap does in onItemClick: 0 opens the browser with this
					// url and cdn, 1 opens the task screen.
					item.setItem_type(obj.optInt("kind"));
					item.setItem_cdn(obj.optInt("cdn"));
                    item.setTipIconUrl(obj.optString("tipicon"));
					menuItems.add(item);
				}

				menuGrid.setAdapter(new MenuAdapter(activity,menuItems));

				bannerItems = new ArrayList<MenuItem>();
				bannerUrls = new ArrayList<String>();
				array = jsonObject.optJSONArray("banners");
				len = array.length();
				for(int i=0; i<len; i++) {
					item = new MenuItem();
					obj = array.optJSONObject(i);
					item.setItem_icon_url(obj.optString("image"));
					item.setItem_desc(obj.optString("title"));
					item.setItem_cdn_url(obj.optString("url"));

					bannerItems.add(item);
					bannerUrls.add(obj.optString("image"));
				}

				// A fresh URL list is passed each time, with the same listener instance for the
				// fragment's life.
				bannerView.setImageUrls(bannerUrls, bannerListener);

				obj = jsonObject.optJSONObject("user");
				tidView.setText(obj.optString("tid"));
				todayEarnView.setText(obj.optString("today_earn"));
				pointsView.setText(obj.optString("points"));
				// total_points goes in as a number through setValue, while the other user fields
				// are set as plain text.
				totalPointsView.setValue(obj.optDouble("total_points"));

                int binded=obj.optInt("binded");
                PrefsStore.putInt(activity,"user_binded",binded,-1L);

				String id = obj.optString("id");
				PrefsStore.putString(activity,"user_id",id,-1L);

                // Registered again on every successful response, then message 0 reaches the
                // handler 500 ms later.
                scrollView.registerTextView(totalPointsView);
                handler.sendEmptyMessageDelayed(0, 500);

				PrefsStore.putString(activity, "tid", obj.optString("tid"), -1L);

				// Any nonzero fill starts a FillTask on a new thread, so repeated responses can
				// start more than one.
				if (jsonObject.optInt("fill")!=0) {
					FillTask fillTask=new FillTask(activity);
					new Thread(fillTask).start();
				}
			} else {
                JSONObject err = object.optJSONObject("err");
                String msg = err.optString("msg");
                Toast.makeText(activity, msg + "", Toast.LENGTH_SHORT).show();
            }
		}
	}

	/**
	 * Enables JavaScript, exposes EventsWebView to page scripts as ups_sdk_events, installs
	 * clients and copies the saved cookie to four hosts before loading. A URL containing http has
	 * a leading http: replaced by https:, and anything else is taken as a path on the www host;
	 * both get ?vc=9&vn=V1.8 appended, so path /a loads the www host plus /a?vc=9&vn=V1.8.
	 */
	private void setupWebView(String url, View view) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setBackgroundColor(Color.TRANSPARENT);

        webView.addJavascriptInterface(new EventsWebView(this), "ups_sdk_events");


		webView.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebDialogChromeClient(this));
		webView.setWebViewClient(new WebDialogClient(this));

		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);

        // An empty string is used when no cookie has been saved yet.
        String cookie = PrefsStore.getString(activity, "cookie", "");
        cm.setCookie("http://api.service.example", cookie);
        cm.setCookie("http://203.0.113.10", cookie);
        cm.setCookie("http://cdn.service.example", cookie);
        cm.setCookie("http://www.service.example", cookie);

		if(!TextFormatUtil.isEmpty(url) && url.contains("http")) {
			webView.loadUrl(url.replaceFirst("^http:", "https:") + "?vc=9&vn=V1.8");
		} else {
			webView.loadUrl("https://www.service.example" + url + "?vc=9&vn=V1.8");
		}

        if (Build.VERSION.SDK_INT >= 11 )
        {
            // Forces software rendering for this WebView on API 11 and above.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Remote debugging of web content is switched on only for debuggable builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= 19 && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }
	}

    /**
     * Inflates the web layout, configures its WebView through setupWebView, which also starts
     * loading, then wraps the root layout in a no-title dialog stretched to fill the screen. The
     * caller must show it.
     */
    public Dialog createWebDialog(Context context, String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_ups_intro_web, null);
        RelativeLayout rll_view = (RelativeLayout) view.findViewById(R.id.rll_view);
        webView = (WebView) view.findViewById(R.id.web_view);

        setupWebView(url, view);

        Dialog dialog = new Dialog(context, R.style.noTitleDialog);
        dialog.setContentView(rll_view);
        dialog.setOnKeyListener(new WebDialogKeyListener(this));

        if (Build.VERSION.SDK_INT >= 19 && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setLayout(params.width, params.height);

        return dialog;
    }

	@Override
	public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
        	case R.id.section_header_title:
                long now = System.currentTimeMillis();
                // Counts only taps within 2000 ms of the previous one. The first tap sets the
                // count to 1, quick taps two to eight raise it to 8, and the ninth quick tap opens
                // RewardDialog and resets the count to 0; a gap of 2 s or more restarts at 1.
                if(now - lastClickTime < 2000) {
                    if(clickCount <= 7){
                        clickCount++;
                    } else {
                        RewardDialog rewardDialog = new RewardDialog(activity);
                        rewardDialog.show(new RewardDialogCallback(this, rewardDialog));
                        clickCount = 0;
                    }
                } else {
                    clickCount = 1;
                }
                lastClickTime = now;
                return;
            case R.id.user_info_section:
                intent = new Intent(activity, UpsBrowserActivity.class);
                intent.putExtra("title", "用户中心");
                intent.putExtra("url", "http://www.service.example/user/info");
                startActivity(intent);
                return;
        	case R.id.cash_free:
				intent = new Intent(activity, UpsBrowserActivity.class);
				intent.putExtra("title", "二十提现");
				intent.putExtra("url", "http://www.service.example/exchange/index");
				startActivity(intent);
                return;
	        default:
	            return;
       }
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		MenuItem item = menuItems.get(pos);
		// 0：跳转到webview，1：跳转到本地任务页面
		int type = item.getItem_type();
		if(type == 0){
			Intent intent = new Intent(activity, UpsBrowserActivity.class);

			intent.putExtra("title", item.getItem_desc());
			intent.putExtra("url", item.getItem_cdn_url());
            intent.putExtra("cdn", item.getItem_cdn());
			startActivity(intent);
		} else if(type == 1) {
			Intent intent = new Intent(activity, UpsZhuanTaskActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume is skipped because onCreateView may already have posted home data;
		// later resumes fetch it again.
		if(resumeCount != 0) {
            requestHomeData();
		}
		resumeCount ++;
	}

	/**
	 * Bridge object exposed to page scripts in the web dialog; both methods act on the fragment's
	 * current popupDialog.
	 */
	public static class EventsWebView
	{
		final UpsZhuanFragment fragment;

		public EventsWebView(UpsZhuanFragment fragment)
		{
			this.fragment = fragment;
		}

		@JavascriptInterface()
			public void doSomething(int actionId, int err, String result)
		{
			if (fragment.popupDialog != null)
			{
				fragment.popupDialog.dismiss();
			}
			if (actionId == 102)
			{
				fragment.requestHomeData();
			}
		}

		@JavascriptInterface
			public void onClose()
		{
			if (fragment.popupDialog != null)
			{
				fragment.popupDialog.dismiss();
			}
		}
	}
}
