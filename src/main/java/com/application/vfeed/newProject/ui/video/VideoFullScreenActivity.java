/*
 * Plays a video full screen with its own PlayerController rather than the getInstance one. The
 * video, play state and position come from its Intent. It keeps the screen on, lets the user
 * toggle between fit and zoom scaling, and checks the PIN lock on resume. On pause it stores the
 * player's position and play state in SharedHelper for the inline player to pick up.
 */
package com.application.vfeed.newProject.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.section.settings.PinCodeActivity;
import com.application.vfeed.utils.SharedHelper;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoFullScreenActivity extends AppCompatActivity {

    private static final String STREAM = "STREAM";
    private static final String IS_VIDEO_PLAYING = "IS_VIDEO_PLAYING";
    private static final String SEEK_TO = "SEEK_TO";

    private PlayerController playerController;
    private PlayerView playerView;
    private ImageView video_player_scale;
    private boolean currentScaleZoom;

    /**
     * Video is Serializable, which is what allows it to be put into the Intent as an extra.
     */
    public static Intent create(Context context, PlayerController.Video video, boolean isPlaying, long currentSeek) {
        Intent intent = new Intent(context, VideoFullScreenActivity.class);
        intent.putExtra(STREAM, video);
        intent.putExtra(IS_VIDEO_PLAYING, isPlaying);
        intent.putExtra(SEEK_TO, currentSeek);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LayoutInflater inflater = LayoutInflater.from(this);
        playerView = (PlayerView)inflater.inflate(R.layout.activity_full_screen_video, null);
        setContentView(playerView);

        // A separate controller means the player released when this activity is destroyed is not
        // the inline one, though both still share the static currentStream.
        playerController = new PlayerController();
        Intent intent = getIntent();

        playerController.recreate(getLifecycle(), playerView);
        // Missing extras default to playing from position 0.
        playerController.showVideo((PlayerController.Video)intent.getSerializableExtra(STREAM),
                intent.getBooleanExtra(IS_VIDEO_PLAYING, true),
                intent.getLongExtra(SEEK_TO, 0L));

        // This replaces the listener showVideo just set on the same button, so it must come after
        // showVideo to take effect.
        playerView.findViewById(R.id.btnFullScreen).setOnClickListener(v -> onBackPressed());
        video_player_scale = (ImageView) playerView.findViewById(R.id.video_player_scale);
        video_player_scale.setVisibility(View.VISIBLE);
        video_player_scale.setOnClickListener(v -> changeScale());
    }

    /**
     * Example: currentScaleZoom starts false, so the first tap switches to zoom and shows the
     * scale-back icon, then the flag becomes true and the next tap restores fit.
     */
    private void changeScale() {
        playerView.setResizeMode(currentScaleZoom ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        video_player_scale.setImageDrawable(this.getResources().getDrawable(currentScaleZoom ? R.drawable.ic_video_player_scale : R.drawable.ic_video_player_scale_back));
        currentScaleZoom = !currentScaleZoom;
    }


    @Override
    protected void onResume() {
        super.onResume();
        VKinit.activityResumed();

        // A saved PIN that VKinit does not report as checked sends the user to PinCodeActivity on
        // top of the video.
        if (SharedHelper.getString("pin", null) != null && !VKinit.isPasswordChecked()) {
            Intent intent = new Intent(this, PinCodeActivity.class);
            startActivity(intent);
        }
        VKinit.setCountActivity(1);
    }

    @Override
    protected void onPause() {
        // The inline PlayerController's onResume consumes the position saved here, seeking to it
        // and resetting the key to -1.
        long currentPosition = playerController.getPlayer().getCurrentPosition();
        SharedHelper.set(PlayerController.POSITION, currentPosition);
        SharedHelper.set(PlayerController.IS_PLAYING, playerController.getPlayer().getPlayWhenReady());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onPause();
        VKinit.activityPaused();
        VKinit.setCountActivity(0);
    }

}
