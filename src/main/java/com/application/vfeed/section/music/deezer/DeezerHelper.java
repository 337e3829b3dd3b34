/*
 * Wraps the Deezer SDK in static state that every screen shares. That state is one DeezerConnect
 * session that init creates lazily, at most one active player (a TrackPlayer or a RadioPlayer),
 * and the current track list, radio list, position and playing flag. playTracks and playRadio
 * release any earlier player before building a new one; the skip and pause methods then act on
 * whichever player is non-null, checking the radio player first. Player events go to one
 * registered RadioPlayerListenerTracks and start MusicService with the track's metadata for its
 * notification. Each public request method calls init first, directly or through an overload,
 * sends an async API request and passes the parsed result to a small callback interface; on an
 * exception it only logs with Timber.
 */
package com.application.vfeed.section.music.deezer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.application.vfeed.section.music.DeezerFirstStartDialog;
import com.application.vfeed.section.music.model.PlayListWithTracksModel;
import com.application.vfeed.section.music.player_notify.MusicService;
import com.application.vfeed.utils.DisplayMetrics;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.PlayableEntity;
import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.model.User;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.connect.SessionStore;
import com.deezer.sdk.network.connect.event.DialogListener;
import com.deezer.sdk.network.request.DeezerRequest;
import com.deezer.sdk.network.request.DeezerRequestFactory;
import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.network.request.event.JsonRequestListener;
import com.deezer.sdk.player.RadioPlayer;
import com.deezer.sdk.player.TrackPlayer;
import com.deezer.sdk.player.event.RadioPlayerListener;
import com.deezer.sdk.player.exception.TooManyPlayersExceptions;
import com.deezer.sdk.player.networkcheck.WifiAndMobileNetworkStateChecker;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class DeezerHelper {
    private static final String DEEZER_APPLICATION_ID = "YOUR_DEEZER_APP_ID";
    /**
     * The one session used by every request and player; it stays null until init runs, and after
     * that init never replaces it.
     */
    private static DeezerConnect deezerConnect;
    /**
     * Set by setCurrentPlayerListener, so only the last registered screen receives track updates
     * and skip errors from the active player.
     */
    private static RadioPlayerListenerTracks playserEventListener;

    /**
     * Because playTracks and playRadio both call releaseAllPlayers before creating a player, at
     * most one of these two fields is non-null after either call.
     */
    private static TrackPlayer trackPlayer;
    private static RadioPlayer radioPlayer;
    /**
     * The track player walks this list by index. setRadioTracks also overwrites it with a radio's
     * tracks, and releaseAllPlayers sets it to null only when it releases a track player.
     */
    private static ArrayList<Track> currentTrackList;

    /**
     * The list skipNextRadio cycles through, with currentRadioPlayerRadioPosition as the index
     * into it.
     */
    private static ArrayList<Radio> currentRadioList;
    private static ArrayList<PlayListWithTracksModel> currentPlaylists;
    private static int currentRadioPlayerRadioPosition;

    /**
     * Radio onPlayTrack sets this to the playing id, and the track player's onPlayTrack resets it
     * to 0, so 0 means the track player was the last to start a track.
     */
    public static long getCurrentRadioTrackId() {
        return currentRadioTrackId;
    }

    public static void setCurrentRadioTrackId(long currentRadioTrackId) {
        DeezerHelper.currentRadioTrackId = currentRadioTrackId;
    }

    private static long currentRadioTrackId;
    /**
     * This index can move past the end of the list after the last track; playTrack then plays
     * nothing, but the value stays where it is.
     */
    private static int currentTrackPlayerTrackPosition;
    /**
     * playTrack sets this for track lists, and getTrackInfo sets it for radio tracks once the
     * lookup returns; pausePlayer and the notification read it.
     */
    private static Track currentTrack;
    /**
     * Set true when a player is built, toggled by pausePlayer and cleared by releaseAllPlayers;
     * the SDK player's own state is not read.
     */
    private static boolean isPLaying;
    /**
     * Once true, onTrackEnded stops asking for the account before showing the dialog.
     */
    private static boolean addShowed;

    public static boolean isAddShowed() {
        return addShowed;
    }

    public static void setAddShowed(boolean addShowed) {
        DeezerHelper.addShowed = addShowed;
    }

    public static ArrayList<PlayListWithTracksModel> getCurrentPlaylists() {
        return currentPlaylists;
    }

    public static void setCurrentPlaylists(ArrayList<PlayListWithTracksModel> currentPlaylists) {
        DeezerHelper.currentPlaylists = currentPlaylists;
    }

    /**
     * The activity the account dialog is shown on; it is registered together with the listener.
     */
    private static Activity currentActivity;

    public static ArrayList<Radio> getCurrentRadioList() {
        return currentRadioList;
    }

    public static void setCurrentRadioList(ArrayList<Radio> currentRadioList) {
        DeezerHelper.currentRadioList = currentRadioList;
    }

    public static int getCurrentRadioPlayerRadioPosition() {
        return currentRadioPlayerRadioPosition;
    }

    public static void setCurrentRadioPlayerRadioPosition(int currentRadioPlayerRadioPosition) {
        DeezerHelper.currentRadioPlayerRadioPosition = currentRadioPlayerRadioPosition;
    }

    /**
     * Does not call init, so deezerConnect must already exist, created by auth, isAuth or any
     * request method.
     */
    public static String getAccessToken() {
        return deezerConnect.getAccessToken();
    }

    public static ArrayList<Track> getCurrentTrackList() {
        return currentTrackList;
    }

    public static void setCurrentTrackList(ArrayList<Track> currentTrackList) {
        DeezerHelper.currentTrackList = currentTrackList;
    }

    public static Track getCurrentTrack() {
        return currentTrack;
    }

    public static void setCurrentTrack(Track currentTrack) {
        DeezerHelper.currentTrack = currentTrack;
    }

    public static boolean isPLaying() {
        return isPLaying;
    }

    /**
     * Creates the session at most once, then restores any saved session into it so a login from an
     * earlier run is valid without authorizing again.
     */
    private static void init() {
        if (deezerConnect != null) {
            return;
        }
        deezerConnect = new DeezerConnect(DisplayMetrics.getContext(), DEEZER_APPLICATION_ID);
        SessionStore sessionStore = new SessionStore();
        sessionStore.restore(deezerConnect, DisplayMetrics.getContext());
    }

    /**
     * The listener receives the outcome. This method does not persist the session; saveStore has
     * to be called for a later init to restore it.
     */
    public static void auth(Activity activity, DialogListener listener) {
        init();
        String[] permissions = new String[]{"basic_access", "manage_library", "delete_library", "offline_access", "manage_community", "listening_history"};
        deezerConnect.authorize(activity, permissions, listener);
    }

    /**
     * Does not call init, so it must follow auth or another call that created deezerConnect.
     */
    public static void saveStore(Context context) {
        SessionStore sessionStore = new SessionStore();
        sessionStore.save(deezerConnect, context);
    }

    /**
     * True for a session restored by init or granted by auth.
     */
    public static boolean isAuth() {
        init();
        return deezerConnect.isSessionValid();
    }

    /**
     * playTracks and playRadio both set this to false; only setFlowPlaying sets it to true.
     */
    private static boolean flowPlaying;

    public static void setFlowPlaying(boolean flowPlaying1) {
        flowPlaying = flowPlaying1;
    }

    public static boolean getFlowPlaying() {
        return flowPlaying;
    }

    /**
     * Backup context for showPlayerNotification. pausePlayer refreshes the notification only while
     * this is non-null.
     */
    private static Context notifyServiceContext;

    public static void setNotifyServiceContext(Context notifyServiceContext1) {
        notifyServiceContext = notifyServiceContext1;
    }

    /**
     * Does nothing when the track is null or neither context is available.
     */
    private static void showPlayerNotification(Track track) {
        if ((DisplayMetrics.getContext() != null || notifyServiceContext != null) && track != null) {

            // Fall back to the service context when the app context is gone
            Context context = DisplayMetrics.getContext();
            if (context == null) {
                context = notifyServiceContext;
            }
            Intent intent = new Intent(context, MusicService.class);
            intent.putExtra("image_url", track.getAlbum().getBigImageUrl());
            intent.putExtra("METADATA_KEY_ARTIST", track.getArtist().getName());
            intent.putExtra("METADATA_KEY_ALBUM", track.getAlbum().getTitle());
            intent.putExtra("METADATA_KEY_TITLE", track.getTitle());
            // From Android O on, the service must be started with startForegroundService so it can
            // run as a foreground notification service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }


    /**
     * A null list returns before releaseAllPlayers, so any earlier playback keeps going. Otherwise
     * the old player is released, the list and start index are stored, and a new TrackPlayer plays
     * tracks one by one. Example: with 3 tracks and playPosition 1, index 1 plays, then index 2
     * after it ends; when index 2 ends, position 3 is out of range and playback stops. Player
     * creation errors and DeezerError are only printed.
     */
    public static void playTracks(ArrayList<Track> tracks, int playPosition) {
        init();
        flowPlaying = false;
        if (tracks == null) {
            return;
        }
        try {
            releaseAllPlayers();
            setCurrentTrackList(tracks);
            currentTrackPlayerTrackPosition = playPosition;
            trackPlayer = new TrackPlayer(DisplayMetrics.getApplication(), deezerConnect, new WifiAndMobileNetworkStateChecker());
            // Set before the first track starts, so a pausePlayer call straight after this pauses
            // instead of resuming.
            isPLaying = true;
            trackPlayer.addPlayerListener(new RadioPlayerListener() {
                @Override
                public void onPlayTrack(PlayableEntity playableEntity) {
                    isPLaying = true;
                    // The track comes from the field playTrack set just before playback, not from
                    // playableEntity; the listener is checked because none may be registered yet.
                    if (getCurrentTrack() != null && playserEventListener != null) {
                        playserEventListener.onTrackUpdate(getCurrentTrack());
                        showPlayerNotification(getCurrentTrack());

                    }
                    currentRadioTrackId = 0;
                }

                @Override
                public void onTrackEnded(PlayableEntity playableEntity) {
                    // Moves to the next index each time a track ends; past the end of the list
                    // playTrack ignores it.
                    currentTrackPlayerTrackPosition += 1;
                    playTrack(tracks, currentTrackPlayerTrackPosition);

                    // Free accounts get the account dialog once
                    if (isAuth() && !addShowed) {
                       // The account arrives asynchronously. The dialog needs a registered
                       // activity and a user status of 0, and setting addShowed stops later track
                       // ends from asking again.
                       getAccount(user -> {
                           if (currentActivity != null && user.getStatus() == 0) {
                               addShowed = true;
                               new DeezerFirstStartDialog().deezerErrorAccount(currentActivity, false);
                           }
                        });
                    }
                }

                @Override
                public void onAllTracksEnded() {
                }

                @Override
                public void onRequestException(Exception e, Object o) {
                }

                @Override
                public void onTooManySkipsException() {
                    playserEventListener.skipError();
                }
            });
            playTrack(tracks, currentTrackPlayerTrackPosition);
        } catch (TooManyPlayersExceptions e) {
            e.printStackTrace();
        } catch (DeezerError deezerError) {
            deezerError.printStackTrace();
        }
    }

    /**
     * Replaces the previous listener and activity, so player events go only to the screen that
     * registered last.
     */
    public static void setCurrentPlayerListener(Activity activity, RadioPlayerListenerTracks eventListener) {
        playserEventListener = eventListener;
        currentActivity = activity;
    }

    private static void playTrack(ArrayList<Track> tracks, int currentTrackPlayerTrackPosition) {
        // Positions at or past the end are ignored. The current track is set before playback so
        // the onPlayTrack callback can report it.
        if (tracks != null && tracks.size() > currentTrackPlayerTrackPosition) {
            setCurrentTrack(tracks.get(currentTrackPlayerTrackPosition));
            trackPlayer.playTrack(tracks.get(currentTrackPlayerTrackPosition).getId());
        }
    }

    /**
     * A null radio returns before anything is released. The radio list and selected index are kept
     * for skipNextRadio, and after playback starts setRadioTracks loads the radio's tracks into
     * the shared track list in the background.
     */
    public static void playRadio(Radio radio, ArrayList<Radio> radios, int selected) {
        init();
        flowPlaying = false;
        if (radio == null) {
            return;
        }
        try {
            releaseAllPlayers();
            setCurrentRadioList(radios);
            setCurrentRadioPlayerRadioPosition(selected);
            radioPlayer = new RadioPlayer(DisplayMetrics.getApplication(), deezerConnect, new WifiAndMobileNetworkStateChecker());
            isPLaying = true;
            radioPlayer.addPlayerListener(new RadioPlayerListener() {
                @Override
                public void onPlayTrack(PlayableEntity playableEntity) {
                    // Radio events only carry an id, so the listener gets the id at once, and
                    // getTrackInfo fetches the full track, which also becomes currentTrack, before
                    // the notification is shown.
                    playserEventListener.onTrackUpdate(playableEntity.getId());
                    currentRadioTrackId = playableEntity.getId();
                    getTrackInfo(playableEntity.getId(), track -> showPlayerNotification(track));
                }

                @Override
                public void onTrackEnded(PlayableEntity playableEntity) {

                }

                @Override
                public void onAllTracksEnded() {
                }

                @Override
                public void onRequestException(Exception e, Object o) {
                }

                @Override
                public void onTooManySkipsException() {
                    playserEventListener.skipError();
                }
            });
            radioPlayer.playRadio(radio.getId());
            // Runs after the player has started; its async result replaces currentTrackList.
            setRadioTracks(radio);

        } catch (TooManyPlayersExceptions e) {
            e.printStackTrace();
        } catch (DeezerError deezerError) {
            deezerError.printStackTrace();
        }
    }

    /**
     * The radio player takes priority. For the track player, 3 tracks at index 2 give index 3,
     * where nothing plays; a later skipBackTrack goes back to index 2 and replays the last track.
     */
    public static void skipNextTrack() {
        if (radioPlayer != null) {
            radioPlayer.skipToNextTrack();
        } else if (trackPlayer != null) {
            currentTrackPlayerTrackPosition += 1;
            playTrack(getCurrentTrackList(), currentTrackPlayerTrackPosition);
        }
    }

    public static void skipBackTrack() {
        if (radioPlayer != null) {
            radioPlayer.skipToPreviousTrack();
        } else if (trackPlayer != null) {
            // Going back from index 0 jumps to the end. For a list of 4 tracks, the index becomes
            // 3.
            if (currentTrackPlayerTrackPosition > 0) {
                currentTrackPlayerTrackPosition -= 1;
                playTrack(getCurrentTrackList(), currentTrackPlayerTrackPosition);
            } else {
                // Wrap around to the last track
                currentTrackPlayerTrackPosition = getCurrentTrackList().size() - 1;
                playTrack(getCurrentTrackList(), currentTrackPlayerTrackPosition);
            }
        }
    }

    public static void skipNextRadio() {
        // Does nothing when there is no radio list or the stored index is out of range.
        if (getCurrentRadioList() != null && getCurrentRadioList().size() > getCurrentRadioPlayerRadioPosition()) {

            int pos;
            // Wraps to the first radio. With 5 radios, index 4 becomes 0 and index 2 becomes 3.
            if (getCurrentRadioPlayerRadioPosition() + 1 == getCurrentRadioList().size()) {
                setCurrentRadioPlayerRadioPosition(0);
            } else {
                pos = getCurrentRadioPlayerRadioPosition() + 1;
                setCurrentRadioPlayerRadioPosition(pos);
            }

            // The list is read before playRadio runs, so releaseAllPlayers clearing
            // currentRadioList does not lose it; playRadio stores it again and builds a fresh
            // player.
            playRadio(getCurrentRadioList().get(getCurrentRadioPlayerRadioPosition()),
                    getCurrentRadioList(), getCurrentRadioPlayerRadioPosition());
        }
    }

    /**
     * Toggles pause and play on the active player using isPLaying. With no player, only the
     * notification refresh below runs.
     */
    public static void pausePlayer() {
        if (radioPlayer != null) {
            if (isPLaying) {
                radioPlayer.pause();
                isPLaying = false;
            } else {
                radioPlayer.play();
                isPLaying = true;
            }
        } else if (trackPlayer != null) {
            if (isPLaying) {
                trackPlayer.pause();
                isPLaying = false;
            } else {
                trackPlayer.play();
                isPLaying = true;
            }
        }
        // The notification follows the new state while it is shown (stop and close clear the context first).
        if (notifyServiceContext != null) showPlayerNotification(getCurrentTrack());
    }

    /**
     * Stops and frees each existing player and clears the list that belongs to it. currentTrack
     * and the position fields keep their values.
     */
    public static void releaseAllPlayers() {
        isPLaying = false;
        if (radioPlayer != null) {
            radioPlayer.stop();
            radioPlayer.release();
            radioPlayer = null;
            setCurrentRadioList(null);
        }
        if (trackPlayer != null) {
            trackPlayer.stop();
            trackPlayer.release();
            trackPlayer = null;
            setCurrentTrackList(null);
        }
    }

    public static void getGenres(ResultGenre resultGenre) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestGenres();
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                // The SDK returns a parsed object, cast here to the list type this request
                // produces.
                ArrayList<Genre> model = (ArrayList<Genre>) result;
                resultGenre.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    /**
     * The fetched tracks go into the shared track list and are not handed to any caller.
     */
    private static void setRadioTracks(Radio radio) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestRadioTracks(radio.getId());
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Track> model = (ArrayList<Track>) result;
                DeezerHelper.setCurrentTrackList(model);

            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void getRadiosFromGenre(Genre genre, ResultRadios genreRadler) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestGenreRadios(genre.getId());
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Radio> model = (ArrayList<Radio>) result;
                genreRadler.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void getFlow(ResultTracks resultTrack) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestCurrentUserFlow();
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                // The user's flow tracks go to the callback without being stored or played here.
                ArrayList<Track> model = (ArrayList<Track>) result;
                resultTrack.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void getRadiosTop(ResultRadios allRadiosLisener) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestRadiosTop();
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Radio> model = (ArrayList<Radio>) result;
                allRadiosLisener.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void getTrackInfo(long trackId, ResultTrack resultTrack) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestTrack(trackId);
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                // Besides answering the callback, this replaces currentTrack; the radio player
                // relies on that to keep the current track in step with the radio.
                Track model = (Track) result;
                setCurrentTrack(model);
                resultTrack.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void getUserTracks(ResultTracks resultTracks) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestCurrentUserTracks();
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Track> model = (ArrayList<Track>) result;
                // Reversed in place before the callback, so the caller gets the API order back to
                // front.
                Collections.reverse(model);
                resultTracks.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void getUserPlaylists(ResultPlaylists resultPlaylists) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestCurrentUserPlaylists();
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                // After filtering, the remaining playlists' tracks are loaded one request at a
                // time through setPlaylistModel, and resultPlaylists receives the whole set at the
                // end.
                ArrayList<Playlist> model = (ArrayList<Playlist>) result;
                // Drop the built-in favourites playlist
                for (int i = 0; i < model.size(); i++) {
                    // Titles must match exactly, and the break removes only the first match.
                    if (model.get(i).getTitle().equals("Loved Tracks") ||
                            model.get(i).getTitle().equals("Любимые треки")) {
                        model.remove(i);
                        break;
                    }
                }

                setPlaylistModel(0, model, new ArrayList<>(), resultPlaylists);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }


    // Loads the tracks of each playlist one after another, then reports all models
    private static void setPlaylistModel(int i, ArrayList<Playlist> playlists, ArrayList<PlayListWithTracksModel> models, DeezerHelper.ResultPlaylists resultPlaylists) {
        // When i passes the end, the collected models are stored and reported. With 2 playlists:
        // i=0 fetches and adds, i=1 fetches and adds, and i=2 reports both in playlist order. If a
        // track request fails, its onException only logs, the chain stops there and
        // resultPlaylists is not called.
        if (i < 0 || !(i < playlists.size())) {
            setCurrentPlaylists(models);
            resultPlaylists.onResult(models);
            return;
        }
        getPlaylistTracks(playlists.get(i), tracks -> {
            PlayListWithTracksModel model = new PlayListWithTracksModel();
            model.setPlaylist(playlists.get(i));
            model.setTracks(tracks);
            models.add(model);
            setPlaylistModel(i + 1, playlists, models, resultPlaylists);

        });
    }

    public static void getPlaylistTracks(Playlist playlist, ResultTracks resultTrack) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestPlaylistTracks(playlist.getId());
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Track> model = (ArrayList<Track>) result;
                // Reversed before the callback, like the user's track list.
                Collections.reverse(model);
                resultTrack.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void getSearchTracks(String title, ResultTracks resultTracks) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestSearchTracks(title);
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Track> model = (ArrayList<Track>) result;
                // Search results are also reversed before the callback.
                Collections.reverse(model);
                resultTracks.onResult(model);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void playSearchedTrack(String title, String _subtitle, boolean firstSearch) {
        init();
        // The query is the title plus a space and the subtitle when the subtitle is non-empty.
        // Example: title "A" and subtitle "B" search "A B".
        DeezerRequest request = DeezerRequestFactory.requestSearchTracks(title + ((_subtitle != null &&!_subtitle.isEmpty() && _subtitle.length() > 0) ? " " + _subtitle :  ""));
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Track> model = (ArrayList<Track>) result;
                // The first hit is played as a one-track list, which releases any current player.
                if (model.size() > 0) {
                    ArrayList<Track> currentTrack = new ArrayList<>();
                    currentTrack.add(model.get(0));
                    DeezerHelper.playTracks(currentTrack, 0);
                } else {
                    // Retry once with the subtitle alone
                    if (firstSearch) {
                        // Limited to one retry, because the retry passes false. In the example
                        // above, the second query is just "B"; if that also finds nothing, the
                        // toast is shown.
                        playSearchedTrack(_subtitle, "", false);
                    } else {
                        Toast.makeText(DisplayMetrics.getContext(), "Песня не найдена", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }


    public static void getAccount(ResultUser resultUser) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestCurrentUser();
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                // The callback runs only when the result is a User; any other result is dropped
                // silently.
                if (result != null && result instanceof User) {
                    resultUser.onResult((User) result);
                }
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    /**
     * Ends the session and clears the stored copy, so a later init in a new process restores no
     * login. deezerConnect itself is kept.
     */
    public static void userDisconnect() {
        init();
        deezerConnect.logout(DisplayMetrics.getContext());
        SessionStore store = new SessionStore();
        store.clear(DisplayMetrics.getContext());
    }

    public static void createPLaylist(String name, CreatePlaylistListener listener) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestCurrentUserCreatePlaylist(name);
        deezerConnect.requestAsync(request, new JsonRequestListener() {

            @Override
            public void onResult(Object response, Object requestId) {
                // Success is reported with a null playlist for both parsed and unparsed responses.
                listener.onSuccess(null);

            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
                listener.onSuccess(null);

            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });

    }

    public static void addTrackToPlayList(Playlist playlist, Track track, ResultTrack resultTrack) {
        // Delegates with ids taken from both objects, keeping the Track so the callback gets it
        // back.
        addTrackToPlayList(playlist.getId(), track.getId(), track, resultTrack);

    }

    public static void addTrackToPlayList(long id, long track, Track clickedTrack, ResultTrack resultTrack) {
        init();
        // The SDK request takes a list of ids, so the single id is wrapped in a one-element list.
        ArrayList<Long> tracks = new ArrayList<>(1);
        tracks.add(track);
        DeezerRequest request = DeezerRequestFactory.requestPlaylistAddTracks(id, tracks);
        deezerConnect.requestAsync(request, new JsonRequestListener() {

            @Override
            public void onResult(Object result, Object requestId) {
                // The callback returns the Track passed in, not data from the response.
                resultTrack.onResult(clickedTrack);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
                resultTrack.onResult(clickedTrack);
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });

    }

    public static void addTracksToPlayList(long playlistID, ArrayList<Long> tracks, CreatePlaylistListener listener) {
        init();
        // The playlist object is looked up first so the callback can return it. If no playlist of
        // the user has that id, no tracks are added and the listener is not called.
        getPlaylistForId(playlistID, playlist -> {
            DeezerRequest request = DeezerRequestFactory.requestPlaylistAddTracks(playlist.getId(), tracks);
            deezerConnect.requestAsync(request, new JsonRequestListener() {

                @Override
                public void onResult(Object result, Object requestId) {
                    listener.onSuccess(playlist);
                }

                @Override
                public void onUnparsedResult(String requestResponse, Object requestId) {
                    listener.onSuccess(playlist);
                }

                @Override
                public void onException(Exception exception, Object requestId) {
                    Timber.e(exception);
                }
            });
        });

    }

    /**
     * Does not call init and relies on addTracksToPlayList having done so. It searches the user's
     * playlists and reports the first one whose id matches.
     */
    private static void getPlaylistForId(long playlistID, CreatePlaylistListener resultPlaylist) {
        DeezerRequest request = DeezerRequestFactory.requestCurrentUserPlaylists();
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                ArrayList<Playlist> model = (ArrayList<Playlist>) result;
                for (int i = 0; i < model.size(); i++) {
                    if (model.get(i).getId() == playlistID) {
                        resultPlaylist.onSuccess(model.get(i));
                        break;
                    }
                }
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });
    }

    public static void removeTrackFromPlayList(Playlist playlist, Track track, ResultTrack resultTrack) {
        init();
        ArrayList<Long> tracks = new ArrayList<>(1);
        // One id wrapped in a list, as with adding tracks.
        tracks.add(track.getId());
        DeezerRequest request = DeezerRequestFactory.requestPlaylistRemoveTracks(playlist.getId(), tracks);
        deezerConnect.requestAsync(request, new JsonRequestListener() {

            @Override
            public void onResult(Object result, Object requestId) {
                // Both response paths return the removed Track that was passed in.
                resultTrack.onResult(track);
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
                resultTrack.onResult(track);
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });

    }

    public static void removePlayList(Playlist playlist, CreatePlaylistListener result) {
        init();
        DeezerRequest request = DeezerRequestFactory.requestCurrentUserRemovePlaylist(playlist.getId());
        deezerConnect.requestAsync(request, new JsonRequestListener() {
            @Override
            public void onResult(Object response, Object requestId) {

                // Reports success with a null playlist, whether or not the response was parsed.
                result.onSuccess(null);

            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
                result.onSuccess(null);

            }

            @Override
            public void onException(Exception exception, Object requestId) {
                Timber.e(exception);
            }
        });

    }

    /**
     * The radio player calls the id overload and the track player calls the Track overload; both
     * players call skipError when the SDK reports too many skips.
     */
    public interface RadioPlayerListenerTracks {
        void onTrackUpdate(long id);

        void onTrackUpdate(Track track);

        void skipError();
    }

    public interface CreatePlaylistListener {
        /**
         * Gets null from createPLaylist and removePlayList, and the found playlist from
         * addTracksToPlayList.
         */
        void onSuccess(Playlist playlist);
    }

    public interface ResultPlaylists {
        /**
         * Receives every loaded playlist with its tracks, in playlist order.
         */
        void onResult(ArrayList<PlayListWithTracksModel> playlists);
    }

    public interface ResultTracks {
        void onResult(ArrayList<Track> tracks);
    }

    public interface ResultTrack {
        void onResult(Track tracks);
    }

    public interface ResultUser {
        void onResult(User user);
    }

    public interface ResultGenre {
        void onResult(ArrayList<Genre> genre);
    }

    public interface ResultRadios {
        void onResult(ArrayList<Radio> models);
    }
}
