package com.application.vfeed.utils;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.application.vfeed.newProject.ui.video.PlayerController;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Starts an inline video where a list shows it: an mp4 video in the shared embedded player, an
 * external or web-player video in a WebView that pauses and resumes with the screen and is
 * destroyed with it.
 */
public class InitWebViewVideo implements LifecycleObserver {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView(WebView webView, Lifecycle lifecycle, String url) {
        this.webView = webView;
        lifecycle.addObserver(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    public void setPLayerView(PlayerView playerView, Lifecycle lifecycle, PlayerController.Video video) {
        PlayerController playerController = PlayerController.getInstance();
        playerController.recreate(lifecycle, playerView);
        // The shared player may still be shown in another list item; this view takes it over.
        playerView.setPlayer(playerController.getPlayer());
        playerController.showVideo(video, true, 0L);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        webView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        webView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        webView.destroy();
    }
}
