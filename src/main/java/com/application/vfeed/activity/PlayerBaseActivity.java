/*
 * Hosts a Deezer mini-player in a bottom sheet, plus a floating music button, for the activities
 * that extend this class. After every resume, initPlayerView wires the sheet's controls to the
 * static DeezerHelper player and registers radioPlayerListenerTracks, so track changes redraw the
 * title, artist and cover; it then collapses the sheet. The floating button is visible only while
 * DeezerHelper reports playback, and tapping it expands the sheet; collapsing the sheet shows it
 * again. Like, dislike and add-to-playlist requests run on the io scheduler, deliver on the main
 * thread, and are held in compositeDisposable until onDestroy.
 */
package com.application.vfeed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.music.DeezerFirstStartDialog;
import com.application.vfeed.section.music.MusicCurrentPlaylistActivity;
import com.application.vfeed.section.music.PlaylistsActivity;
import com.application.vfeed.section.music.api.Provider;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.menu.PlayerDotMenu;
import com.application.vfeed.utils.AnimationFab;
import com.application.vfeed.utils.DisplayMetrics;
import com.deezer.sdk.model.Track;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The view fields stay null until ButterKnife.bind(this) fills them; initPlayerView checks
 * playButton to tell whether that has happened.
 */
public class PlayerBaseActivity extends AppCompatActivity {
    @BindView(R.id.play_button)
    ImageView playButton;
    @BindView(R.id.skip_button)
    View skipButton;
    @BindView(R.id.player_like)
    View likeButton;
    @BindView(R.id.player_dis_like)
    View dislikeButton;
    @BindView(R.id.player_play_list)
    View playlistButton;
    @BindView(R.id.track_image)
    ImageView trackImage;
    @BindView(R.id.track_title)
    TextView trackTitle;
    @BindView(R.id.player_dots)
    View playerDots;
    @BindView(R.id.track_subtitle)
    TextView trackSubtitle;
    @BindView(R.id.play_oval_button)
    View musicFloatButton;
    @BindView(R.id.bottom_sheet)
    View playerView;

    /**
     * Request code that onActivityResult matches to recognise the reply from PlaylistsActivity.
     */
    private final int ADD_TRACK_TO_PLAYLIST_RESULT_PLAYER_BASE = 77;

    /**
     * Created in initPlayerView and set to null in onPause, so expandPlayer does nothing between a
     * pause and the next post-resume.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Created on the first open or close and bound to musicFloatButton; it is kept across resumes.
     */
    private AnimationFab animation;

    /**
     * Holds the like and dislike subscriptions so that onDestroy can cancel any request still in
     * flight.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // If super.onResume throws a RuntimeException, the error is logged and the app's launch
        // activity is started with CLEAR_TOP, using the context from DisplayMetrics.getContext(),
        // instead of letting the exception escape.
        try {
            super.onResume();
        } catch (RuntimeException e) {
            Timber.e(e);
            Intent intent = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DisplayMetrics.getContext().startActivity(intent);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The player is rebuilt after every resume, not once in onCreate, because onPause discards
        // mBottomSheetBehavior.
        initPlayerView();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            Intent intent = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DisplayMetrics.getContext().startActivity(intent);
        }
        mBottomSheetBehavior = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    public void expandPlayer() {
        // Hides the floating button because the expanded sheet already shows the controls.
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            hideFab();
        }
    }

    public void collapsePlayer() {
        // If the player was never built, initPlayerView is run first. The button returns only
        // while a track is playing.
        if (mBottomSheetBehavior == null)
            initPlayerView();
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (DeezerHelper.isPLaying())
            showFab();
    }

    public void animateOpenFab() {
        animateOpenFab(false);
    }

    /**
     * Does nothing unless DeezerHelper reports playback. With force set, clearAnimateClose runs
     * before open; showFab always passes true.
     */
    public void animateOpenFab(boolean force) {
        if (DeezerHelper.isPLaying()) {
            if (animation == null) {
                animation = new AnimationFab();
                animation.init(musicFloatButton);
            }
            if (force) {
                animation.clearAnimateClose();
            }
            animation.open();
        }
    }


    public void animateCloseFab() {
        if (DeezerHelper.isPLaying()) {
            if (animation == null) {
                animation = new AnimationFab();
                // Binds the views on demand when the button is still null, so init receives the
                // bound view rather than null.
                if (musicFloatButton == null)
                    ButterKnife.bind(this);
                animation.init(musicFloatButton);
            }
            animation.close();
        }
    }

    /**
     * Makes the button visible before the forced open animation, which itself runs only during
     * playback.
     */
    public void showFab() {
        musicFloatButton.setVisibility(View.VISIBLE);
        animateOpenFab(true);
    }

