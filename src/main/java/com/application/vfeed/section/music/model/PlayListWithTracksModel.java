package com.application.vfeed.section.music.model;

import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.model.Track;

import java.util.ArrayList;

/**
 * MUSIC
 * Плейлист вместе с его треками
 */
public class PlayListWithTracksModel
{
    private Playlist playlist;
    private ArrayList<Track> tracks;

    public Playlist getPlaylist()
    {
        return playlist;
    }

    public void setPlaylist(Playlist playlist)
    {
        this.playlist = playlist;
    }

    public ArrayList<Track> getTracks()
    {
        return tracks;
    }

    public void setTracks(ArrayList<Track> tracks)
    {
        this.tracks = tracks;
    }
}
