/*
 * Shows a scrolling list of tracks, optionally preceded by header rows, and forwards row clicks
 * and menu choices to listeners set by the owner. The last setData overload called fixes delta,
 * the number of header rows: 0 for tracks only, 1 for a card describing one playlist, 2 for a
 * title row followed by a horizontal strip of playlists. getItemViewType, getItemCount,
 * onBindViewHolder, ViewHolder.onClick and removeItem all convert between adapter position and
 * track index by delta. In search mode the first localSearchSize tracks count as results found in
 * the playlist and the rest as general results, each group with its own label and row action.
 */
package com.application.vfeed.section.music;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.section.music.model.PlayListWithTracksModel;
import com.application.vfeed.section.music.playlists.PlaylistHorizontalAdapter;
import com.application.vfeed.section.music.playlists.PlaylistHorizontalHelper;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.PxToDp;
import com.deezer.sdk.model.Track;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.ViewHolder> {

    /**
     * setData stores the caller's list itself, not a copy, so removeItem and getTracks work on
     * that same list.
     */
    private ArrayList<Track> tracks = new ArrayList<>();
    /**
     * Read only by the playlist strip row shown when delta is 2.
     */
    private ArrayList<PlayListWithTracksModel> playlists = new ArrayList<>();
    /**
     * Read only by the card row at position 0 shown when delta is 1.
     */
    private PlayListWithTracksModel playlist;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int ITEM_TITLE = 0;
    private final int ITEM_PLAYLISTS = 1;
    private final int ITEM_TRACK = 2;
    private final int ITEM_SINGLE_PLAYLIST = 3;

    private OnTrackClickListener onClickListener;
    private PlaylistHorizontalAdapter.ItemClickListener playlistClickListener;
    private OnTrackClickListener addTrackListener;
    private boolean searchType;
    private OnDotMenuClickListener onDotMenuClickListener;
    /**
     * When true the dot popup also offers the delete item.
     */
    private boolean canDeleteTrack;

    /**
     * Count of leading tracks that came from the local playlist search; tracks at this index or
     * later are general results.
     */
    private int localSearchSize;
    private View.OnClickListener singlePlaylistDotClickListener;

    // number of header rows shown before the tracks
    private int delta;

    public void setSinglePlaylistDotClickListener(View.OnClickListener click) {
        singlePlaylistDotClickListener = click;
    }

    public void setOnDotMenuClickListener(boolean canDeleteTrack, OnDotMenuClickListener click) {
        onDotMenuClickListener = click;
        this.canDeleteTrack = canDeleteTrack;
    }

    public void setPlaylistClickListener(PlaylistHorizontalAdapter.ItemClickListener listener) {
        playlistClickListener = listener;
    }

    public void setTrackClickListener(OnTrackClickListener listener) {
        this.onClickListener = listener;
    }

    public void setAddTrackListener(OnTrackClickListener click) {
        addTrackListener = click;
    }

    public void setSearchType(boolean searchType) {
        this.searchType = searchType;
    }

    /**
     * Only stored; rows already on screen change on their next bind.
     */
    public void setLocalSearchSize(int size) {
        this.localSearchSize = size;
    }

    /**
     * Tracks only, so every adapter position is a track index. The playlist fields keep their old
     * values but are no longer read.
     */
    public void setData(ArrayList<Track> tracks) {
        this.tracks = tracks;
        delta = 0;
        notifyDataSetChanged();
    }

    /**
     * Two header rows: position 0 is the title, position 1 the playlist strip, and tracks start at
     * 2.
     */
    public void setData(ArrayList<Track> tracks, ArrayList<PlayListWithTracksModel> playlists) {
        this.tracks = tracks;
        this.playlists = playlists;
        delta = 2;
        notifyDataSetChanged();
    }

    /**
     * One header row, the playlist card at position 0; tracks start at 1.
     */
    public void setData(ArrayList<Track> tracks, PlayListWithTracksModel playlist) {
        this.tracks = tracks;
        this.playlist = playlist;
        delta = 1;
        notifyDataSetChanged();
    }

    @Override
    public TracksAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // i is a view type from getItemViewType; an unknown type falls back to the track layout.
        switch (i) {
            case ITEM_TITLE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_header_radio_list_item, null);
                return new ViewHolder(view);
            case ITEM_TRACK:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_track_item, null);
                return new ViewHolder(view);
            case ITEM_PLAYLISTS:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view, null);
                return new ViewHolder(view);
            case ITEM_SINGLE_PLAYLIST:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_playlist_item, null);
                return new ViewHolder(view);
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_track_item, null);
                return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with delta 2 and five tracks: positions 0 and 1 give ITEM_TITLE and
        // ITEM_PLAYLISTS, positions 2 to 6 give ITEM_TRACK. Any delta other than 0 or 1 takes the
        // last branch.
        if (delta == 0)
            return ITEM_TRACK;

        else if (delta == 1) {
            if (position == 0)
                return ITEM_SINGLE_PLAYLIST;
            else
                return ITEM_TRACK;
        }

        else {
            switch (position) {
                case 0:
                    return ITEM_TITLE;
                case 1:
                    return ITEM_PLAYLISTS;
                default:
                    return ITEM_TRACK;
            }
        }
    }

    @Override
    public void onBindViewHolder(TracksAdapter.ViewHolder viewHolder, int i) {
        // Track index of this row; it is negative for header rows and is used only in the track
        // branch.
        int position = i - delta;
        // True exactly for track rows, since && binds tighter than ||: any i when delta is 0, i
        // above 0 when delta is 1, i above 1 when delta is 2. Example: delta 1 and i 0 skip both
        // branches and bind the playlist card in the last else.
        if (delta == 0 || i > 1 || delta == 1 && i > 0)
        {
            String trackImageLink = tracks.get(position).getAlbum().getBigImageUrl();
            try {
                // A null or empty URL shows the bundled placeholder drawable instead of loading
                // through Picasso.
                if (trackImageLink == null || trackImageLink.isEmpty())
                    viewHolder.trackImage.setImageDrawable(viewHolder.trackImage.getContext().getResources().getDrawable(R.drawable.deezer_image));
                else
                    Picasso.get().load(tracks.get(position).getAlbum().getBigImageUrl()).into(viewHolder.trackImage);
            }
            catch (OutOfMemoryError e) {
                // On OutOfMemoryError the error is logged and the app's launch activity is started
                // again with FLAG_ACTIVITY_CLEAR_TOP.
                Timber.e(e);
                Intent mStartActivity = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DisplayMetrics.getContext().startActivity(mStartActivity);
            }

            viewHolder.trackTitle.setText(tracks.get(position).getTitle());
            viewHolder.trackSubtitle.setText(tracks.get(position).getArtist().getName());

            if (DisplayMetrics.isNightMode()) {
                viewHolder.trackTitle.setTextColor(viewHolder.trackTitle.getContext().getResources().getColor(R.color.night_mode_white_text));
            }
            else
                viewHolder.trackTitle.setTextColor(viewHolder.trackTitle.getContext().getResources().getColor(R.color.black));

            viewHolder.trackSubtitle.setTextColor(viewHolder.trackSubtitle.getContext().getResources().getColor(R.color.like_count_text_color));

            // Holders are recycled, so visibility is set on every bind rather than left to the
            // layout defaults.
            viewHolder.topVIew.setVisibility(View.GONE);
            viewHolder.bottomVIew.setVisibility(View.GONE);
            viewHolder.leftView.setVisibility(View.GONE);
            viewHolder.dotMenuButton.setVisibility(View.VISIBLE);
            setDotPopupMenu(viewHolder.dotMenuButton, tracks.get(position), position);
            // Tracks at or past localSearchSize get the add button, the others the dot menu.
            // Example: searchType true and localSearchSize 3 give the menu to indexes 0 to 2 and
            // the add button from index 3 on. Outside search mode the menu always shows.
            viewHolder.addTrackVIew.setVisibility(searchType && position >= localSearchSize ? View.VISIBLE :View.GONE);
            viewHolder.dotMenuButton.setVisibility(searchType && position >= localSearchSize ? View.GONE : View.VISIBLE );

            // The click reports the whole list together with the track index captured at bind
            // time.
            if (searchType)
                viewHolder.addTrackVIew.setOnClickListener(view -> {
                    if (addTrackListener != null)
                        addTrackListener.onCLick(tracks, position);
                });

            // Labels the first row of each group: "Found in playlist" above index 0 when there are
            // local results, "General search results" above index localSearchSize. With
            // localSearchSize 0 the first branch cannot match, so index 0 gets the general label.
            if (searchType && position < localSearchSize && position == 0) {
                viewHolder.searchDelimiter.setVisibility(View.VISIBLE);
                viewHolder.searchDelimiter.setText("Найдено в плейлисте");
            }
            else if (searchType && position == localSearchSize) {
                viewHolder.searchDelimiter.setVisibility(View.VISIBLE);
                viewHolder.searchDelimiter.setText("Общие результаты поиска");
            }
            else
                viewHolder.searchDelimiter.setVisibility(View.GONE);
        }
        else if (delta == 2) {
            // The title row gets 8 dp of top padding, converted to pixels by PxToDp.
            if (i == 0) {
                viewHolder.playlistTitleLayout.setPadding(0, new PxToDp().dpToPx(viewHolder.playlistTitleLayout.getContext(), 8), 0, 0);
                viewHolder.playlistTitle.setText(R.string.playlists_title);
            }
            else if (i == 1) {
                viewHolder.recyclerViewPlaylist.setPadding(new PxToDp().dpToPx(viewHolder.recyclerViewPlaylist.getContext(), 6), 0, 0 ,0);
                // A new helper and strip adapter are set up on every bind of this row; a playlist
                // click is forwarded only if a listener is set at click time.
                PlaylistHorizontalHelper helper = new PlaylistHorizontalHelper();
                helper.setAdapter(viewHolder.recyclerViewPlaylist, playlists, model ->
                {
                    if (playlistClickListener != null) {
                        playlistClickListener.onClick(model);
                    }
                });
            }
        }
        else {
            // Reached only when delta is 1 and i is 0: the card for the single playlist.
            Picasso.get().load(playlist.getPlaylist().getBigImageUrl()).into(viewHolder.playlistImage);
            viewHolder.playlistTitleHide.setVisibility(View.GONE);
            viewHolder.playlistSubtitleHide.setVisibility(View.GONE);
            // 12 dp converted to pixels, with half of it on the left; if dpToPx returns 36, the
            // left padding is 18 and the other three sides are 36.
            int padding = new PxToDp().dpToPx(viewHolder.palylistItemLayout.getContext(), 12);
            viewHolder.palylistItemLayout.setPadding(padding / 2, padding, padding, padding);
            viewHolder.singlePlaylistTitle.setVisibility(View.VISIBLE);
            viewHolder.singlePlaylistTitle.setText(playlist.getPlaylist().getTitle());
            viewHolder.singlePlaylistCount.setVisibility(View.VISIBLE);
            viewHolder.singlePlaylistDotMenu.setVisibility(View.VISIBLE);
            viewHolder.singlePlaylistOwner.setVisibility(View.VISIBLE);
            viewHolder.singlePlaylistOwner.setText(playlist.getPlaylist().getCreator().getName());
            viewHolder.singlePlaylistDotMenu.setOnClickListener(v -> {
                if (singlePlaylistDotClickListener != null)
                    singlePlaylistDotClickListener.onClick(v);
            });
            // EndOfWords gets the track count and four Russian forms of the word "track"; its
            // result becomes the count label text.
            String end = new EndOfWords("трек", "трека", "треков", "треков").setEndOfWords(playlist.getTracks().size());
            String size = playlist.getTracks().size() == 0 ? String.valueOf(playlist.getTracks().size() + " ") :  "";
            viewHolder.singlePlaylistCount.setText(size + end);

            // Only night mode sets the title color here; otherwise the color stays as the layout
            // or an earlier bind left it.
            if (DisplayMetrics.isNightMode())
                viewHolder.singlePlaylistTitle.setTextColor(viewHolder.singlePlaylistTitle.getResources().getColor(R.color.vk_white));

        }

        {
            // Runs for every row but recolors only the title row, view type 0, and only in night
            // mode.
            if (DisplayMetrics.isNightMode() && getItemViewType(i) == 0) {
                viewHolder.playlistTitle.setTextColor(viewHolder.playlistTitle.getResources().getColor(R.color.vk_white));
                viewHolder.mucicArrowSection.setColorFilter(viewHolder.mucicArrowSection.getResources().getColor(R.color.vk_white));
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a null list only the header rows are counted.
        if (tracks == null)
            return delta;
        return tracks.size() + delta;
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public ArrayList<Track> getTracks() {
        return tracks;
    }

    /**
     * One holder class serves all four row layouts; ButterKnife fills the fields present in the
     * inflated view and leaves the rest null, and the whole row is made clickable.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable @BindView(R.id.track_image) ImageView trackImage;
        @Nullable @BindView(R.id.track_title) TextView trackTitle;
        @Nullable @BindView(R.id.track_subtitle) TextView trackSubtitle;
        @BindView(R.id.top_view) View topVIew;
        @BindView(R.id.bottom_view) View bottomVIew;
        @Nullable @BindView(R.id.search_delimiter) TextView searchDelimiter;
        @BindView(R.id.left_view) View leftView;
        @BindView(R.id.dot_menu) View dotMenuButton;
        @BindView(R.id.add_track) View addTrackVIew;
        @Nullable @BindView(R.id.genres_button) TextView playlistTitle;
        @BindView(R.id.genres_layout) View playlistTitleLayout;
        @Nullable @BindView(R.id.recycler) RecyclerView recyclerViewPlaylist;
        @Nullable @BindView(R.id.playlist_image) ImageView playlistImage;
        @Nullable @BindView(R.id.mucic_arrow_section) ImageView mucicArrowSection;
        @Nullable @BindView(R.id.playlist_title) TextView playlistTitleHide;
        @Nullable @BindView(R.id.playlist_subtitle) TextView playlistSubtitleHide;
        @Nullable @BindView(R.id.palylist_item_layout) View palylistItemLayout;
        @Nullable @BindView(R.id.single_playlist_title) TextView singlePlaylistTitle;
        @Nullable @BindView(R.id.single_playlist_count) TextView singlePlaylistCount;
        @Nullable @BindView(R.id.single_playlist_owner) TextView singlePlaylistOwner;
        @Nullable @BindView(R.id.single_playlist_dot_menu) View singlePlaylistDotMenu;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the adapter position at click time, so the index stays right after removals.
            // Track rows report position minus delta; with delta 2 the title row at 0 calls the
            // playlist listener with null, and other header rows do nothing.
            if (onClickListener != null && (delta == 0 || getAdapterPosition() > 1 ||
                    delta == 1 && getAdapterPosition() > 0))
                onClickListener.onCLick(tracks, getAdapterPosition() - delta);
            else if (delta == 2 && getAdapterPosition() == 0 && playlistClickListener != null)
                playlistClickListener.onClick(null);
        }
    }

    /**
     * Receives the full track list and the index of the clicked track within it.
     */
    public interface OnTrackClickListener {
        void onCLick(ArrayList<Track> tracks, int position);
    }

    private void setDotPopupMenu(View button, Track track, int position) {
        // The popup is built anew on each click, so a change to canDeleteTrack applies the next
        // time it opens.
        button.setOnClickListener(v ->
        {
            PopupMenu popup = new PopupMenu(button.getContext(), button);
            // Item id 0, "Delete", appears only when canDeleteTrack is set; id 1, "Add to
            // playlist", is always added and maps to onAddToFavorites.
            if (canDeleteTrack)
                popup.getMenu().add(0,0,0, "Удалить");
            popup.getMenu().add(0, 1, 0, "Добавить в плейлист");

            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case 0:
                        // Uses the track and index captured when the row was bound.
                        if (onDotMenuClickListener != null)
                            onDotMenuClickListener.onDelete(track, position);
                        break;
                    case 1:
                        if (onDotMenuClickListener != null)
                            onDotMenuClickListener.onAddToFavorites(track);
                        break;
                }
                // Every choice is reported as handled, including ids the switch does not match.
                return true;
            });
            popup.show();
        });
    }

    public interface OnDotMenuClickListener {
        void onDelete(Track track, int position);
        void onAddToFavorites(Track track);
    }

    /**
     * Ignores a position at or past the end of tracks. The rows after it are bound again, so their
     * menus get their new positions.
     */
    public void removeItem(int position) {
        if (tracks.size() <= position)
            return;
        tracks.remove(position);
        // Track index plus delta gives the adapter row. Example: delta 2, five tracks, remove
        // index 1: row 3 is removed, then rows 3 to 5 are marked changed for the three tracks that
        // moved up.
        notifyItemRemoved(position + delta);
        notifyItemRangeChanged(position + delta, tracks.size() - position);
    }
}
