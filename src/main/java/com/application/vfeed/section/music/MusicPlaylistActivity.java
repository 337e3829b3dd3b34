/*
 * Shows one playlist's tracks and lets the user search, play, remove and copy them. The tracks are
 * not fetched here. On the first resume the screen creates the presenter and checks authorisation,
 * and then setPLaylist reads the shared PlaylistDataHelper model into the adapter. It also records
 * currentPLaylist and copies the tracks into playlistTracks for local search. Typed search text
 * merges local matches with remote results. Adding a track from the results updates the shared
 * model and rebuilds the adapter. Results from PlaylistsActivity, matched by
 * ADD_TRACK_TO_PLAYLIST_RESULT, add one track or several tracks to the playlist the user chose.
 */
package com.application.vfeed.section.music;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.section.music.data.PlaylistDataHelper;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.main.MusicRadioBaseView;
import com.application.vfeed.section.music.main.MusicRadioPresenter;
import com.application.vfeed.section.music.model.PlayListWithTracksModel;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.network.connect.event.DialogListener;

import java.util.ArrayList;

public class MusicPlaylistActivity extends SlideMenuActivity implements MusicRadioBaseView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    View progressBar;
    private MusicRadioPresenter presenter;
    private TracksAdapter adapter;
    /**
     * Request code for the PlaylistsActivity picker, used by both the single-track flow and the
     * copy-all-tracks flow; onActivityResult handles only this code.
     */
    private final int ADD_TRACK_TO_PLAYLIST_RESULT = 74;
    /**
     * Playlist currently shown, set by setPLaylist; while it is null, setSearchADapter attaches no
     * add-track listener to the search results.
     */
    private Playlist currentPLaylist;
    /**
     * Item id checked in onOptionsItemSelected, where the selection is consumed with no further
     * action.
     */
    private final int MENU_PLUS = 103;
    /**
     * Source list for local search, replaced in setPLaylist by a new list built from the adapter's
     * tracks, and kept in step when a track is removed.
     */
    private ArrayList<Track> playlistTracks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hash_tag);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        setTitle(getIntent().getStringExtra("title"));
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is null only on the first resume or after onDestroy, so the spinner and
        // authorisation run once per presenter; later resumes only reattach the view.
        if (presenter == null) {
            presenter = new MusicRadioPresenter();
            presenter.attach(this);
            progressBar.setVisibility(View.VISIBLE);
            authCheck();
        } else {
            presenter.attach(this);
        }

        showFab();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the attach in onResume, so the presenter is attached only while the screen is
        // in the foreground.
        presenter.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
            // The shared playlist model is cleared only when a presenter was created and the
            // screen is finishing.
            if (isFinishing()) PlaylistDataHelper.setPlayListWithTracksModel(null);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Get the search manager to search
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // Assign searchable info to SearchView
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setIconifiedByDefault(false);
        ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        // Clears the magnifying-glass drawable inside the always-expanded SearchView.
        searchIcon.setImageDrawable(null);

        // The hint is wrapped in a font tag so that Html.fromHtml renders it in grey.
        String hint = "<font color = #cccccc>" + getResources().getString(android.R.string.search_go) + "</font>";

        searchView.setQueryHint(Html.fromHtml(hint));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the text leaves search mode: a fresh adapter is built and refilled from
                // the shared playlist model.
                if (newText.isEmpty()) {
                    adapter.setSearchType(false);
                    setAdapter();
                    setPLaylist();
                } else {
                    adapter.setSearchType(true);
                    // The remote search runs first, and the local search over playlistTracks runs
                    // inside its callback, so both result sets are ready together.
                    DeezerHelper.getSearchTracks(newText, tracks -> {
                        TracksLocalSearch tracksLocalSearch = new TracksLocalSearch(newText, playlistTracks, tracksLocalSearchResult -> {

                            // Drops stale results: if the user typed "ab" and then "abc", the
                            // callback for "ab" returns without touching the adapter.
                            if (!newText.equals(searchView.getQuery().toString())) return;
                            // The local hit count is recorded before the remote tracks are
                            // appended, so the adapter knows which leading entries came from the
                            // playlist; 2 local plus 10 remote hits give 12 rows with local size
                            // 2.
                            adapter.setLocalSearchSize(tracksLocalSearchResult.size());
                            tracksLocalSearchResult.addAll(tracks); //добавляем треки из поиска Deezer после локальных результатов
                            setSearchADapter(tracksLocalSearchResult);

                        });

                    });
                }

                // Returning false leaves default handling of the text change to the SearchView.
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == MENU_PLUS) {

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initUI() {
        setAdapter();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the merged search results. When a track is added, the track returned by the helper is
     * appended to the shared model, and then setAdapter and setPLaylist rebuild the list, which
     * also leaves the search results view.
     */
    private void setSearchADapter(ArrayList<Track> data) {
        adapter.setData(data);
        if (currentPLaylist == null) return;
        adapter.setAddTrackListener((tracks, index) -> DeezerHelper.addTrackToPlayList(currentPLaylist, tracks.get(index), track -> {
            PlayListWithTracksModel playListWithTracksModel = PlaylistDataHelper.getPlayListWithTracksModel();
            playListWithTracksModel.getTracks().add(track);
            PlaylistDataHelper.setPlayListWithTracksModel(playListWithTracksModel);
            showError("Трек добавлен в плейлист");
            setAdapter();
            setPLaylist();
        }));
    }

    /**
     * Builds a new adapter on every call and rewires every listener, so earlier data is dropped;
     * callers follow it with setPLaylist to refill the list.
     */
    @Override
    public void setAdapter() {

        adapter = new TracksAdapter();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);
        // A tap hands the adapter's list and the tapped position to the presenter for playback.
        adapter.setTrackClickListener((data, position) -> presenter.startTracks(data, position));

        adapter.setPlaylistClickListener(model -> {
            if (!isFinishing()) {
                // Opens another instance of this screen, titled with the tapped playlist; that
                // instance reads the same shared model.
                startActivity(new Intent(this, MusicPlaylistActivity.class).putExtra("title", model.getPlaylist().getTitle()));
            }
        });

        adapter.setSinglePlaylistDotClickListener(v -> {

            // The playlist and tracks are read from the shared model at tap time, not when the
            // listener is set.
            setSinglePlaylistDotPopupMenu(v, PlaylistDataHelper.getPlayListWithTracksModel().getPlaylist(), PlaylistDataHelper.getPlayListWithTracksModel().getTracks());

        });

        adapter.setOnDotMenuClickListener(true, new TracksAdapter.OnDotMenuClickListener() {
            @Override
            public void onDelete(Track track, int position) {

                // The server removal comes first, and local state changes only in its callback.
                // The row, the shared model and playlistTracks each drop the track, so later
                // reloads and local searches no longer show it.
                DeezerHelper.removeTrackFromPlayList(currentPLaylist, track, playlist -> {
                    if (isFinishing()) return;
                    showError("Удалено из плейлиста");
                    adapter.removeItem(position);
                    PlayListWithTracksModel playListWithTracksModel = PlaylistDataHelper.getPlayListWithTracksModel();
                    if (playListWithTracksModel != null) {
                        removeTrackById(playListWithTracksModel.getTracks(), track.getId());
                        PlaylistDataHelper.setPlayListWithTracksModel(playListWithTracksModel);
                    }
                    removeTrackById(playlistTracks, track.getId());
                });
            }

            @Override
            public void onAddToFavorites(Track track) {
                // Only the track id is sent; the chosen playlist id comes back in
                // onActivityResult.
                startActivityForResult(new Intent(MusicPlaylistActivity.this, PlaylistsActivity.class).putExtra("add_track_to_playlist", true).putExtra("track_id", track.getId()), ADD_TRACK_TO_PLAYLIST_RESULT);
            }


        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A playlist_id of 0 is the default when the extra is absent, so that case is ignored.
        if (requestCode == ADD_TRACK_TO_PLAYLIST_RESULT && data != null && data.getLongExtra("playlist_id", 0) != 0) {

            // A single track_id takes precedence over a track_ids list when both are present.
            if (data.getLongExtra("track_id", 0) != 0) {

                final long trackId = data.getLongExtra("track_id", 0);
                DeezerHelper.addTrackToPlayList(data.getLongExtra("playlist_id", 0), trackId, null, playlist -> {
                    if (isFinishing()) return;
                    showError("Добавлено в плейлист");

                    DeezerHelper.setCurrentPlaylists(null);
                });
            } else if (data.getStringArrayListExtra("track_ids") != null && data.getStringArrayListExtra("track_ids").size() > 0) {
                ArrayList<String> trackIds = data.getStringArrayListExtra("track_ids");

                ArrayList<Long> tracks = new ArrayList<>();
                // Ids arrive as strings, built in setSinglePlaylistDotPopupMenu, and are parsed
                // back to longs; a non-numeric entry makes Long.valueOf throw
                // NumberFormatException.
                for (int i = 0; i < trackIds.size(); i++) {

                    tracks.add(Long.valueOf(trackIds.get(i)));

                }

                DeezerHelper.addTracksToPlayList(data.getLongExtra("playlist_id", 0), tracks, playlist -> {
                    if (isFinishing()) return;
                    showError("Добавлено в плейлист");
                    DeezerHelper.setCurrentPlaylists(null);
                });
            }
        }
    }

    /**
     * Removes only the first track with a matching id, in place; the list is unchanged when no
     * track matches.
     */
    private void removeTrackById(ArrayList<Track> tracks, long id) {
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getId() == id) {
                tracks.remove(i);
                return;
            }
        }
    }

    /**
     * The spinner is hidden even when the shared model is null, and then nothing is loaded.
     * Otherwise the method sets currentPLaylist, fills the adapter with the model and copies the
     * adapter's tracks into playlistTracks.
     */
    private void setPLaylist() {


        progressBar.setVisibility(View.GONE);
        PlayListWithTracksModel playListWithTracksModel = PlaylistDataHelper.getPlayListWithTracksModel();
        if (playListWithTracksModel == null) return;

        currentPLaylist = playListWithTracksModel.getPlaylist();
        adapter.setData(playListWithTracksModel.getTracks(), playListWithTracksModel);
        playlistTracks = new ArrayList<Track>(adapter.getTracks());

    }

    private void authCheck() {
        // The playlist is loaded only after authorisation completes. On error a message is shown;
        // on cancel or error the progress bar is hidden.
        if (!DeezerHelper.isAuth()) {

            // On success the session is saved with saveStore before the playlist is loaded.
            DeezerHelper.auth(this, new DialogListener() {
                @Override
                public void onComplete(Bundle bundle) {

                    // Each callback returns early when the screen is finishing, so no views of a
                    // closing activity are touched.
                    if (isFinishing()) return;

                    DeezerHelper.saveStore(MusicPlaylistActivity.this);

                    setPLaylist();
                }

                @Override
                public void onCancel() {
                    if (isFinishing()) return;
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onException(Exception e) {
                    if (isFinishing()) return;
                    progressBar.setVisibility(View.GONE);
                    showError("Необходимо авторизоваться в Deezer");
                }
            });
        } else {

            setPLaylist();
        }
    }

    /**
     * Offers a single item, id 1, that sends every track id as a string to PlaylistsActivity; the
     * reply is handled by the track_ids branch of onActivityResult.
     */
    private void setSinglePlaylistDotPopupMenu(View view, Playlist playlist, ArrayList<Track> tracks) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);

        popup.getMenu().add(0, 1, 0, "Скопировать треки в плейлист");

        popup.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case 1:

                    ArrayList<String> tracksIds = new ArrayList<>();

                    for (int i = 0; i < tracks.size(); i++) {
                        tracksIds.add(String.valueOf(tracks.get(i).getId()));
                    }

                    startActivityForResult(new Intent(MusicPlaylistActivity.this, PlaylistsActivity.class).putExtra("add_track_to_playlist", true).putStringArrayListExtra("track_ids", tracksIds), ADD_TRACK_TO_PLAYLIST_RESULT);
                    break;
            }

            return true;
        });

        popup.show();
    }

    /**
     * Bodies of these MusicRadioBaseView callbacks are empty; this screen fills its list only from
     * the shared playlist model.
     */
    @Override
    public void setDataTracks(ArrayList<Track> data) {

    }

    @Override
    public void setDataRadios(ArrayList<Radio> data) {

    }

    @Override
    public void setDataGenres(ArrayList<Radio> data, ArrayList<Genre> genres) {

    }
}
