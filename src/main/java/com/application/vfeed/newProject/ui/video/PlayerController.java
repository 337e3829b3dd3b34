/*
 * Drives an ExoPlayer bound to a PlayerView: recreate attaches the view and its buttons and
 * registers for lifecycle events, then showVideo picks a stream URL from the saved quality setting
 * and prepares it. The static currentStream, shared by every instance, keeps showVideo from
 * preparing again the URL already loaded. Pause, resume and the full-screen button clear it, so
 * the next showVideo starts fresh. Position and play state pass between the inline and full-screen
 * players through SharedHelper under POSITION and IS_PLAYING. The settings panel rewrites the
 * saved quality and reloads at the current position, and ON_DESTROY releases the player and drops
 * every view reference.
 */
package com.application.vfeed.newProject.ui.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.utils.SharedHelper;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

public class PlayerController implements LifecycleObserver {

    /**
     * Set during the constructor through the app component, and used by createVideoSource to turn
     * a URL into a media source.
     */
    @Inject
    ProgressiveMediaSource.Factory factory;

    /**
     * Passed to each player that init builds.
     */
    @Inject
    DefaultTrackSelector trackSelector;

    /**
     * Null until init runs and again after ON_DESTROY.
     */
    private SimpleExoPlayer player;
    private PlayerView playerView;

    private View fullScreenButton;
    private Context context;

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * controller.
     */
    private static volatile PlayerController INSTANCE;
    /**
     * Static, so it is shared by every PlayerController, including the separate one the
     * full-screen activity creates.
     */
    private static String currentStream;

    private View settingsButton;
    private View settingsLayout;
    private TextView buttonQuality240;
    private TextView buttonQuality360;
    private TextView buttonQuality480;
    private TextView buttonQuality720;
    private TextView buttonQuality1080;

    /**
     * SharedHelper keys that VideoFullScreenActivity.onPause writes; onResume consumes POSITION
     * and sets IS_PLAYING to true.
     */
    public static final String IS_PLAYING = "IS_PLAYING";
    public static final String POSITION = "POSITION";

    /**
     * Creates one shared controller on first use; the second check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static PlayerController getInstance() {
        PlayerController localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (PlayerController.class) {
                localInstance = INSTANCE;
                if (localInstance == null) {
                    INSTANCE = localInstance = new PlayerController();
                }
            }
        }
        return localInstance;
    }

    public PlayerController() {
        VKinit.getAppComponent().inject(this);
    }

    /**
     * Must run before showVideo, which uses the views found here. It subscribes this controller to
     * the lifecycle's pause, resume and destroy events and builds a player if none exists.
     */
    public void recreate(@Nonnull Lifecycle lifecycle, PlayerView playerView) {
        lifecycle.addObserver(this);
        context = playerView.getContext();
        this.playerView = playerView;
        fullScreenButton = playerView.findViewById(R.id.btnFullScreen);
        settingsButton = playerView.findViewById(R.id.btnSettings);
        settingsLayout = playerView.findViewById(R.id.settings_layout);
        buttonQuality240 = (TextView) playerView.findViewById(R.id.quality_240);
        buttonQuality360 = (TextView) playerView.findViewById(R.id.quality_360);
        buttonQuality480 = (TextView) playerView.findViewById(R.id.quality_480);
        buttonQuality720 = (TextView) playerView.findViewById(R.id.quality_720);
        buttonQuality1080 = (TextView) playerView.findViewById(R.id.quality_1080);
        init();
    }

