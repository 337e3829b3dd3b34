/*
 * Lists the Deezer track list that DeezerHelper currently holds and lets the user start playback
 * from any row or add a row's track to a playlist. A MusicRadioPresenter is attached on each
 * resume and detached on pause and destroy. A track tap hands the whole list and the tapped index
 * to the presenter. Adding a track opens PlaylistsActivity for a result, and the returned playlist
 * and track ids go to DeezerHelper.addTrackToPlayList. The genre, radio and track callbacks of
 * MusicRadioBaseView are ignored here; showError only shows a toast.
 */
package com.application.vfeed.section.music;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.main.MusicRadioBaseView;
import com.application.vfeed.section.music.main.MusicRadioPresenter;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;

import java.util.ArrayList;

public class MusicCurrentPlaylistActivity extends SlideMenuActivity implements MusicRadioBaseView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Request code that lets onActivityResult recognise the reply from PlaylistsActivity.
     */
    private final int ADD_TRACK_TO_PLAYLIST_RESULT = 74;

    private MusicRadioPresenter presenter;
    private TracksAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_slide_menu);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        setTitle("Текущиий плейлист");

        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created once; only that first resume requests genres, and later resumes
        // just reattach the view.
        if (presenter == null) {
            presenter = new MusicRadioPresenter();
            presenter.attach(this);
            presenter.getGenres();
        } else {
            presenter.attach(this);
        }
        showFab();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onDestroy() {
        // Detaching and dropping the presenter means a later onResume would build a new one and
        // request genres again.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void initUI() {
        setAdapter();
    }

    @Override
    public void setAdapter() {
        adapter = new TracksAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The whole list and the tapped index go to the presenter, so playback can continue past
        // the tapped track.
        adapter.setTrackClickListener((tracks, clickPosition) -> {
            presenter.startTracks(tracks, clickPosition);
        });

        adapter.setOnDotMenuClickListener(false, new TracksAdapter.OnDotMenuClickListener() {
            @Override
            public void onAddToFavorites(Track track) {
                // The track id travels out as an extra and is read back from the result intent, so
                // no field has to remember the chosen track.
                startActivityForResult(
                        new Intent(MusicCurrentPlaylistActivity.this, PlaylistsActivity.class)
                                .putExtra("add_track_to_playlist", true)
                                .putExtra("track_id", track.getId()),
                        ADD_TRACK_TO_PLAYLIST_RESULT);
            }

            @Override
            public void onDelete(Track track, int position) {
            }
        });
        // The list is read once while the adapter is set up and is not reloaded on resume.
        adapter.setData(DeezerHelper.getCurrentTrackList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_TRACK_TO_PLAYLIST_RESULT) {
            // A zero playlist or track id, which getLongExtra also returns when the extra is
            // missing, counts as no choice, so a result without both ids is ignored. The result
            // code is not checked.
            if (data != null && data.getLongExtra("playlist_id", 0) != 0 && data.getLongExtra("track_id", 0) != 0) {

                long trackId = data.getLongExtra("track_id", 0);

                // The callback can arrive after the user leaves, so the toast and the reset of the
                // cached playlists only run while the activity is not finishing.
                DeezerHelper.addTrackToPlayList(data.getLongExtra("playlist_id", 0), trackId, null, aBoolean -> {
                    if (!isFinishing()) {
                        showError("Трек добавлен в плейлист");
                        DeezerHelper.setCurrentPlaylists(null);
                    }
                });
            }
        }
    }

    @Override
    public void setDataGenres(ArrayList<Radio> radios, ArrayList<Genre> genres) {
    }

    @Override
    public void setDataRadios(ArrayList<Radio> radios) {

    }

    @Override
    public void setDataTracks(ArrayList<Track> tracks) {
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
