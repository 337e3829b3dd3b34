/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * The REST API calls the app makes. Reads answer with a model or a page {"data":[...]} of models;
 * writes answer with anything else (e.g. true, {"id":...}) and are passed on unparsed.
 */
package com.deezer.sdk.network.request;

import android.text.TextUtils;

import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.model.User;

import java.util.List;

public class DeezerRequestFactory {

    private static DeezerRequest tracks(String path) {
        return new DeezerRequest("GET", path, Track::new, true);
    }

    public static DeezerRequest requestCurrentUser() {
        return new DeezerRequest("GET", "user/me", User::new, false);
    }

    public static DeezerRequest requestCurrentUserFlow() {
        return tracks("user/me/flow");
    }

    public static DeezerRequest requestCurrentUserTracks() {
        return tracks("user/me/tracks");
    }

    public static DeezerRequest requestCurrentUserPlaylists() {
        return new DeezerRequest("GET", "user/me/playlists", Playlist::new, true);
    }

    public static DeezerRequest requestCurrentUserCreatePlaylist(String title) {
        return new DeezerRequest("POST", "user/me/playlists", null, false).param("title", title);
    }

    public static DeezerRequest requestCurrentUserRemovePlaylist(long playlistId) {
        return new DeezerRequest("DELETE", "playlist/" + playlistId, null, false);
    }

    public static DeezerRequest requestPlaylistTracks(long playlistId) {
        return tracks("playlist/" + playlistId + "/tracks");
    }

    public static DeezerRequest requestPlaylistAddTracks(long playlistId, List<Long> trackIds) {
        return new DeezerRequest("POST", "playlist/" + playlistId + "/tracks", null, false)
                .param("songs", TextUtils.join(",", trackIds));
    }

    public static DeezerRequest requestPlaylistRemoveTracks(long playlistId, List<Long> trackIds) {
        return new DeezerRequest("DELETE", "playlist/" + playlistId + "/tracks", null, false)
                .param("songs", TextUtils.join(",", trackIds));
    }

    public static DeezerRequest requestGenres() {
        return new DeezerRequest("GET", "genre", Genre::new, true);
    }

    public static DeezerRequest requestGenreRadios(long genreId) {
        return new DeezerRequest("GET", "genre/" + genreId + "/radios", Radio::new, true);
    }

    public static DeezerRequest requestRadiosTop() {
        return new DeezerRequest("GET", "radio/top", Radio::new, true);
    }

    public static DeezerRequest requestRadioTracks(long radioId) {
        return tracks("radio/" + radioId + "/tracks");
    }

    public static DeezerRequest requestSearchTracks(String query) {
        return tracks("search/track").param("q", query);
    }

    public static DeezerRequest requestTrack(long trackId) {
        return new DeezerRequest("GET", "track/" + trackId, Track::new, false);
    }
}
