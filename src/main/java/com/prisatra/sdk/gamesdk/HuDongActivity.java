/*
 * Shows a web page in an X5 WebView with a title bar, back and forward arrows and two close
 * controls. onCreate reads the page address from the intent and loads it. When the extra contains
 * the adUrl key, it first reads that field from a JSON string and URL-decodes it. The chrome
 * client copies the page title into the title bar. The WebViewClient records each started URL and,
 * after each page, swaps the arrow icons according to whether the history allows going back or
 * forward. On pause, when no type extra was passed, it finishes each activity in Constants.list
 * whose string form contains the activity extra.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.sdk.gamesdk.webview.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;

import org.json.JSONObject;

public class HuDongActivity extends Activity {

    /**
     * Last URL reported by onPageStarted. shouldOverrideUrlLoading compares each request against
     * it.
     */
    private String startUrl;
    private RelativeLayout hutongbao_linear;
    private ImageView hutongbao_back, hutongbao_go;
    private String hudongUrl;
    private X5WebView hutongbao_webView;
    private TextView hutongbao_text;
    private ImageView game_center_back;
    /**
     * When null or empty, onPause finishes the matching activities in Constants.list.
     */
    private String type;
    private String activity_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hu_dong);
        initView();
        hudongUrl = getIntent().getStringExtra("hudongUrl");
        type = getIntent().getStringExtra("type");
        activity_name = getIntent().getStringExtra("activity");
        // A plain substring test: any value containing the text adUrl is parsed as JSON. For
        // example, an adUrl field holding a%2Fb is decoded to a/b before loading.
        if (hudongUrl.contains(Keys.ADURL)) {
            try {
                JSONObject jsonObject = new JSONObject(hudongUrl);
                hudongUrl = jsonObject.getString(Keys.ADURL);
                hudongUrl = URLDecoder.decode(hudongUrl, "utf-8");
                hutongbao_webView.loadUrl(hudongUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hutongbao_webView.loadUrl(hudongUrl);
        }
        // Each progress update rewrites the title text, so the bar shows the page title as soon as
        // the page reports one.
        hutongbao_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                hutongbao_text.setText(view.getTitle());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // The WebView is looked up first because the arrow listeners and the client set below act
        // on it.
        hutongbao_webView = findViewById(R.id.hutongbao_webView);
        //返回键
        findViewById(R.id.game_center_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hutongbao_text = findViewById(R.id.hutongbao_text);
        hutongbao_back = findViewById(R.id.hutongbao_back);
        hutongbao_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hutongbao_webView.goBack();
            }
        });
        hutongbao_go = findViewById(R.id.hutongbao_go);
        hutongbao_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hutongbao_webView.goForward();
            }
        });
        hutongbao_linear = findViewById(R.id.hutongbao_linear);
        hutongbao_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // client is a field set when the object is constructed, so it is already assigned when
        // onCreate calls this method.
        hutongbao_webView.setWebViewClient(client);
        IX5WebViewExtension ix5 = hutongbao_webView.getX5WebViewExtension();
        // Scrollbar fading is only changed when the extension object is available.
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
    }

    private WebViewClient client = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            startUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // When the requested URL equals the one that just started, it is loaded directly in
            // this view and handled here. Every other URL goes to the default handling.
            if (startUrl != null && startUrl.equals(url)) {
                webView.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The black icons mark an available direction, and the plain icons mark one that is
            // unavailable. This is re-checked after every finished page.
            if (webView.canGoForward()) {
                hutongbao_go.setBackgroundResource(R.mipmap.right_black);
            } else {
                hutongbao_go.setBackgroundResource(R.mipmap.right);
            }
            if (webView.canGoBack()) {
                hutongbao_back.setBackgroundResource(R.mipmap.left_black);
            } else {
                hutongbao_back.setBackgroundResource(R.mipmap.left);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // With no type extra, other screens are cleared when this one pauses. Any exception in
            // the loop is caught and ignored.
            if (TextUtils.isEmpty(type)) {
                if (Constants.list == null) {
                    return;
                }
                for (int i = 0; i < Constants.list.size(); i++) {
                    // Matches by substring of toString, which for an Activity begins with its
                    // class name. A null activity_name makes contains throw, and the empty catch
                    // swallows it.
                    if (Constants.list.get(i).toString().contains(activity_name)) {
                        Constants.list.get(i).finish();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view destroyed before super.onDestroy runs.
        hutongbao_webView.stopLoading();
        hutongbao_webView.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
