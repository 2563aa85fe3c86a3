/*
 * Displays a splash ad full screen over a translucent black backdrop and passes its interaction
 * events to the callback held on PrisatraGameSdk. Callers go through startActivity, which wraps
 * the AdActivityContentWrapper in a Sharable extra. onCreate unwraps it, centres the wrapper's
 * content view, registers itself as the ad's interaction listener and then copies the callback
 * reference. Skip and time-over notify the callback and then close the activity, while the back
 * key is consumed so it does not close the ad.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.prisatra.sdk.gamesdk.callback.JzTTInterAdListenerCallBack;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Shows a TTSplashAd full screen on a dimmed backdrop and forwards the ad's interaction events to
 * the callback registered on PrisatraGameSdk.
 */
public class FullScreenAdActivity extends Activity implements TTSplashAd.AdInteractionListener {

    /**
     * Set in onCreate from the intent extra. If unwrapping fails, the exception is caught and the
     * activity finishes instead.
     */
    private AdActivityContentWrapper adActivityContentWrapper = null;
    public static final String CONTENT_WRAPPER_EXTRA = "AdActivityContentWrapper";
    /**
     * Copied from PrisatraGameSdk in initCallBack and stays null if the SDK holds none, so every
     * forwarding method checks it first.
     */
    private JzTTInterAdListenerCallBack jzTTInterAdListenerCallBack;

    public static void startActivity(Context context, AdActivityContentWrapper adActivityContentWrapper) {
        startActivity(context, adActivityContentWrapper, null);
    }

    public static void startActivity(Context context, AdActivityContentWrapper adActivityContentWrapper, Bundle bundle) {
        Intent intent = new Intent(context, FullScreenAdActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The wrapper travels as a Sharable under CONTENT_WRAPPER_EXTRA, the same key onCreate
        // reads, so both sides must use this constant.
        intent.putExtra(CONTENT_WRAPPER_EXTRA, new Sharable(adActivityContentWrapper, CONTENT_WRAPPER_EXTRA));
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application
        // context, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requestFeature must come before setContentView or Android throws; here it runs
            // before the setContentView call below.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            FrameLayout rootView = new FrameLayout(this);
            // Alpha 120 out of 255 gives a see-through black layer behind the centred ad.
            rootView.setBackgroundColor(Color.argb(120, 0, 0, 0));
            FrameLayout contentView = new FrameLayout(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            contentView.setLayoutParams(params);
            // A missing extra, a null bundle or a wrong type throws here and is caught below,
            // which ends the activity.
            adActivityContentWrapper = (AdActivityContentWrapper) ((Sharable) getIntent().getExtras().getParcelable(CONTENT_WRAPPER_EXTRA)).obj();
            contentView.addView(adActivityContentWrapper.getContentView(this), adActivityContentWrapper.getContentLayoutParams());
            // Routes the ad's show, click, skip and time-over events to the listener methods of
            // this activity.
            adActivityContentWrapper.getTtSplashAd().setSplashInteractionListener(this);

            rootView.addView(contentView);
            setContentView(rootView);
            // Runs last, so if any earlier step throws, no callback is captured.
            initCallBack();
        } catch (Throwable e) {
            finish();
        }
    }

    private void initCallBack() {
        if (PrisatraGameSdk.jzTTInterAdListenerCallBack!=null){
            jzTTInterAdListenerCallBack = PrisatraGameSdk.jzTTInterAdListenerCallBack;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key press here, so it does not fall through to the
        // default handling and the ad stays until skip or time-over.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (jzTTInterAdListenerCallBack!=null){
            jzTTInterAdListenerCallBack.onTTInterDetachedFromWindow();
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (jzTTInterAdListenerCallBack!=null){
            // The ad's type value is passed through unchanged; the clicked view is not forwarded.
            jzTTInterAdListenerCallBack.onTTInterAdClicked(type);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (jzTTInterAdListenerCallBack!=null){
            jzTTInterAdListenerCallBack.onTTInterAdShow(type);
        }
    }

    @Override
    public void onAdSkip() {
        if (jzTTInterAdListenerCallBack!=null){
            jzTTInterAdListenerCallBack.onTTInterAdSkip();
        }
        // finish is called after notifying, so the callback runs while the activity is still open.
        finish();
    }

    @Override
    public void onAdTimeOver() {
        if (jzTTInterAdListenerCallBack!=null){
            jzTTInterAdListenerCallBack.onTTInterAdTimeOver();
        }
        finish();
    }
}
