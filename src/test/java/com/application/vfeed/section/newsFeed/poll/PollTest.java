/*
 * Votes in a feed poll and checks both the card's total and the server's record of this account's
 * answers, then uses the dialog that a second tap on a voted answer opens, first to list the
 * voters and then to cancel the vote. The three steps share one test because each depends on the
 * vote made by the first.
 */
package com.application.vfeed.section.newsFeed.poll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.newsFeed.NewsFeedTest;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** F7: a poll in a feed card: vote, see who voted, cancel the vote. */
@RunWith(RobolectricTestRunner.class)
public class PollTest {
    @Before
    public void fresh() {
        new NewsFeedTest().fresh();
    }

    /**
     * The poll is the first attachment of post -202_60; answer_ids holds the answers chosen, and
     * the test treats an empty array as no vote.
     */
    static JsonArray myAnswers() {
        return NewsFeedTest.post("-202_60").getAsJsonArray("attachments").get(0).getAsJsonObject()
                .getAsJsonObject("poll").getAsJsonArray("answer_ids");
    }

    /** Taps the poll row whose answer reads text. */
    static void tapAnswer(View card, String text) {
        View v = NewsFeedTest.findText(card, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        NewsFeedTest.waitFor(() -> true);
    }

    @Test
    public void voteSeeVotersAndCancel() {
        MainActivity main = NewsFeedTest.start();
        View card = NewsFeedTest.card(main, "Какой объектив");
        assertEquals("11 голосов", ((TextView) card.findViewById(R.id.count_title)).getText().toString());
        tapAnswer(card, "Телеобъектив");
        // One vote raises the total by one, 11 to 12, and the card shows it straight after the
        // tap.
        assertEquals("12 голосов", ((TextView) card.findViewById(R.id.count_title)).getText().toString());
        // The server must then hold exactly one answer, id 2, the one just tapped.
        NewsFeedTest.waitFor(() -> myAnswers().size() == 1 && myAnswers().get(0).getAsInt() == 2);

        // Tapping an answer already voted for opens a dialog instead of voting again.
        tapAnswer(card, "Телеобъектив");
        NewsFeedTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Посмотреть кто проголосовал");
        // The same two-place lookup as OpenPostTest.next, without its class check.
        Intent voters = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (voters == null) voters = shadowOf(main).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(PollVotersListActivity.class, voters).setup().get();
        NewsFeedTest.waitFor(() -> NewsFeedTest.findText(list.getWindow().getDecorView(), "Анна Смирнова") != null);

        tapAnswer(card, "Телеобъектив");
        NewsFeedTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Отменить ваш голос");
        NewsFeedTest.waitFor(() -> myAnswers().size() == 0);
    }
}
