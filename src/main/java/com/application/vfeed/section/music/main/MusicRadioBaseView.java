package com.application.vfeed.section.music.main;

import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;

import java.util.ArrayList;

/**
 * MUSIC
 * View, которую обслуживает MusicRadioPresenter
 */
public interface MusicRadioBaseView
{
    void initUI();

    void setAdapter();

    void setDataTracks(ArrayList<Track> tracks);

    void setDataRadios(ArrayList<Radio> radios);

    /**
     * Параллельные списки: null-радио отмечает заголовок жанра с тем же индексом.
     */
    void setDataGenres(ArrayList<Radio> radios, ArrayList<Genre> genres);

    void showError(String err);
}
