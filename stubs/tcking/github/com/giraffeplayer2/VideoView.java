/*
 * Stand-in for GiraffePlayer2's VideoView, written from this project's callers (NewsFeedAdapter,
 * GifHelper): the view a feed GIF plays in. It holds the video's info and its player.
 */
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    private final VideoInfo videoInfo = new VideoInfo();
    private GiraffePlayer player;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** A new path gives the view a new player for it. */
    public VideoView setVideoPath(String path) {
        videoInfo.setUri(path);
        if (player != null) {
            player.release();
        }
        player = new GiraffePlayer(videoInfo);
        return this;
    }

    public GiraffePlayer getPlayer() {
        if (player == null) {
            player = new GiraffePlayer(videoInfo);
        }
        return player;
    }
}
