/*
 * Tests the full pickers reached from the new post's attachment sheet. picker taps a sheet tab
 * twice and takes the intent started for a result. Each test builds the picker activity from that
 * intent, makes a choice, and postWith hands the picker's result back to the new post screen,
 * sends the post and reads the first attachment of post 1001_2 from the server. The gallery test
 * instead registers Gallery as the media store provider and goes through a ViewPagerActivity
 * preview. Result code 111 ties the pickers to the post screen, and 222 ties the preview.
 */
package com.application.vfeed.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.section.Screens;
import com.application.vfeed.post.upoad_viewer_editer.viewer.ViewPagerActivity;
import com.application.vfeed.section.newsFeed.NewsFeedTest;
import com.application.vfeed.utils.MySpinnerButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** F12–F14: the full pickers opened from the attachment sheet of the new post screen. */
@RunWith(RobolectricTestRunner.class)
public class AttachTest {
    /**
     * Every test starts from the state that NewsFeedTest's own setup builds.
     */
    @Before
    public void fresh() {
        new NewsFeedTest().fresh();
    }

    /** A second tap on a sheet tab (the first one shows its list) opens its full picker, started for a result. */
    static Intent picker(NewPostActivity post, int tab) {
        View sheet = NewPostTest.sheet(post);
        sheet.findViewById(tab).performClick();
        sheet.findViewById(tab).performClick();
        // The started intent is kept so that receiveResult can later match the result to its
        // original request.
        return shadowOf(post).getNextStartedActivityForResult().intent;
    }

    /** Hands the picker's result back to the new post screen, sends the post and reads the server's first attachment. */
    static com.google.gson.JsonObject postWith(NewPostActivity post, Intent started, Activity picker) {
        // The picker must have finished with 111 before its result is handed on; any other code
        // fails here.
        assertEquals(111, shadowOf(picker).getResultCode());
        shadowOf(post).receiveResult(started, 111, shadowOf(picker).getResultIntent());
        NewPostTest.send(post, "С вложением");
        // Reads post 1001_2, the id the sent post is expected to get, and returns its first
        // attachment object.
        return NewsFeedTest.post("1001_2").getAsJsonArray("attachments").get(0).getAsJsonObject();
    }

