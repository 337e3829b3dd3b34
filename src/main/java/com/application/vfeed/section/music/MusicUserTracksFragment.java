/*
 * Lists the user's liked tracks and playlists on page 1 of the shared music pager, with search and
 * unlike or like actions. onResume registers a page listener; showing page 1 attaches a
 * MusicRadioPresenter, creating it the first time and running authCheck. authCheck either shows
 * the sign-in screen or asks the presenter for user tracks. Those arrive in setDataTracks, which
 * pairs them with the playlists DeezerHelper holds or fetches them, and copies the tracks into
 * playlistTracks for local search. Playlist screens opened for a result send changes back that
 * reload tracks or playlists, and the search menu, enabled only on page 1, merges local and remote
 * matches.
 */
package com.application.vfeed.section.music;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.music.api.Provider;
import com.application.vfeed.section.music.data.MusicPagerHelper;
import com.application.vfeed.section.music.data.PlaylistDataHelper;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.main.MusicRadioBaseView;
import com.application.vfeed.section.music.main.MusicRadioPresenter;
import com.application.vfeed.section.music.model.PlayListWithTracksModel;
import com.application.vfeed.utils.DisplayMetrics;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.network.connect.event.DialogListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class MusicUserTracksFragment extends BaseFragment implements MusicRadioBaseView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.first_screen_my_music)
    View firstScreenView;
    @BindView(R.id.deezer_faq)
    View deezerFaq;
    @BindView(R.id.start_button)
    View authButton;
    @BindView(R.id.text)
    TextView deezerTextInfo;
    @BindView(R.id.d_logo)
    ImageView deezerLogoView;
    private TracksAdapter adapter;
    /**
     * Created on the first showing of page 1 or on a playlist-screen result when none exists; kept
     * across pauses and cleared in onDestroy.
     */
    MusicRadioPresenter presenter;
    private Unbinder unbinder;
    public static final String URL_FAQ = "https://faq.example/deezer";
    /**
     * Request codes that tell the two kinds of started screens apart in onActivityResult.
     */
    private final int ADD_TRACK_TO_PLAYLIST_RESULT = 74;
    private final int UPDATE_PLAYLISTS_LIST = 75;
    /**
     * Copy of the adapter's tracks taken after each full load; local search runs over it, so a
     * search before any load finds no local matches.
     */
    private ArrayList<Track> playlistTracks = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Latest search text; asynchronous results for any older text are dropped by comparing against
     * it.
     */
    private String lastSearchQuery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.music_tracks_fragment, null);
        unbinder = ButterKnife.bind(this, v);
        initUI();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        initPLayer();
        ((BaseActivity) getActivity()).showFab();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; after this the view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * A page selection attaches the presenter, and so does a resume while page 1 is showing. On
     * the first attach it also runs authCheck, which loads the tracks when authorized.
     */
    private void initPLayer() {
        if(MusicPagerHelper.getViewPager()!=null) {
            MusicUserTracksFragment currentView = this;
            ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 1) {

                        if (presenter == null) {
                            presenter = new MusicRadioPresenter();
                            presenter.attach(currentView);
                            authCheck();
                        } else{
                            presenter.attach(currentView);
                        }
                        // The search menu is offered only while page 1 is showing and is withdrawn
                        // on any other page.
                        setHasOptionsMenu(true);
                    } else {
                        setHasOptionsMenu(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            MusicPagerHelper.getViewPager().addOnPageChangeListener(listener);
            // Stored so onPause can remove this exact listener.
            pageChangeListener = listener;
            // onPageSelected does not fire for the page that is already current, so a page 1 that
            // is showing at resume is handled here.
            if (MusicPagerHelper.getViewPager().getCurrentItem() == 1) listener.onPageSelected(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removal uses whatever pager MusicPagerHelper returns at pause time.
        if (pageChangeListener != null && MusicPagerHelper.getViewPager() != null) {
            MusicPagerHelper.getViewPager().removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = null;

        if (presenter != null) {
            // Detached but kept, so a resume on page 1 reattaches it instead of running authCheck
            // again.
            presenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void initUI() {
        setAdapter();
        // The progress bar starts hidden; authCheck's sign-in button is what shows it.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter() {
        adapter = new TracksAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setTrackClickListener((tracks, position) -> presenter.startTracks(tracks, position));
        // A null model opens the full playlists screen; a real one opens that playlist, both
        // returning with UPDATE_PLAYLISTS_LIST.
        adapter.setPlaylistClickListener(model -> {
            if (isAdded()) {
                if (model != null) {
                    Intent in = new Intent(getActivity(), MusicPlaylistActivity.class);
                    in.putExtra("title", model.getPlaylist().getTitle());
                    // The model is handed over through PlaylistDataHelper, not the intent, which
                    // carries only the title, so it must be set before the screen starts.
                    PlaylistDataHelper.setPlayListWithTracksModel(model);
                    startActivityForResult(in, UPDATE_PLAYLISTS_LIST);
                } else {
                    startActivityForResult(new Intent(getActivity(), PlaylistsActivity.class), UPDATE_PLAYLISTS_LIST);
                }
            }
        });
        adapter.setOnDotMenuClickListener(true, new TracksAdapter.OnDotMenuClickListener() {

            @Override
            public void onDelete(Track track, int position) {
                // Unlikes the track on an io thread and handles the answer on the main thread;
                // errors are only logged.
                registerSubscription(Provider.get()
                        .dislikeTrack(DeezerHelper.getAccessToken(), track.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (!isAdded()) {
                                return;
                            }
                            // Only the exact answer "true" shows a toast and removes the row at
                            // the position captured at click time; any other answer changes
                            // nothing.
                            if (result != null && !result.isEmpty()) {
                                if (result.equals("true")) {
                                    showError("Удалено из избранного");
                                    adapter.removeItem(position);
                                }
                            }
                        }, Timber::e));
            }

            @Override
            public void onAddToFavorites(Track track) {
                // Opens the playlists screen in pick mode with the track id; the chosen playlist
                // comes back under ADD_TRACK_TO_PLAYLIST_RESULT.
                startActivityForResult(new Intent(getActivity(), PlaylistsActivity.class)
                            .putExtra("add_track_to_playlist", true).putExtra("track_id", track.getId()), ADD_TRACK_TO_PLAYLIST_RESULT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_TRACK_TO_PLAYLIST_RESULT) {
            // getLongExtra returns the default 0 when an extra is missing, so both ids must be
            // present and nonzero for the add to run.
            if (data != null && data.getLongExtra("playlist_id", 0) != 0 && data.getLongExtra("track_id", 0) != 0) {
                long trackId = data.getLongExtra("track_id", 0);
                DeezerHelper.addTrackToPlayList(data.getLongExtra("playlist_id", 0), trackId, null, track -> {
                    if(isAdded()) {
                        showError("Трек добавлен в плейлист");
                        // The current rows are copied first, because the adapter is refilled twice
                        // below.
                        ArrayList<Track> tracks = new ArrayList<>(adapter.getTracks());
                        // Clearing the stored playlists makes the next setDataTracks fetch them
                        // again instead of reusing the list from before the add.
                        DeezerHelper.setCurrentPlaylists(null);
                        // Tracks are shown at once with no playlists, then shown again with the
                        // fresh playlists once they arrive.
                        adapter.setData(tracks, new ArrayList<PlayListWithTracksModel>());
                        DeezerHelper.getUserPlaylists(playlists -> {
                            if (adapter != null && isAdded()) {
                                adapter.setData(tracks, playlists);
                            }
                            // Refreshes the local-search source from the rows now in the adapter.
                            playlistTracks = new ArrayList<>(adapter.getTracks());
                        });
                    }
                });
            }
        }else if(requestCode == UPDATE_PLAYLISTS_LIST){

            // Reloads user tracks when the adapter exists, making the presenter first if there is
            // none. The menu is turned back on either way.
            if (adapter!=null) {

                if (presenter == null) {
                    presenter = new MusicRadioPresenter();
                    presenter.attach(this);
                    authCheck();
                } else{
                    presenter.attach(this);
                }
                setHasOptionsMenu(true);
                presenter.getUserTracks();
            }
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void setDataTracks(ArrayList<Track> tracks) {
        // Hides any progress bar shown during sign-in.
        progressBar.setVisibility(View.GONE);
        // When DeezerHelper already holds playlists they are shown with the tracks directly;
        // otherwise tracks show first with an empty playlist list and are redrawn once the
        // playlists arrive.
        if(DeezerHelper.getCurrentPlaylists()!=null){
            adapter.setData(tracks, DeezerHelper.getCurrentPlaylists());
            playlistTracks = new ArrayList<>(adapter.getTracks());
        }else {
            adapter.setData(tracks, new ArrayList<PlayListWithTracksModel>());
            DeezerHelper.getUserPlaylists(playlists -> {
                if (adapter != null && isAdded()) {
                    adapter.setData(tracks, playlists);
                }
                playlistTracks = new ArrayList<>(adapter.getTracks());
            });
        }
    }

    @Override
    public void setDataRadios(ArrayList<Radio> radios) {

    }

    @Override
    public void setDataGenres(ArrayList<Radio> radios, ArrayList<Genre> genres) {

    }

    private void authCheck() {
        // Returns when detached because the steps below touch views, resources and the activity.
        if(!isAdded()) return;
        // When not signed in, the list is hidden and the first screen shown, with its help link
        // and sign-in button wired up.
        if (!DeezerHelper.isAuth()) {
            recyclerView.setVisibility(View.GONE);
            firstScreenView.setVisibility(View.VISIBLE);
            deezerFaq.setOnClickListener(view -> new Browser(getActivity(), URL_FAQ));
            authButton.setOnClickListener(view -> {
                // Progress and the list are shown before the sign-in dialog answers; cancel and
                // error hide the progress again.
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                DeezerHelper.auth(getActivity(), new DialogListener() {
                    @Override
                    public void onComplete(Bundle values) {
                        // On success the first screen is hidden, the sign-in is saved through
                        // DeezerHelper.saveStore and, if a presenter exists, user tracks are
                        // requested.
                        if(!isAdded()) return;
                        firstScreenView.setVisibility(View.GONE);
                        DeezerHelper.saveStore(getActivity());
                        if (presenter != null) {
                            presenter.getUserTracks();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(!isAdded()) return;
                        progressBar.setVisibility(View.GONE);
                        if(MusicPagerHelper.getViewPager()!=null) {
                            // Cancelling sign-in sends the user back to page 0, leaving this page.
                            MusicPagerHelper.getViewPager().setCurrentItem(0);
                        }
                    }

                    @Override
                    public void onException(Exception exception) {
                        if(!isAdded()) return;
                        progressBar.setVisibility(View.GONE);
                        showError("Необходимо авторизоваться в Deezer");
                        if(MusicPagerHelper.getViewPager()!=null) {
                            MusicPagerHelper.getViewPager().setCurrentItem(0);
                        }
                    }
                });
            });
            // In night mode the info text and logo switch to their night variants.
            if (DisplayMetrics.isNightMode()) {
                deezerTextInfo.setTextColor(getResources().getColor(R.color.subtitle_gray));
                deezerLogoView.setImageDrawable(getResources().getDrawable(R.drawable.deezer_logo_night));
            }
        } else {
            // The first screen may be null once views are unbound, hence the check.
            if(firstScreenView!=null) {
                firstScreenView.setVisibility(View.GONE);
            }
            if (presenter != null) {
                presenter.getUserTracks();
            }
        }
    }

    @Override
    public void showError(String err) {
        Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated with the activity's inflater; the inflater passed in is not used.
        getActivity().getMenuInflater().inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();

        // Получение информации о Searchable activity
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(getContext().SEARCH_SERVICE);
        // Searchable info is attached only when the search service is available.
        if (searchManager != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Recorded before the asynchronous calls so their callbacks can tell whether they
                // are still current.
                lastSearchQuery = newText;

                // Clearing the text leaves search mode and reruns authCheck, which reloads the
                // user's tracks when signed in.
                if (newText.equals("")) {
                    adapter.setSearchType(false);
                    authCheck();
                } else {
                    adapter.setSearchType(true);
                    // Remote search runs first, then local search over playlistTracks; rows list
                    // local matches before remote ones. With 3 local and 10 remote matches, rows 0
                    // to 2 are local, rows 3 to 12 remote, and the local size passed to the
                    // adapter is 3.
                    DeezerHelper.getSearchTracks(newText, item1 -> {
                        TracksLocalSearch trackLocalSearch = new TracksLocalSearch(newText, playlistTracks, results -> {
                            // If the user typed "abc" after "ab", the results for "ab" fail this
                            // check and are not shown.
                            if (newText.equals(lastSearchQuery)) {
                                adapter.setLocalSearchSize(results.size());
                                results.addAll(item1);
                                adapter.setData(results);
                            }
                            // Adding from a search row likes the track. While the fragment is
                            // added, any answer other than "true", or an error, shows the auth
                            // dialog; once it is detached the answer is ignored.
                            adapter.setAddTrackListener((tracks, position) -> {
                                registerSubscription(Provider.get()
                                        .likeTrack(DeezerHelper.getAccessToken(), tracks.get(position).getId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(result -> {
                                            if (!isAdded()) {
                                                return;
                                            }
                                            if (result != null && !result.isEmpty() && result.equals("true")) {
                                                showError("Добавлено в избранное");
                                            } else {
                                                new DeezerFirstStartDialog().showAuth(getActivity());
                                            }
                                        }, throwable -> {
                                            if (isAdded()) {
                                                new DeezerFirstStartDialog().showAuth(getActivity());
                                            }
                                        }));
                            });
                        });
                    });
                }
                // Returning false leaves further handling of the text to SearchView's defaults.
                return false;
            }
        });
        // Returning true from both callbacks lets the search item expand and collapse.
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
    }
}
