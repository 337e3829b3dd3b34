/*
 * Filters a track list in the background, keeping each track whose title or artist name contains
 * the key, ignoring case. The work starts in the constructor on the io scheduler, and the matches
 * reach Result.onResult on the Android main thread in their original order.
 */
package com.application.vfeed.section.music;

import com.deezer.sdk.model.Track;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TracksLocalSearch {

    public TracksLocalSearch(String key, ArrayList<Track> tracks, Result result) {
        Single.just(true)
                .subscribeOn(Schedulers.io())
                .map(first -> searchTracks(key, tracks))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchResult -> result.onResult(searchResult));
    }

    private ArrayList<Track> searchTracks(String key, ArrayList<Track> searchPool) {
        // Matches go into a fresh list; the search pool is only read.
        ArrayList<Track> tmp = new ArrayList<>();
        for (int i = 0; i < searchPool.size(); i++)
            if (searchPool.get(i).getTitle().toLowerCase().contains(key.toLowerCase()) ||
                    searchPool.get(i).getArtist().getName().toLowerCase().contains(key.toLowerCase()))
                tmp.add(searchPool.get(i));

        return new ArrayList(tmp);
    }

    public interface Result {
        void onResult(ArrayList<Track> tracks);
    }
}
