/*
 * Stand-in for ijkplayer's IjkTimedText, written from this project's callers (NewsFeedAdapter,
 * which only names the type in a GiraffePlayer2 callback).
 */
package tv.danmaku.ijk.media.player;

public class IjkTimedText {

    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
