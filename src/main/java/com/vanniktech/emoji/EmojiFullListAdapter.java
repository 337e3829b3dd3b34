/*
 * Shows a mixed list of section titles and emojis in a RecyclerView. A model with a null title is
 * an emoji row and any other is a title row. getItemViewType makes that choice, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills either the EmojiImageView with its
 * emoji and both listeners or the TextView with the title. ViewHolder looks up both views in
 * either layout, and only the one matching the row type is touched.
 */
package com.vanniktech.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.listeners.OnEmojiClickListener;
import com.vanniktech.emoji.listeners.OnEmojiLongClickListener;

import java.util.List;

public class EmojiFullListAdapter extends RecyclerView.Adapter<EmojiFullListAdapter.ViewHolder> {

    private final int TYPE_TITLE = 0;
    private final int TYPE_EMOJI = 1;

    private List<EmojiAdapterModel> emojis;
    private final OnEmojiClickListener listener;
    private final OnEmojiLongClickListener longListener;


    /**
     * The list is kept as given, not copied, so changes to it must be followed by the usual
     * adapter notifications.
     */
    EmojiFullListAdapter(List<EmojiAdapterModel> emojis,
                         OnEmojiClickListener listener,
                         OnEmojiLongClickListener longListener) {
        this.emojis = emojis;
        this.listener = listener;
        this.longListener = longListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A title, even an empty one, makes the row a title row; only null marks an emoji.
        return (emojis.get(position).getTitle() == null) ? TYPE_EMOJI : TYPE_TITLE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMOJI)
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_item, null));
        else
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_title, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type is recomputed from the model rather than read from the holder, so it matches
        // the layout only while the model at this position is unchanged.
        if (getItemViewType(position) == TYPE_EMOJI) {
            holder.emojiImageView.setEmoji(emojis.get(position).getEmoji());
            holder.emojiImageView.setOnEmojiClickListener(listener);
            holder.emojiImageView.setOnEmojiLongClickListener(longListener);
        } else
            holder.titleView.setText(emojis.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private EmojiImageView emojiImageView;
        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            emojiImageView = itemView.findViewById(R.id.emoji_image);
            titleView = itemView.findViewById(R.id.emoji_title);
        }
    }
}