    /**
     * Clearing currentStream makes the next showVideo prepare the stream again, even when its URL
     * has not changed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Timber.d("onPause");
        setPlayerPause();
        currentStream = null;
    }

    /**
     * Picks up a position left by the full-screen player; a stored value of -1 means none is
     * pending.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (player != null) {
            long currentPosition = SharedHelper.getLong(POSITION, -1L);
            // Example: the full-screen activity paused at 42000 ms, so this player seeks to 42000
            // and starts playing. POSITION is then reset to -1, so later resumes do not seek
            // again.
            if (currentPosition >= 0) {
                player.seekTo(SharedHelper.getLong(POSITION, 0L));
                player.setPlayWhenReady(true);
                SharedHelper.set(POSITION, -1L);
                SharedHelper.set(IS_PLAYING, true);
            }
        }
        currentStream = null;
    }

    /**
     * Runs on ON_DESTROY despite its name. Releasing the player and nulling the views means a
     * controller that outlives the screen, such as the one from getInstance, keeps no reference to
     * the destroyed context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onStop() {
        if (player != null) {
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
        context = null;
        playerView = null;
        fullScreenButton = null;
        settingsButton = null;
        settingsLayout = null;
        buttonQuality240 = null;
        buttonQuality360 = null;
        buttonQuality480 = null;
        buttonQuality720 = null;
        buttonQuality1080 = null;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayerPlay() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void setPlayerPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    /**
     * Builds a player only when none exists, so a live player is kept as it is.
     */
    private void init() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
        }
    }

    /**
     * Resolves the stream URL from the saved quality, wires the settings and full-screen buttons,
     * and prepares the stream only when its URL differs from currentStream. When the URLs match,
     * shouldPlay and startPosition are ignored.
     */
    public void showVideo(Video video, boolean shouldPlay, long startPosition) {
        Timber.d("showVideo");
        String videoQuality = SharedHelper.getString("VIDEO_QUALITY", "VIDEO_QUALITY_480");
        String url = video.getMp4240();
        // Pick the selected quality, falling back to the next lower one that exists
        switch (videoQuality) {
            // Example: with quality 720 and a video whose mp4_720 is null but mp4_480 is set, the
            // 480 URL is chosen. 240 has no fallback, and any unknown setting is treated as 480.
            case "VIDEO_QUALITY_240":
                url = video.getMp4240();
                break;
            case "VIDEO_QUALITY_360":
                url = (video.getMp4360() != null) ? video.getMp4360() : video.getMp4240();
                break;
            case "VIDEO_QUALITY_480":
            default:
                url = (video.getMp4480() != null) ? video.getMp4480() : (video.getMp4360() != null) ? video.getMp4360() : video.getMp4240();
                break;
            case "VIDEO_QUALITY_720":
                url = (video.getMp4720() != null) ? video.getMp4720() : (video.getMp4480() != null) ? video.getMp4480() : (video.getMp4360() != null) ? video.getMp4360() : video.getMp4240();
                break;
            case "VIDEO_QUALITY_1080":
                url = (video.getMp41080() != null) ? video.getMp41080() : (video.getMp4720() != null) ? video.getMp4720() : (video.getMp4480() != null) ? video.getMp4480() :(video.getMp4360() != null) ? video.getMp4360() : video.getMp4240();
                break;
        }

        // The settings listener is installed before the URL check, so the panel still opens for a
        // video with no playable URL.
        settingsButton.setOnClickListener(v -> {
            setPlayerPause();
            showSettingsDialog(video);
        });

        // When every candidate is null or the chosen URL is empty, nothing is prepared and the
        // player is left as it was.
        if (url == null || url.isEmpty()) {
            return;
        }

        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(v -> {
                // Inside the full-screen activity this closes it. Elsewhere it opens that activity
                // with the current play state and position, first clearing currentStream so the
                // new activity's controller prepares the stream instead of skipping it as already
                // loaded.
                if (context instanceof VideoFullScreenActivity) {
                    ((Activity) context).finish();
                } else {
                    currentStream = null;
                    context.startActivity(VideoFullScreenActivity.create(context, video, player.getPlayWhenReady(), player.getCurrentPosition()));
                }
            });
        }

        if (player == null) {
            init();
        }

        // Example: with URL A loaded, a second showVideo for A does nothing here. A call for URL
        // B, or for A after currentStream was cleared, prepares the source, seeks to startPosition
        // and applies shouldPlay.
        if (currentStream == null || !currentStream.equals(url)) {
            currentStream = url;
            MediaSource videoSource = createVideoSource(url);
            player.prepare(videoSource);
            player.seekTo(startPosition);
            player.setPlayWhenReady(shouldPlay);
        }
    }

    /**
     * Toggles the quality panel. An open panel is hidden; otherwise the saved quality is shown in
     * the accent colour, the others in white, and each option gets a listener for this video.
     */
    private void showSettingsDialog(Video video) {
        // The views are dropped when their screen is destroyed.
        if (settingsLayout == null) return;
        if (settingsLayout.getVisibility() == View.VISIBLE) {
            settingsLayout.setVisibility(View.GONE);
            return;
        }
        String videoQuality = SharedHelper.getString("VIDEO_QUALITY", "VIDEO_QUALITY_480");
        // Unknown stored values fall to the default branch and highlight 480, matching showVideo's
        // choice for them.
        switch (videoQuality) {
            case "VIDEO_QUALITY_240":
                buttonQuality240.setTextColor(context.getResources().getColor(R.color.colorAccent));
                buttonQuality360.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality480.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality720.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality1080.setTextColor(context.getResources().getColor(R.color.vk_white));
                break;
            case "VIDEO_QUALITY_360":
                buttonQuality240.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality360.setTextColor(context.getResources().getColor(R.color.colorAccent));
                buttonQuality480.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality720.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality1080.setTextColor(context.getResources().getColor(R.color.vk_white));
                break;
            case "VIDEO_QUALITY_480":
            default:
                buttonQuality240.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality360.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality480.setTextColor(context.getResources().getColor(R.color.colorAccent));
                buttonQuality720.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality1080.setTextColor(context.getResources().getColor(R.color.vk_white));
                break;
            case "VIDEO_QUALITY_720":
                buttonQuality240.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality360.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality480.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality720.setTextColor(context.getResources().getColor(R.color.colorAccent));
                buttonQuality1080.setTextColor(context.getResources().getColor(R.color.vk_white));
                break;
            case "VIDEO_QUALITY_1080":
                buttonQuality240.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality360.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality480.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality720.setTextColor(context.getResources().getColor(R.color.vk_white));
                buttonQuality1080.setTextColor(context.getResources().getColor(R.color.colorAccent));
                break;
        }

        // Listeners are installed again on each opening, so they capture the video passed this
        // time.
        buttonQuality240.setOnClickListener(v -> {
            updateQualitySetting(video, "VIDEO_QUALITY_240");
        });

        buttonQuality360.setOnClickListener(v -> {
            updateQualitySetting(video, "VIDEO_QUALITY_360");
        });

        buttonQuality480.setOnClickListener(v -> {
            updateQualitySetting(video, "VIDEO_QUALITY_480");
        });

        buttonQuality720.setOnClickListener(v -> {
            updateQualitySetting(video, "VIDEO_QUALITY_720");
        });

        buttonQuality1080.setOnClickListener(v -> {
            updateQualitySetting(video, "VIDEO_QUALITY_1080");
        });

        settingsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The choice is saved before reloading because showVideo reads the quality back from
     * SharedHelper, and the current position is passed so playback continues from the same point.
     * If the new choice resolves to the same URL, showVideo skips preparing, and the pause set by
     * the settings button stays in effect.
     */
    private void updateQualitySetting(Video video, String quality) {
        SharedHelper.set("VIDEO_QUALITY", quality);
        settingsLayout.setVisibility(View.GONE);
        showVideo(video, true, player.getCurrentPosition());
    }

    /**
     * Parses the URL and builds a source for it with the injected factory.
     */
    private MediaSource createVideoSource(String url) {
        Uri mp4VideoUri = Uri.parse(url);
        return factory.createMediaSource(mp4VideoUri);
    }

    /**
     * Holds one MP4 URL per quality, and any of them may be null. It is Serializable so it can
     * travel as an Intent extra, and the Gson annotations map it to the mp4_240 through mp4_1080
     * JSON keys.
     */
    public static class Video implements Serializable {
        @SerializedName("mp4_240")
        @Expose
        private String mp4240;
        @SerializedName("mp4_360")
        @Expose
        private String mp4360;
        @SerializedName("mp4_480")
        @Expose
        private String mp4480;
        @SerializedName("mp4_720")
        @Expose
        private String mp4720;
        @SerializedName("mp4_1080")
        @Expose
        private String mp41080;

        public Video(String mp4240, String mp4360, String mp4480, String mp4720, String mp41080) {
            this.mp4240 = mp4240;
            this.mp4360 = mp4360;
            this.mp4480 = mp4480;
            this.mp4720 = mp4720;
            this.mp41080 = mp41080;
        }

        public String getMp4240() {
            return mp4240;
        }

        public String getMp4360() {
            return mp4360;
        }

        public String getMp4480() {
            return mp4480;
        }

        public String getMp4720() {
            return mp4720;
        }

        public String getMp41080() {
            return mp41080;
        }
    }

}
