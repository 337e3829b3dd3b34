/*
 * Stand-in for GiraffePlayer2's VideoInfo, written from this project's callers (NewsFeedAdapter).
 */
package tcking.github.com.giraffeplayer2;

public class VideoInfo {

    private String uri;
    private boolean looping;

    public String getUri() {
        return uri;
    }

    public VideoInfo setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    public VideoInfo setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }
}
