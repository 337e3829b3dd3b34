/*
 * Feeds a grid of attachment thumbnails to a RecyclerView and tracks which ones the user has
 * checked. Images are loaded from local files and videos through Glide. Callers hand in the list
 * through the constructor, setData or addData, and onBindViewHolder sizes each cell, picks a
 * loader by the attachment type and wires the taps. Each check toggle, and each setData, rebuilds
 * the list of checked models and sends it to the ItemClickListener, so that listener must be
 * registered before setData is called or any toggle happens. Taps on non-video thumbnails go to
 * the optional ImageClickListener instead.
 */
package com.application.vfeed.post.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.utils.DisplayMetrics;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageRecyclerAdapter extends
        RecyclerView.Adapter<ImageRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, and the checked state lives on the
     * models themselves, so it survives rebinding.
     */
    private ArrayList<AttachmentModel> attachmentModels;
    /**
     * Snapshot of the checked models in list order, rebuilt from scratch on every toggle and on
     * setData.
     */
    private ArrayList<AttachmentModel> resultAttachmentModels;
    private ItemClickListener mClickListener;
    private ImageClickListener imageClickListener;

    public ImageRecyclerAdapter(ArrayList<AttachmentModel> attachmentModels) {
        this.attachmentModels = attachmentModels;
    }

    /**
     * Replaces the list and immediately reports the items that are already checked, so the
     * listener sees the selection carried in the new data.
     */
    public void setData(ArrayList<AttachmentModel> attachmentModels) {
        this.attachmentModels = attachmentModels;
        notifyDataSetChanged();
        updateButtons();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }


    @Override
    public ImageRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.attach_photo_activity_item, parent, false);
        return new ImageRecyclerAdapter.ViewHolder(view);
    }

    /**
     * Appends to the current list in place, which also grows the list the caller originally passed
     * in; unlike setData it does not report the selection.
     */
    public void addData(ArrayList<AttachmentModel> attachments) {
        this.attachmentModels.addAll(attachments);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ImageRecyclerAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Context context = holder.imageView.getContext();
        // Restores the check overlay from the model, since a recycled holder may still show the
        // previous item's state.
        if (attachmentModels.get(position).isChecked())
            holder.checkLayout.setVisibility(View.VISIBLE);
        else
            holder.checkLayout.setVisibility(View.GONE);

        // Hidden first so a recycled cell never keeps a duration left over from a video it showed
        // before.
        holder.duration_view.setVisibility(View.GONE);
        if(attachmentModels.get(position).getDuration() != null){
            holder.duration_view.setVisibility(View.VISIBLE);
            holder.duration_view.setText(attachmentModels.get(position).getDuration());
        }

        // Cells are square: a third of the screen width minus 16 for the 8-pixel margins on each
        // side. For example, a width of 1080 gives w 360 and h 344, and 344 + 8 + 8 = 360 per
        // column.
        int w = DisplayMetrics.getWidth() / 3;
        int h = w - 16;
        LinearLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(h, h);
        layoutParams.setMargins(8, 8, 8, 8);
        holder.imageView.setLayoutParams(layoutParams);

        // Any non-null type other than video is treated as a local image path and loaded from that
        // file.
        if (attachmentModels.get(position).getType() != null && !attachmentModels.get(position).getType().equals("video")){
            int targetW = 0;
            int targetH = 0;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image's dimensions without decoding pixels, so a downscaled size can
            // be chosen.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(attachmentModels.get(position).getUrl()).getAbsolutePath(), options);

            // Together with resize(targetH, targetW) below, this loads the image at a fifth of its
            // size in both axes. A photo 4000 wide and 3000 high gives targetW 600 and targetH
            // 800, so resize(800, 600).
            targetW = options.outHeight/5;
            targetH = options.outWidth /5;

            // Falls back to full size when a fifth rounds to zero (an edge under 5 pixels). It
            // falls back to no resize at all when the bounds could not be read and are not
            // positive.
            if(targetW>0 && targetH>0){
                Picasso.get()
                        .load(Uri.fromFile(new File(attachmentModels.get(position).getUrl())))
                        .resize(
                                targetH,
                                targetW).into(holder.imageView);
            }else if(options.outHeight>0 && options.outWidth>0){
                Picasso.get()
                        .load(Uri.fromFile(new File(attachmentModels.get(position).getUrl())))
                        .resize(
                                options.outWidth,
                                options.outHeight).into(holder.imageView);
            }else {
                Picasso.get()
                        .load(Uri.fromFile(new File(attachmentModels.get(position).getUrl())))
                        .into(holder.imageView);
            }
        }else {
            // Videos are loaded by URL through Glide as a bitmap; a null type falls through to a
            // plain Picasso load of the URL string.
            if (attachmentModels.get(position).getType() != null && attachmentModels.get(position).getType().equals("video")){
                Glide.with(context)
                        .asBitmap()
                        .load(attachmentModels.get(position).getUrl())
                        .into(holder.imageView);
            }else
            Picasso.get()
                    .load(attachmentModels.get(position).getUrl())
                    .into(holder.imageView);
        }

        // Tapping an image thumbnail opens it through imageClickListener, and nothing happens if
        // that listener is unset. Tapping a video or an untyped item toggles its check instead.
        holder.imageView.setOnClickListener(view -> {
            if (attachmentModels.get(position).getType() != null && !attachmentModels.get(position).getType().equals("video")){
                if (imageClickListener != null)
                imageClickListener.onClick(attachmentModels, position);
            }else {
                if (attachmentModels.get(position).isChecked()){
                    attachmentModels.get(position).setChecked(false);
                    holder.checkLayout.setVisibility(View.GONE);
                }else {
                    attachmentModels.get(position).setChecked(true);
                    holder.checkLayout.setVisibility(View.VISIBLE);
                }
                // The whole checked list is rebuilt rather than patched, so the listener always
                // receives every checked model in adapter order.
                resultAttachmentModels = new ArrayList<>();
                for (int i = 0; i < attachmentModels.size(); i++){
                    if (attachmentModels.get(i).isChecked())
                        resultAttachmentModels.add(attachmentModels.get(i));
                }
                mClickListener.onItemClick(resultAttachmentModels);
            }
        });

        // The separate check area toggles selection for any typed item, image or video. For
        // untyped items it is disabled, which leaves the thumbnail tap as their only toggle.
        if (attachmentModels.get(position).getType() != null)
            holder.checkClick.setOnClickListener(view -> {
                if (attachmentModels.get(position).isChecked()){
                    attachmentModels.get(position).setChecked(false);
                    holder.checkLayout.setVisibility(View.GONE);
                }else {
                    attachmentModels.get(position).setChecked(true);
                    holder.checkLayout.setVisibility(View.VISIBLE);
                }
                resultAttachmentModels = new ArrayList<>();
                for (int i = 0; i < attachmentModels.size(); i++){
                    if (attachmentModels.get(i).isChecked())
                        resultAttachmentModels.add(attachmentModels.get(i));
                }
                mClickListener.onItemClick(resultAttachmentModels);
            });
        else {
            // Cleared explicitly because a recycled holder may still carry the listener that was
            // bound for a typed item.
            holder.checkClick.setOnClickListener(null);
            holder.checkClick.setClickable(false);
        }
    }

    /**
     * Same rebuild-and-report logic as the click handlers; called only from setData.
     */
    private void updateButtons() {
        resultAttachmentModels = new ArrayList<>();
        for (int i = 0; i < attachmentModels.size(); i++){
            if (attachmentModels.get(i).isChecked())
                resultAttachmentModels.add(attachmentModels.get(i));
        }
        mClickListener.onItemClick(resultAttachmentModels);
    }

    @Override
    public int getItemCount() {
        return attachmentModels.size();
    }


    /**
     * Looks up the item's child views once per inflated layout, so binding avoids repeated
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout checkLayout;
        private ImageView imageView;
        private View checkClick;
        private TextView duration_view;

        public ViewHolder(View itemView) {
            super(itemView);
            checkLayout = itemView.findViewById(R.id.check_layout);
            imageView = itemView.findViewById(R.id.image_item);
            checkClick = itemView.findViewById(R.id.check_click);
            duration_view = itemView.findViewById(R.id.duration_view);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener mItemClickListener) {
        this.mClickListener = mItemClickListener;
    }

    /**
     * Receives the current list of checked models after each change; an empty list means nothing
     * is checked.
     */
    public interface ItemClickListener {
        void onItemClick(ArrayList<AttachmentModel> attachmentModels);
    }
}
