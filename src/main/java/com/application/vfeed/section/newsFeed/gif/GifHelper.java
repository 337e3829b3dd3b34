/*
 * Keeps one shared slot for the GIF VideoView that is currently playing, and decides whether GIFs
 * may auto-play from two settings flags plus the Wi-Fi connection state.
 */
package com.application.vfeed.section.newsFeed.gif;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.DisplayMetrics;

import tcking.github.com.giraffeplayer2.VideoView;

public class GifHelper {

    private static VideoView currentPlayerView;

    public static VideoView getCurrentPlayerView() {
        return currentPlayerView;
    }

    public static void setCurrentPlayerView(VideoView currentPlayerView) {
        GifHelper.currentPlayerView = currentPlayerView;
    }

    public static boolean getAutoPlayGif() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) DisplayMetrics.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Auto-play needs the main flag; if the Wi-Fi-only flag is also set, the Wi-Fi network
        // must be connected too.
        return SettingsShared.isGifAutoPlay()
                && (!SettingsShared.isGifAutoPlayWiFi()
                || mWifi.isConnected());
    }

}
