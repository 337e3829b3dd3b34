package com.application.vfeed.section.music.data;

import com.application.vfeed.section.music.model.PlayListWithTracksModel;

/**
 * Static holder for the playlist that MusicPlaylistActivity shows. The opener sets it before
 * starting the screen; the screen clears it in onDestroy.
 */
public class PlaylistDataHelper
{
    //Holder
    private static PlayListWithTracksModel playListWithTracksModel = null;

    /**
     * MUSIC
     * Получить открытый плейлист
     * @return PlayListWithTracksModel
     */
    public static PlayListWithTracksModel getPlayListWithTracksModel()
    {
        return playListWithTracksModel;
    }

    /**
     * MUSIC
     * Сохранить открываемый плейлист
     * @param model - плейлист с треками
     */
    public static void setPlayListWithTracksModel(PlayListWithTracksModel model)
    {
        playListWithTracksModel = model;
    }
}
