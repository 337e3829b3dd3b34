package com.application.vfeed.section.music.data;

import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;

import java.util.ArrayList;

/**
 * Static holder for the radios grouped by genre. It is null until the first full walk over the
 * genres is stored, and then kept for the rest of the process.
 */
public class RadioDataHelper
{
    //Holder
    private static RadiosWithGenres radiosWithGenres = null;

    /**
     * MUSIC
     * Получить радиостанции по жанрам
     * @return RadiosWithGenres или null
     */
    public static RadiosWithGenres getRadiosWithGenres()
    {
        return radiosWithGenres;
    }

    /**
     * MUSIC
     * Сохранить радиостанции по жанрам
     * @param radios - радиостанции (null - заголовок жанра)
     * @param genres - жанры с теми же индексами
     */
    public static void setRadiosWithGenres(ArrayList<Radio> radios, ArrayList<Genre> genres)
    {
        radiosWithGenres = new RadiosWithGenres(radios, genres);
    }

    public static class RadiosWithGenres
    {
        private final ArrayList<Radio> radios;
        private final ArrayList<Genre> genres;

        RadiosWithGenres(ArrayList<Radio> radios, ArrayList<Genre> genres)
        {
            this.radios = radios;
            this.genres = genres;
        }

        public ArrayList<Radio> getRadios()
        {
            return radios;
        }

        public ArrayList<Genre> getGenres()
        {
            return genres;
        }
    }
}
