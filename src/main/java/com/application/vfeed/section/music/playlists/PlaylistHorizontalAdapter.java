/*
 * Feeds a horizontal list of playlists. Each row shows the playlist's large cover, its title and a
 * subtitle built from the track count by EndOfWords. A tap on a row hands that row's playlist
 * model to the registered ItemClickListener. The adapter and its ViewHolder share the playlists
 * list, which the holder reads by adapter position at click time, so the list must still match
 * what is on screen.
 */
package com.application.vfeed.section.music.playlists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.section.music.model.PlayListWithTracksModel;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlaylistHorizontalAdapter extends RecyclerView.Adapter<PlaylistHorizontalAdapter.ViewHolder> {

    /**
     * Never null after construction; a null argument is replaced by an empty list, so getItemCount
     * returns 0.
     */
    private ArrayList<PlayListWithTracksModel> playlists;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public PlaylistHorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_playlist_item, null);
        return new PlaylistHorizontalAdapter.ViewHolder(v);
    }

    public PlaylistHorizontalAdapter(ArrayList<PlayListWithTracksModel> playlists) {
        this.playlists = playlists;

        if (playlists == null){
            this.playlists = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Picasso loads the cover asynchronously, so the image may appear after the row is already
        // visible.
        Picasso.get().load(playlists.get(position).getPlaylist().getBigImageUrl()).into(holder.playlistImage);
        holder.playlistTitle.setText(playlists.get(position).getPlaylist().getTitle());

        // EndOfWords is given four word forms for "track" and chooses one from the playlist's
        // track count.
        String end = new EndOfWords("трек","трека","треков", "треков").setEndOfWords(playlists.get(position).getTracks().size());
        String s = "";

        if (playlists.get(position).getTracks().size() == 0 ){
            s = String.valueOf(playlists.get(position).getTracks().size() + " ");
        }

        holder.playlistSubtitle.setText(s + end);

        // Night mode only recolors the title to white; the subtitle keeps its layout color.
        if (DisplayMetrics.isNightMode()) {
            holder.playlistTitle.setTextColor(holder.playlistTitle.getResources().getColor(R.color.vk_white));
        }

    }

    /**
     * Receives the whole model of the tapped playlist, not its position.
     */
    public interface ItemClickListener {
        void onClick(PlayListWithTracksModel model);
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }


    /**
     * Inner (non-static) class, so it reads the adapter's playlists and itemClickListener
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.playlist_image)
        ImageView playlistImage;
        @BindView(R.id.playlist_title)
        TextView playlistTitle;
        @BindView(R.id.playlist_subtitle)
        TextView playlistSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row view is the click target, not a single child view.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onClick(View view) {
            // The position is read at click time through getAdapterPosition, so the model matches
            // the row's current place in the adapter.
            if (itemClickListener != null) {
                itemClickListener.onClick(playlists.get(getAdapterPosition()));
            }

        }
    }

}
