/*
 * Shows every sticker of one StickerPack in a RecyclerView, one image per item, loaded by Picasso
 * from a URL. A click records the sticker id in RecentStickersStorage and then passes it to the
 * OnStickerClickListener; with no listener set, a click does nothing, not even recording.
 */
package com.vanniktech.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.repo.model.uimodel.Image;
import com.application.repo.model.uimodel.Sticker;
import com.application.repo.model.uimodel.stickerpacks.StickerPack;
import com.squareup.picasso.Picasso;
import com.vanniktech.emoji.listeners.OnStickerClickListener;

import javax.annotation.Nonnull;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {

    private StickerPack stickerPack;
    private final OnStickerClickListener onStickerClickListener;

    StickersAdapter(@Nonnull StickerPack stickerPack, OnStickerClickListener onStickerClickListener) {
        this.stickerPack = stickerPack;
        this.onStickerClickListener = onStickerClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Takes the last entry of the sticker's image list; an empty image list makes the index -1
        // and get throws.
        final Image image = stickerPack.getStickers().get(position).getImages().get(stickerPack.getStickers().get(position).getImages().size() - 1);
        Picasso.get().load(image.getUrl()).into(holder.stickerImage);
        // A new click handler is set on every bind, replacing the one from the holder's previous
        // item, and it uses the position captured at bind time.
        holder.stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onStickerClickListener != null) {
                    // Recording comes before the callback, so the listener already finds this
                    // sticker at the front of the recent list.
                    RecentStickersStorage.addSticker(v.getContext(), stickerPack.getStickers().get(position).getStickerId());
                    onStickerClickListener.onStickerClick(stickerPack.getStickers().get(position).getStickerId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the list that onBindViewHolder indexes into, so every position is a valid
        // sticker index.
        return stickerPack.getStickers().size();
    }

    /***
     * ViewHolder class
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder and reused on each bind.
         */
        private ImageView stickerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.sticker_image);

        }
    }
}
