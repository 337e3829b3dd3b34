/*
 * Parses one news page from JSON shaped like the API response, maps it to UI models, saves it
 * through Storage and reads it back from Realm. It then checks the text, source, post type, like
 * count, source group and both attachments. Finally it saves an empty list and expects an empty
 * cache, so a save replaces what was stored before rather than adding to it.
 */
package com.application.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.application.repo.model.mapper.ui.NewsFeedMapper;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.newsfeed.News;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResponse;
import com.application.repo.model.uimodel.newsfeed.NewsFeedResult;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** A feed page goes from the API's JSON through the UI models into Realm and back unchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedCacheTest {
    /**
     * One post from source -5 with a photo in two sizes and a link. The group with id 5 is listed
     * beside it, so its name is expected in the cached item's group map under key 5.
     */
    private static final String PAGE = "{\"response\":{\"items\":[{\"type\":\"post\",\"source_id\":-5,\"post_id\":40,\"post_type\":\"photo\","
            + "\"date\":1700000000,\"text\":\"Пост с фото\",\"likes\":{\"count\":3,\"user_likes\":1},"
            + "\"comments\":{\"count\":2},\"reposts\":{\"count\":1},\"attachments\":["
            + "{\"type\":\"photo\",\"photo\":{\"id\":9,\"album_id\":1,\"owner_id\":-5,\"text\":\"подпись\","
            + "\"sizes\":[{\"type\":\"m\",\"url\":\"https://img/9m.png\",\"width\":130,\"height\":100},"
            + "{\"type\":\"x\",\"url\":\"https://img/9x.png\",\"width\":604,\"height\":464}]}},"
            + "{\"type\":\"link\",\"link\":{\"url\":\"https://example.org\",\"title\":\"Ссылка\"}}]}],"
            + "\"profiles\":[],\"groups\":[{\"id\":5,\"name\":\"Сообщество\",\"photo_100\":\"https://img/g5.png\"}],"
            + "\"next_from\":\"20\"}}";

    @Test
    public void newsItemWithAttachmentsSurvivesTheRealmRoundTrip() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        Storage storage = new Storage(RuntimeEnvironment.getApplication());

        NewsFeedResult page = new NewsFeedMapper().getNewsFeedResult(new Gson().fromJson(PAGE, NewsFeedResponse.class), 1080);
        // The next_from cursor from the JSON is carried into the mapped result unchanged.
        assertEquals("20", page.next_from);
        storage.saveFeed(page.newsFeedUIList);

        List<NewsFeedUI> cached = storage.getFeed();
        // Exactly one cached item, because the page holds one post.
        assertEquals(1, cached.size());
        News news = cached.get(0).news;
        assertEquals("Пост с фото", news.getText());
        assertEquals(-5, news.getSourceId());
        assertEquals("photo", news.getPostType());
        assertEquals(3, news.getLikes().getCount());
        assertEquals("Сообщество", cached.get(0).groupsHashMap.get(5).getName());

        // The attachments keep their JSON order, with the photo first and the link second, and the
        // photo keeps both of its sizes.
        List<Attachment> attachments = news.getAttachments();
        assertEquals(2, attachments.size());
        assertEquals("photo", attachments.get(0).getType());
        assertEquals("подпись", attachments.get(0).getPhoto().getText());
        assertEquals(2, attachments.get(0).getPhoto().getSizes().size());
        assertEquals("https://example.org", attachments.get(1).getLink().getUrl());

        // An empty sublist is saved; reading back an empty feed shows that saveFeed overwrites the
        // earlier contents.
        storage.saveFeed(page.newsFeedUIList.subList(0, 0));
        assertTrue(storage.getFeed().isEmpty());
    }
}
