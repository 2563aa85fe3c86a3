/*
 * Abstract holder for the view an activity shows as ad content. By default it sits centered at its
 * own size, with start and stop hooks that do nothing until a subclass overrides them.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * @Description: 封装activity中加载广告的容器
 */
public abstract class AdActivityContentWrapper {

    public abstract View getContentView(Activity activity);

    /**
     * Wraps the content and centers it; the gravity only takes effect when the parent is a
     * FrameLayout.
     */
    public ViewGroup.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public abstract void done();

    public abstract TTSplashAd getTtSplashAd();

    public boolean shouldClose() {
        return true;
    }

    public void startContent() {

    }

    public void stopContent() {

    }
}
