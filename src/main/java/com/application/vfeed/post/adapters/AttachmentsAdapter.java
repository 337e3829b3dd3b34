/*
 * Shows documents as rows with a title, a size and date caption, an extension label and a
 * thumbnail, and decides per row what a tap does. Rows without a URL report the tap to
 * OnItemClickListener through the holder. Outside attach mode, rows with a URL open either a
 * single-image viewer with a document overlay or, for type "3", GifActivity. In attach mode, rows
 * with a URL only show the thumbnail.
 */
package com.application.vfeed.post.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.GifActivity;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.DateChange;
import com.application.vfeed.post.util.SizeChange;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.viewer.OverlayDoc;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.ArrayList;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.ViewHolder> {

    private ArrayList<AttachmentModel> attachmentModels = new ArrayList<>();
    /**
     * When true, a row with a URL only shows its thumbnail and gets no viewer or GIF tap handling.
     */
    private boolean isAttach;
    private OnItemClickListener onItemClickListener;

    public AttachmentsAdapter(boolean isAttach) {
        this.isAttach = isAttach;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends to the adapter's own list and does not notify the view itself.
     */
    public void addItems(ArrayList<AttachmentModel> models) {
        attachmentModels.addAll(models);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row = inflater.inflate(R.layout.attach_doc_item, null);
        return new ViewHolder(row);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A solid color is set first, so a recycled row does not keep the previous row's thumbnail
        // while a new one loads or when there is no URL.
        holder.image_doc.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.color.colorButton));

        String url = attachmentModels.get(position).getUrl();
        String title = attachmentModels.get(position).getNameText();
        // The caption joins the formatted size and the formatted date with a middle dot between
        // them.
        String sizeDate = new SizeChange().get(attachmentModels.get(position).getSize()) + " \u00b7 " + new DateChange().get(attachmentModels.get(position).getDate());
        String ext = attachmentModels.get(position).getExt();

        holder.titleView.setText(title);
        holder.sizeDateView.setText(sizeDate);
        holder.extView.setText(ext);

        if (url != null) {
            holder.extView.setVisibility(View.GONE);
            if (isAttach) {
                Picasso.get().load(url).into(holder.image_doc);
            } else {
                ArrayList<String> images = new ArrayList<>(1);
                images.add(url);

                if (position < attachmentModels.size()) {
                    // isMyFile compares the item's owner id with the stored one, so the item needs
                    // a non-null owner id, and the next line needs a non-null type.
                    boolean isMyFile = attachmentModels.get(position).getOwnerId().equals(SharedHelper.getString("ownerId", ""));
                    if (!attachmentModels.get(position).getType().equals("3")) {
                        Picasso.get().load(url).into(holder.image_doc);

                        // Setting a listener on itemView replaces the holder's own listener, so
                        // onItemClickListener is not called for this row.
                        holder.itemView.setOnClickListener(v -> {
                            // The viewer opens with this one URL as its only image. The overlay
                            // gets the owner, the id and whether the file belongs to the current
                            // user.
                            OverlayDoc overlayDoc = new OverlayDoc(holder.itemView.getContext(),
                                    isMyFile, url,
                                    attachmentModels.get(position).getOwnerId(),
                                    attachmentModels.get(position).getId());

                            overlayDoc.setImageViewer(new StfalconImageViewer.Builder<>(holder.itemView.getContext(), images, (imageView, image) -> {
                                Picasso.get().load(image).into(imageView);
                            }).withStartPosition(0).withOverlayView(overlayDoc).withHiddenStatusBar(false).show());
                            // The overlay's position label uses 1 and the list size, which here is
                            // 1.
                            overlayDoc.setDescription("1 " + "\u0438\u0437" + " " + images.size());
                        });
                    } else {
                        Picasso.get().load(url).into(holder.image_doc);

                        // Type "3" rows open GifActivity instead, passing as extras the document
                        // URL, the thumbnail URL, the title, the owner and the id.
                        holder.itemView.setOnClickListener(v -> {
                            Intent intent = new Intent(holder.itemView.getContext(), GifActivity.class);
                            intent.putExtra("gifUrl", attachmentModels.get(position).getDocUrl());
                            intent.putExtra("gifImage", url);
                            intent.putExtra("gifTitle", title);
                            intent.putExtra("ownerId", attachmentModels.get(position).getOwnerId());
                            intent.putExtra("gifId", attachmentModels.get(position).getId());
                            holder.itemView.getContext().startActivity(intent);
                        });
                    }
                }

            }
        } else {
            holder.extView.setVisibility(View.VISIBLE);
            // Rows without a URL show the extension label and restore the holder as click
            // listener, since a recycled holder may still carry a viewer or GIF lambda from an
            // earlier bind.
            holder.itemView.setOnClickListener(holder);
        }
    }

    @Override
    public int getItemCount() {
        return attachmentModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.size_date)
        TextView sizeDateView;
        @BindView(R.id.ext)
        TextView extView;
        @BindView(R.id.image_doc)
        ImageView image_doc;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder is the default tap handler; onBindViewHolder replaces it for rows with a
            // URL outside attach mode.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The item is looked up by the holder's adapter position at tap time, not by the
                // position from the bind.
                onItemClickListener.onClick(attachmentModels.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(AttachmentModel attachmentModel);
    }
}
