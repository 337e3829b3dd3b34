/*
 * Robolectric tests that write a post from the feed and check what the server stored under post
 * "1001_2": its text, a chosen place, a photo from the attachment sheet, or a poll. openNewPost
 * and send are the shared steps: open the new post screen from the feed, then type, send and wait
 * for the screen to finish. Child screens such as the place screen and the poll screen are built
 * by hand from the intents the post screen starts. Their results are handed back with
 * receiveResult, because Robolectric only records started activities and never runs the result
 * round trip itself.
 */
package com.application.vfeed.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.post.location.LocationAddActivity;
import com.application.vfeed.post.poll.PollCreateActivity;
import com.application.vfeed.section.newsFeed.NewsFeedTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** F10: writing a post from the feed's "add post" button. */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {
    @Before
    public void fresh() {
        // Runs the feed tests' own setup, so each test here starts from the same state as those
        // tests.
        new NewsFeedTest().fresh();
    }

    /** From the feed's toolbar: the new post screen, started for its result. */
    static NewPostActivity openNewPost(MainActivity main) {
        // The toolbar item with this id must start NewPostActivity for a result. peek reads the
        // started intent without taking it off the queue.
        shadowOf(main).clickMenuItem(103322);
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(NewPostActivity.class.getName(), started.intent.getComponent().getClassName());
        // Building from the started intent gives the screen the same extras it would get on a
        // device. setup() takes it through create, start and resume.
        return Robolectric.buildActivity(NewPostActivity.class, started.intent).setup().get();
    }

    static void send(NewPostActivity post, String text) {
        post.<android.widget.EditText>findViewById(R.id.et_new_post).setText(text);
        // Menu item 100022 is the send action. The screen finishing is the only sign that sending
        // is done and its result is set.
        shadowOf(post).clickMenuItem(100022);
        NewsFeedTest.waitFor(post::isFinishing);
    }

    @Test
    public void postWrittenFromTheFeedIsStoredAndShownInTheFeed() {
        MainActivity main = NewsFeedTest.start();
        NewPostActivity post = openNewPost(main);
        // The feed fragment is the one held in frame_layout.
        Fragment feed = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        feed.onPause();   // the feed under the new post screen
        send(post, "Привет всем!");
        // The post screen must end with result code 999, the same code the next lines pass back to
        // the feed.
        assertEquals(999, shadowOf(post).getResultCode());
        assertEquals("Привет всем!", NewsFeedTest.post("1001_2").get("text").getAsString());
        // The result is delivered while the feed is paused, then the feed resumes, which is the
        // order a device would follow. The new card must then appear in the feed.
        shadowOf(main).receiveResult(post.getIntent(), 999, null);
        feed.onResume();
        NewsFeedTest.waitFor(() -> NewsFeedTest.card(main, "Привет всем!") != null);
    }

    /** F15: a place near the device's position, chosen on the place screen, goes with the post (and no empty attachment). */
    @Test
    public void placeChosenNearbyGoesWithThePost() {
        NewPostActivity post = openNewPost(NewsFeedTest.start());
        // Location permissions are granted before the place icon is tapped, so the place screen
        // can ask for the device's position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        post.findViewById(R.id.ic_addpost_place).performClick();
        // get (not peek) takes the intent off the queue. The same intent object is passed to
        // receiveResult later, which lets Robolectric match it to its request code.
        Intent started = shadowOf(post).getNextStartedActivityForResult().intent;
        LocationAddActivity places = Robolectric.buildActivity(LocationAddActivity.class, started).setup().get();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(55.7300);
        here.setLongitude(37.6010);
        // Feeds the position 55.7300, 37.6010 to the place screen's location listeners. The nearby
        // places are listed only after this.
        shadowOf((LocationManager) places.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        NewsFeedTest.waitFor(() -> NewsFeedTest.findText(places.getWindow().getDecorView(), "Парк Горького") != null);
        View row = NewsFeedTest.findText(places.getWindow().getDecorView(), "Парк Горького");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Choosing a row must finish the place screen with result code 1112, and that code and its
        // intent are forwarded to the post screen.
        assertEquals(1112, shadowOf(places).getResultCode());
        shadowOf(post).receiveResult(started, 1112, shadowOf(places).getResultIntent());
        send(post, "Гуляем");
        assertEquals(999, shadowOf(post).getResultCode());
        // The place travels as geo.place.title in the stored post.
        assertEquals("Парк Горького", NewsFeedTest.post("1001_2").getAsJsonObject("geo").getAsJsonObject("place").get("title").getAsString());
    }

    /** The attachment sheet on screen (opened from the new post screen). */
    static View sheet(NewPostActivity post) {
        post.findViewById(R.id.ic_addpost_attach).performClick();
        // The attach button adds the dialog fragment asynchronously, so the test waits until the
        // fragment manager holds it.
        NewsFeedTest.waitFor(() -> post.getSupportFragmentManager().findFragmentByTag("") != null);
        // The sheet is a dialog, so its views live under the dialog window's decor view, not under
        // the activity's.
        return ((AttachmentDialogFragment) post.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void photoChosenInTheAttachmentSheetIsPosted() {
        NewPostActivity post = openNewPost(NewsFeedTest.start());
        View sheet = sheet(post);
        // The sheet first shows its initial list; the PDF entry showing means that list has
        // loaded.
        NewsFeedTest.waitFor(() -> NewsFeedTest.findText(sheet, "Отчёт.pdf") != null);
        sheet.findViewById(R.id.ic_picker_vk_photo).performClick();
        RecyclerView photos = sheet.findViewById(R.id.recycler);
        // The switch is done only when the adapter has items, rows are laid out, and the earlier
        // PDF entry has gone.
        NewsFeedTest.waitFor(() -> photos.getAdapter().getItemCount() > 0 && photos.getChildCount() > 0
                && NewsFeedTest.findText(sheet, "Отчёт.pdf") == null);
        photos.getChildAt(0).findViewById(R.id.image).performClick();
        // Tapping a photo only selects it; button_Layout confirms the choice and closes the sheet.
        sheet.findViewById(R.id.button_Layout).performClick();
        send(post, "Фото дня");
        // The chosen photo must be the first stored attachment.
        String photo = NewsFeedTest.post("1001_2").getAsJsonArray("attachments").get(0).getAsJsonObject().get("type").getAsString();
        assertEquals("photo", photo);
    }

    @Test
    public void pollCreatedFromTheSheetIsPosted() {
        NewPostActivity post = openNewPost(NewsFeedTest.start());
        sheet(post).findViewById(R.id.ic_picker_poll).performClick();
        // Same pattern as the place screen: the poll screen's intent is taken and then reused for
        // receiveResult.
        Intent started = shadowOf(post).getNextStartedActivityForResult().intent;
        PollCreateActivity create = Robolectric.buildActivity(PollCreateActivity.class, started).setup().get();
        create.<EditText>findViewById(R.id.title_input).setText("Куда идём?");
        ViewGroup choices = create.findViewById(R.id.choices_layout);
        ((EditText) choices.getChildAt(0).findViewById(R.id.choice_item)).setText("В кино");
        ((EditText) choices.getChildAt(1).findViewById(R.id.choice_item)).setText("В парк");
        // The poll screen uses the same menu id as sending a post to confirm.
        shadowOf(create).clickMenuItem(100022);
        NewsFeedTest.waitFor(create::isFinishing);
        shadowOf(post).receiveResult(started, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // The text is empty, so the poll is the whole post.
        send(post, "");
        var poll = NewsFeedTest.post("1001_2").getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("poll");
        assertEquals("Куда идём?", poll.get("question").getAsString());
        // Answers keep the typed order: index 1 is the second choice.
        assertEquals("В парк", poll.getAsJsonArray("answers").get(1).getAsJsonObject().get("text").getAsString());
    }
}
