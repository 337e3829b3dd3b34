package com.application.vfeed.section.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.section.likelist.ActivityLikeList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F6, F19, F20: a post opened from its feed card, its comments, and who liked it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OpenPostTest {
    @Before
    public void fresh() {
        new NewsFeedTest().fresh();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static boolean shows(Activity a, String text) {
        return NewsFeedTest.findText(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void tappingACardOpensThePostWithItsCommentsAndItsLikers() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        NewsFeedTest.waitFor(() -> shows(post, "Обязательно пойду!") && shows(post, "Во сколько начало?"));
        View likers = post.findViewById(R.id.layout_likes_images_post);
        NewsFeedTest.waitFor(likers::hasOnClickListeners);
        likers.performClick();
        ActivityLikeList list = next(post, ActivityLikeList.class);
        NewsFeedTest.waitFor(() -> shows(list, "Борис Петров") && shows(list, "Вера Иванова"));
    }

    @Test
    public void reportingACommentFromItsMenuReachesTheServer() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        NewsFeedTest.waitFor(() -> shows(post, "Во сколько начало?"));
        View row = NewsFeedTest.findText(post.getWindow().getDecorView(), "Во сколько начало?");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        NewsFeedTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Пожаловаться");
        NewsFeedTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Спам");
        NewsFeedTest.waitFor(() -> "Жалоба отправлена".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** F8: the header of a person's wall: its message button writes to the page's owner, whoever wrote the newest post there. */
    @Test
    public void wallHeaderMessageButtonWritesToThePageOwner() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "Репост: фестиваль").findViewById(R.id.user_click_layout).performClick();
        UserPageActivity page = next(main, UserPageActivity.class);
        NewsFeedTest.waitFor(() -> shows(page, "Вера, спасибо") && page.findViewById(R.id.message_button_text) != null
                && page.findViewById(R.id.message_button_text).hasOnClickListeners());
        page.findViewById(R.id.message_button_text).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(1003, chat.getIntExtra("peerId", 0));
        assertEquals("Вера Иванова", chat.getStringExtra("title"));
    }
}