    /**
     * Climbs from the text's view to the nearest ancestor with a click listener; the text's own
     * view counts if it has one.
     */
    static View row(View root, String text) {
        NewsFeedTest.waitFor(() -> NewsFeedTest.findText(root, text) != null);
        View row = NewsFeedTest.findText(root, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    @Test
    public void photoPickedFromAnAlbumIsPosted() {
        NewPostActivity post = NewPostTest.openNewPost(NewsFeedTest.start());
        Intent started = picker(post, R.id.ic_picker_vk_photo);
        AttachPhotoActivity photos = Robolectric.buildActivity(AttachPhotoActivity.class, started).setup().get();
        MySpinnerButton albums = photos.findViewById(R.id.spinner);
        // The spinner gets its adapter only once the albums have loaded from the server.
        NewsFeedTest.waitFor(() -> albums.getAdapter() != null);
        photos.findViewById(R.id.menu_button_layout).performClick();
        albums.setSelection(2);   // "Все фото", "Лето", "Город"
        RecyclerView grid = photos.findViewById(R.id.grid);
        // The button's label, with its trailing space, must name the chosen album, and the grid
        // must hold and show exactly one photo before it is tapped.
        NewsFeedTest.waitFor(() -> "Город ".equals(NewsFeedTest.text(photos.getWindow().getDecorView(), R.id.all_photo_button))
                && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.image_item).performClick();
        // Confirms the choice, which finishes the picker with its result.
        photos.findViewById(R.id.button_Layout).performClick();
        com.google.gson.JsonObject photo = postWith(post, started, photos).getAsJsonObject("photo");
        // Photo 913 is the single photo of that album.
        assertEquals(913, photo.get("id").getAsInt());
    }

    @Test
    public void anEmptyAlbumIsListedWithTheOthers() {
        NewPostActivity post = NewPostTest.openNewPost(NewsFeedTest.start());
        // The album is created before the picker opens, so the picker's first load includes it.
        NewsFeedTest.api(Host.LOGIN, Host.PASSWORD, "photos.createAlbum", "title", "Пустой");
        AttachPhotoActivity photos = Robolectric.buildActivity(AttachPhotoActivity.class, picker(post, R.id.ic_picker_vk_photo)).setup().get();
        MySpinnerButton albums = photos.findViewById(R.id.spinner);
        NewsFeedTest.waitFor(() -> albums.getAdapter() != null);
        // With need_system set, photos.getAlbums counts every album; one more entry is expected
        // for the all-photos item.
        assertEquals(1 + NewsFeedTest.api(Host.LOGIN, Host.PASSWORD, "photos.getAlbums", "need_system", "1")
                .get("count").getAsInt(), albums.getAdapter().getCount());   // "Все фото" and every album, the empty one too
    }

    @Test
    public void scrollingTheGridAddsEachNextPageOnce() {
        NewPostActivity post = NewPostTest.openNewPost(NewsFeedTest.start());
        for (int i = 0; i < 60; i++)   // three pages of 24
            NewsFeedTest.api(Host.LOGIN, Host.PASSWORD, "photos.copy", "owner_id", "1001", "photo_id", "901");
        // Only the total is used, so count 1 keeps the reply small.
        int all = NewsFeedTest.api(Host.LOGIN, Host.PASSWORD, "photos.getAll", "count", "1").get("count").getAsInt();
        AttachPhotoActivity photos = Robolectric.buildActivity(AttachPhotoActivity.class, picker(post, R.id.ic_picker_vk_photo)).setup().get();
        RecyclerView grid = photos.findViewById(R.id.grid);
        NewsFeedTest.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // Each turn scrolls twice, then waitFor spins until its counter passes 10, giving loads
        // time to land; a page added twice or never loaded leaves the item count off the server's
        // total.
        for (int turn = 0; turn < 6; turn++) {   // the user scrolls on, two steps before each next page can come
            grid.scrollBy(0, 10);
            grid.scrollBy(0, 10);
            int[] rounds = {0};
            NewsFeedTest.waitFor(() -> ++rounds[0] > 10);
        }
        assertEquals(all, grid.getAdapter().getItemCount());
    }

    @Test
    public void videoPickedIsPosted() {
        NewPostActivity post = NewPostTest.openNewPost(NewsFeedTest.start());
        Intent started = picker(post, R.id.ic_picker_vk_video);
        AttachVideoActivity videos = Robolectric.buildActivity(AttachVideoActivity.class, started).setup().get();
        // A tap on the video's row selects it; the confirm button then finishes the picker.
        row(videos.getWindow().getDecorView(), "Прогулка по парку").performClick();
        videos.findViewById(R.id.button_Layout).performClick();
        assertEquals("Прогулка по парку", postWith(post, started, videos).getAsJsonObject("video").get("title").getAsString());
    }

    @Test
    public void documentPickedIsPosted() {
        NewPostActivity post = NewPostTest.openNewPost(NewsFeedTest.start());
        Intent started = picker(post, R.id.ic_picker_doc);
        AttachDocumentActivity docs = Robolectric.buildActivity(AttachDocumentActivity.class, started).setup().get();
        // No confirm click follows: a tap on a document's row is enough to finish the picker with
        // its result.
        row(docs.getWindow().getDecorView(), "Отпуск.zip").performClick();
        assertEquals("Отпуск.zip", postWith(post, started, docs).getAsJsonObject("doc").get("title").getAsString());
    }

    /** F17: a gallery picture tapped in the sheet is previewed, and "done" attaches it to the post. */
    @Test
    public void galleryPicturePreviewedAndChosenIsPosted() throws Exception {
        // A real 64 by 48 PNG is written so the app can decode the picture; its path is stored
        // before the provider is registered.
        File png = File.createTempFile("beach", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = png.getAbsolutePath();
        // Registers Gallery under the media store's authority, so the app's media queries reach
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The read permission is granted before the post screen opens, so the sheet can list the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewPostActivity post = NewPostTest.openNewPost(NewsFeedTest.start());
        View sheet = NewPostTest.sheet(post);
        NewsFeedTest.waitFor(() -> NewsFeedTest.findText(sheet, "Отчёт.pdf") != null);   // the sheet's first list is in
        sheet.findViewById(R.id.ic_picker_gallery).performClick();
        RecyclerView pictures = sheet.findViewById(R.id.recycler);
        // The sheet must hold and show exactly the one picture the provider returns.
        NewsFeedTest.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1 && pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.image).performClick();
        // Tapping the picture starts the preview for a result.
        Intent started = shadowOf(post).getNextStartedActivityForResult().intent;
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, started).setup().get();
        // The title "1 из 1" shows that the preview loaded one picture of one.
        NewsFeedTest.waitFor(() -> "1 из 1".equals(NewsFeedTest.text(viewer.getWindow().getDecorView(), R.id.title_text)));
        viewer.findViewById(R.id.photo_viewer_done).performClick();
        // "Done" must finish the preview with 222 before its result is handed back to the post
        // screen.
        assertEquals(222, shadowOf(viewer).getResultCode());
        shadowOf(post).receiveResult(started, 222, shadowOf(viewer).getResultIntent());
        RecyclerView attached = post.findViewById(R.id.recycler_new_post);   // its spinner goes once the upload is done
        NewsFeedTest.waitFor(() -> attached.getChildCount() == 1 && attached.getChildAt(0).findViewById(R.id.pb).getVisibility() == View.GONE);
        NewPostTest.send(post, "Пляж");
        // The attachment stored on the server must be of type photo.
        assertEquals("photo", NewsFeedTest.post("1001_2").getAsJsonArray("attachments").get(0).getAsJsonObject().get("type").getAsString());
    }

    /** The device's media store: one picture (its file in the DATA column), no videos. */
    public static class Gallery extends Screens.Provider {
        /**
         * Static so that the test can set it for the provider instance that Robolectric creates.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow fills the projection's columns in order, so the path lands in the first
            // requested column and 1L in the second; a projection without exactly two columns
            // makes addRow throw IllegalArgumentException.
            MatrixCursor c = new MatrixCursor(projection);
            // Only the images URI yields a row; any other URI, such as the videos one, gets an
            // empty cursor.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) c.addRow(new Object[]{path, 1L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as image/png.
            return "image/png";
        }
    }
}
