/*
 * Sets a RecyclerView up as a left-to-right horizontal playlist strip. It installs a new
 * PlaylistHorizontalAdapter over the given list and forwards row taps to the caller's listener,
 * which may be null.
 */
package com.application.vfeed.section.music.playlists;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.section.music.model.PlayListWithTracksModel;

import java.util.ArrayList;

public class PlaylistHorizontalHelper {

    public void setAdapter(RecyclerView recyclerView, ArrayList<PlayListWithTracksModel> trackModels, PlaylistHorizontalAdapter.ItemClickListener itemClickListener){
        Context context = recyclerView.getContext();

        // false means items are not reversed, so the first playlist is at the start edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        PlaylistHorizontalAdapter adapter = new PlaylistHorizontalAdapter(trackModels);
        recyclerView.setAdapter(adapter);
        // Wraps the caller's listener so that passing null is allowed; taps are then dropped.
        adapter.setItemClickListener(from -> {
            if (itemClickListener != null){
                itemClickListener.onClick(from);
            }
        });
    }
}
