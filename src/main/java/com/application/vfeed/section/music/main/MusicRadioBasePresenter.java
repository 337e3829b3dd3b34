package com.application.vfeed.section.music.main;

import android.content.Context;

import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;

import java.util.ArrayList;

/**
 * MUSIC
 * Презентер экранов музыки
 */
public interface MusicRadioBasePresenter
{
    void attach(MusicRadioBaseView v);

    void detach();

    void getRadios();

    void getGenres();

    void getUserTracks();

    void startRadio(Radio radio, ArrayList<Radio> list, int position);

    void startTracks(ArrayList<Track> list, int position);

    void playButton();

    void playListButton(Context context);

    void likeTrack(Track track);

    void dislikeTrack(Track track);

    void skipTrack();

    void skipTrackBack();

    void skipRadio();
}