    public void hideFab() {
        if (musicFloatButton != null)
            musicFloatButton.setVisibility(View.GONE);
    }

    public void initPlayerView() {
        // Skips NewPostActivity and MessengerActivity, and also any activity whose views are not
        // bound yet.
        if (this instanceof NewPostActivity || this instanceof MessengerActivity || playButton == null)
            return;
        musicFloatButton.setOnClickListener(view -> expandPlayer());

        // The listener is registered before the current track is drawn, so any later track change
        // also reaches this screen.
        DeezerHelper.setCurrentPlayerListener(this, radioPlayerListenerTracks);

        // Passing true tells setPlayerTrackData not to expand the sheet while it only restores the
        // track already playing.
        if (DeezerHelper.getCurrentTrack() != null)
            setPlayerTrackData(DeezerHelper.getCurrentTrack(), true);
        setPlayButton();

        // After pausePlayer, the icon is redrawn from whatever isPLaying now returns.
        playButton.setOnClickListener(view -> {
            DeezerHelper.pausePlayer();
            setPlayButton();
        });

        skipButton.setOnClickListener(view -> DeezerHelper.skipNextTrack());

        // Prefers the current track's id and falls back to the radio track id only when that id is
        // positive; with neither, the tap does nothing.
        likeButton.setOnClickListener(view -> {
            if (DeezerHelper.getCurrentTrack() != null) {
                likeTrack(DeezerHelper.getCurrentTrack().getId());
            } else if (DeezerHelper.getCurrentRadioTrackId() > 0)
                likeTrack(DeezerHelper.getCurrentRadioTrackId());
        });

        dislikeButton.setOnClickListener(view -> {
            if (DeezerHelper.getCurrentTrack() != null) {
                dislikeTrack(DeezerHelper.getCurrentTrack());
            }
        });

        playlistButton.setOnClickListener(v -> {
            // The playlist screen opens only when DeezerHelper holds a non-empty track list.
            if (DeezerHelper.getCurrentTrackList() != null && DeezerHelper.getCurrentTrackList().size() > 0) {
                startActivity(new Intent(PlayerBaseActivity.this, MusicCurrentPlaylistActivity.class));
            }
        });

        playerDots.setOnClickListener(v -> new PlayerDotMenu(v, new PlayerDotMenu.PopupResult() {
            @Override
            public void onChangeRadio() {
                DeezerHelper.skipNextRadio();
            }

            @Override
            public void onSkipBack() {
                DeezerHelper.skipBackTrack();
            }

            @Override
            public void onAddToFavorites() {
                if (DeezerHelper.getCurrentTrack() != null) {
                    likeTrack(DeezerHelper.getCurrentTrack().getId());
                } else if (DeezerHelper.getCurrentRadioTrackId() > 0)
                    likeTrack(DeezerHelper.getCurrentRadioTrackId());

            }

            @Override
            public void onAddToPLaylist() {
                if (DeezerHelper.getCurrentTrack() == null)
                    return;
                // A non-zero radio track id takes precedence. For example, with a radio id of 0
                // and a current track id of 42, the request sends 42.
                long trackId = DeezerHelper.getCurrentRadioTrackId();
                if (trackId == 0)
                    trackId = DeezerHelper.getCurrentTrack().getId();
                // The chosen playlist comes back through onActivityResult under
                // ADD_TRACK_TO_PLAYLIST_RESULT_PLAYER_BASE.
                startActivityForResult(new Intent(PlayerBaseActivity.this, PlaylistsActivity.class)
                        .putExtra("add_track_to_playlist", true)
                        .putExtra("track_id", trackId), ADD_TRACK_TO_PLAYLIST_RESULT_PLAYER_BASE);
            }

            @Override
            public void onClosePlayer() {
                collapsePlayer();
            }
        }));


        mBottomSheetBehavior = BottomSheetBehavior.from(playerView);
        // When the user collapses the sheet during playback, this callback brings the floating
        // button back.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && DeezerHelper.isPLaying()) {
                    showFab();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The sheet always ends collapsed. collapsePlayer only shows the button, so hideFab covers
        // a button left visible when nothing is playing.
        collapsePlayer();
        if (!DeezerHelper.isPLaying())
            hideFab();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_TRACK_TO_PLAYLIST_RESULT_PLAYER_BASE: {
                // A null result, such as when the user leaves without choosing, is ignored. Both
                // the playlist id and the track id must be non-zero.
                if (data == null)
                    return;

                if (data.getLongExtra("playlist_id", 0) != 0 && data.getLongExtra("track_id", 0) != 0) {
                    long trackId = data.getLongExtra("track_id", 0);
                    // On success, and only if the activity is still alive, a confirmation toast is
                    // shown and the playlists held by DeezerHelper are cleared.
                    DeezerHelper.addTrackToPlayList(data.getLongExtra("playlist_id", 0), trackId, null, aBoolean -> {
                        if (isFinishing())
                            return;
                        showError("Трек добавлен в плейлист");
                        DeezerHelper.setCurrentPlaylists(null);
                    });
                }
                break;
            }
        }
    }

    /**
     * Every callback is ignored once the activity is finishing. skipError shows the account-error
     * dialog to signed-in users and the auth dialog to everyone else.
     */
    private DeezerHelper.RadioPlayerListenerTracks radioPlayerListenerTracks = new DeezerHelper.RadioPlayerListenerTracks() {
        @Override
        public void skipError() {
            if (!isFinishing()) {
                if (DeezerHelper.isAuth())
                    new DeezerFirstStartDialog().deezerErrorAccount(PlayerBaseActivity.this, true);
                else
                    new DeezerFirstStartDialog().showAuthErrorRadio(PlayerBaseActivity.this);
            }
        }

        @Override
        public void onTrackUpdate(long trackId) {
            if (isFinishing())
                return;
            // Only an id arrives here, so the full track is fetched first; isFinishing is checked
            // again because the lookup completes later.
            DeezerHelper.getTrackInfo(trackId, track -> {
                if (!isFinishing())
                    setPlayerTrackData(track, false);
            });
        }

        @Override
        public void onTrackUpdate(Track track) {
            if (!isFinishing())
                setPlayerTrackData(track, false);
        }
    };

    private void setPlayButton() {
        // Shows the pause icon while playing and the play icon otherwise; it is skipped before the
        // views are bound.
        if (playButton != null)
            playButton.setImageDrawable(DeezerHelper.isPLaying() ? getResources().getDrawable(R.drawable.player_pause) : getResources().getDrawable(R.drawable.player_play));
    }

    private void setPlayerTrackData(Track track, boolean fromSavedBundle) {
        // A new track that arrives during playback expands the sheet so the user sees the change;
        // restored tracks leave the sheet as it is.
        if (DeezerHelper.isPLaying() && !fromSavedBundle)
            expandPlayer();
        trackTitle.setText(track.getTitle());
        trackSubtitle.setText(track.getArtist().getName());
        Picasso.get().load(track.getAlbum().getBigImageUrl()).into(trackImage);
        // Always sets the pause icon, whatever the actual playback state.
        playButton.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));

        // Passes the same cover URL to the single registered listener; a later call to
        // setFlowImageChangeListener replaces it.
        if (flowImageChangeListener != null)
            flowImageChangeListener.onChange(track.getAlbum().getBigImageUrl());
    }

    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


    /**
     * Any reply other than the string "true", or any error, shows the Deezer auth dialog instead
     * of the toast. A reply that arrives while the activity is finishing shows nothing.
     */
    final void likeTrack(long id) {
        // Adding the subscription to compositeDisposable lets onDestroy cancel a request that is
        // still pending.
        compositeDisposable.add(Provider.get().likeTrack(DeezerHelper.getAccessToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (isFinishing())
                        return;
                    if (aBoolean == null || aBoolean.isEmpty() || !aBoolean.equals("true")) {
                        new DeezerFirstStartDialog().showAuth(PlayerBaseActivity.this);
                    } else
                        showError("Добавлено в избранное");
                }, throwable -> {
                    new DeezerFirstStartDialog().showAuth(PlayerBaseActivity.this);
                }));
    }

    private void dislikeTrack(Track track) {
        // Works like likeTrack against the dislike endpoint. Only the exact reply "true" shows the
        // toast; any other reply or error opens the auth dialog.
        compositeDisposable.add(Provider.get().dislikeTrack(DeezerHelper.getAccessToken(), track.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (isFinishing())
                        return;
                    if (aBoolean == null || aBoolean.isEmpty() || !aBoolean.equals("true")) {
                        new DeezerFirstStartDialog().showAuth(PlayerBaseActivity.this);
                    } else
                        showError("Удалено из избранного");
                }, throwable -> {
                    new DeezerFirstStartDialog().showAuth(PlayerBaseActivity.this);
                }));
    }


    public interface FlowImageChangeListener {
        void onChange(String url);
    }

    private FlowImageChangeListener flowImageChangeListener;

    public void setFlowImageChangeListener(FlowImageChangeListener flowImageChangeListener) {
        this.flowImageChangeListener = flowImageChangeListener;
    }
}
