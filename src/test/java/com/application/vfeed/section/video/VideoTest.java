package com.application.vfeed.section.video;

import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.item;
import static com.application.vfeed.section.Screens.next;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.started;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.utils.Variables;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S15–S19: the Video screen from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    static MainActivity video() {
        MainActivity main = Screens.open(R.id.video);
        see(main, "Уроки фотографии: свет");
        return main;
    }

    /** S16: my videos with their authors, newest first; a search; a tap opens the video. */
    @Test
    public void listsSearchesAndOpensMyVideos() {
        MainActivity main = video();
        see(main, "Клуб любителей фото");
        SearchView search = (SearchView) item(main, R.id.action_search).getActionView();
        search.setQuery("репортаж", false);
        row(see(main, "Фестиваль цветов: репортаж")).performClick();
        Intent open = started(main);
        assertEquals(PostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("-201", open.getStringExtra(Variables.OWNER_ID));
        assertEquals("5", open.getStringExtra(Variables.VIDEO_ID));
    }

    /** S17: the plus item picks a video from the device; it is uploaded and the list shows it. */
    @Test
    public void uploadsAPickedVideo() {
        MainActivity main = video();
        shadowOf(main).clickMenuItem(103322);
        Screens.pick(main, "Ледоход.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Screens.toast("Видео успешно загружено и скоро появится у вас в списке");
        see(main, "Ледоход");
    }

    /** S18: the uploaded tab lists only the videos I uploaded myself. */
    @Test
    public void uploadedTabListsOnlyMine() {
        MainActivity main = video();
        tab(main, "Загруженные");
        View uploaded = fragment(main, VideoDownloadedFragment.class);
        waitFor(() -> texts(uploaded, R.id.name_tv).size() == 2);
        assertEquals(List.of("Прогулка по парку", "Закат на море"), texts(uploaded, R.id.name_tv));
    }

    /** S19: the albums tab lists my albums; an album opens with its videos. */
    @Test
    public void opensAnAlbum() {
        MainActivity main = video();
        tab(main, "Альбомы");
        row(see(main, "Путешествия")).performClick();
        VideoAlbumActivity album = next(main, VideoAlbumActivity.class);
        see(album, "Закат на море");
        assertEquals(List.of("Прогулка по парку", "Закат на море"), texts(album.findViewById(R.id.recycler), R.id.name_tv));
    }

    /** S16 for someone else: a friend's page, its video counter: their videos. */
    @Test
    public void someonesVideosFromTheirPage() {
        UserPageActivity page = Screens.friendPage("Борис Петров");
        Screens.tap(see(page, "видео"));
        VideoActivity theirs = next(page, VideoActivity.class);
        View added = fragment(theirs, VideoAddedFragment.class);
        Screens.waitForEquals(List.of("Концерт во дворе"), () -> texts(added, R.id.name_tv));
    }
}
