/*
 * Lists the attachments of a post being composed, one row per item, with a remove button.
 * Depending on the model's type and fields, a row shows a thumbnail, map preview, poll icon,
 * document icon, link or reply count. The item list is shared with the caller by reference and
 * replaced wholesale by updateItems. Binding can write back into models: it turns type "3" into
 * null, prefixes video attachment ids and stores decoded bitmaps. After such a decode or a removal
 * it passes the whole list to ItemClickListener.onItemClick, and an optional OnItemRemove hears
 * about each removed item first.
 */
package com.application.vfeed.post.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.DecodeURI;
import com.application.vfeed.post.util.SizeChange;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.GoogleMapUrl;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class AdapterNewPost extends RecyclerView.Adapter<AdapterNewPost.ViewHolder> {

    private ArrayList<AttachmentModel> models;
    private ItemClickListener mClickListener;
    private OnItemRemove onItemRemoveListener;

    public AdapterNewPost(ArrayList<AttachmentModel> models){
        this.models = models;
    }

    /**
     * Swaps in the given list object itself and redraws every row; later removals act on that same
     * list.
     */
    public void updateItems(ArrayList<AttachmentModel> models){
        this.models = models;
        notifyDataSetChanged();
    }

    public void setOnItemRemoveListener(OnItemRemove onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.add_new_post_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.imageView.getContext();

        // Every optional view is hidden and the document icon reset first, since a recycled holder
        // still carries the previous row's state. The branches below turn on only what their item
        // needs.
        holder.textName.setVisibility(View.GONE);
        holder.foreground.setVisibility(View.GONE);
        holder.pb.setVisibility(View.GONE);
        holder.icDoc.setVisibility(View.GONE);
        holder.icDoc.setImageResource(R.drawable.ic_attachment_doc);
        holder.countReply.setVisibility(View.GONE);
        holder.replyText.setVisibility(View.GONE);
        holder.linkText.setVisibility(View.GONE);
        holder.poll_image.setVisibility(View.GONE);

        // Type "3" is cleared on the model itself before the type switch, so such an item is drawn
        // by the untyped branch on this and every later bind.
        if (models.get(position).getType() != null) {
            if (models.get(position).getType().equals("3")) {
                models.get(position).setType(null);
            }
        }

        // A non-empty extension becomes the caption with the formatted size after it. A size of 0
        // gives an empty size text, so extension "pdf" shows "pdf " with a trailing space.
        if (models.get(position).getExt() != null) {
            if (!models.get(position).getExt().isEmpty()) {
                holder.textName.setVisibility(View.VISIBLE);
                String size = models.get(position).getSize() == 0 ? "" : new SizeChange().get(models.get(position).getSize());
                holder.textName.setText(models.get(position).getExt() + " " + size);
            }
        }
        // A duration, when present, replaces that caption.
        if (models.get(position).getDuration() != null) {
            holder.textName.setVisibility(View.VISIBLE);
            holder.textName.setText(models.get(position).getDuration());
        }
        if (models.get(position).getLink() != null) {
            holder.linkText.setVisibility(View.VISIBLE);
            String link = models.get(position).getLink().replace("https://", "").replace("http://", "");
            holder.linkText.setText(link);
            holder.icDoc.setImageDrawable(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.ic_attachment_link));
            holder.icDoc.setVisibility(View.VISIBLE);
        }
        // Untyped items with a non-empty URL load it as the thumbnail. Otherwise a gray fill shows
        // with either the document icon or, when a reply count is set, that count and its word
        // form.
        if (models.get(position).getType() == null) {
            if (models.get(position).getUrl() != null && !models.get(position).getUrl().isEmpty()) {
                Picasso.get().load(models.get(position).getUrl()).into(holder.imageView);
            } else {
                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.color.grayLight));
                if (models.get(position).getReplyCount() == null) {
                    holder.icDoc.setVisibility(View.VISIBLE);
                } else {
                    holder.countReply.setText(models.get(position).getReplyCount());
                    holder.replyText.setText(
                            new EndOfWords("сообщение", "сообщения", "сообщений", "сообщений")
                                    .setEndOfWordsWithoutCount(models.get(position).getReplyCount())
                    );
                    holder.countReply.setVisibility(View.VISIBLE);
                    holder.replyText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            switch (models.get(position).getType()) {
                case "location_id":
                    // The map preview is built from the model's latitude and longitude. It is
                    // sized to the screen width minus 96 dp by a height of 72 dp, both converted
                    // to pixels.
                    String url = GoogleMapUrl.getUrl(String.valueOf(models.get(position).getLatitude()), String.valueOf(models.get(position).getLongitude()),
                            DisplayMetrics.getWidth() - new PxToDp().dpToPx(context, 96),
                            new PxToDp().dpToPx(context, 72));
                    Picasso.get().load(url).into(holder.imageView);
                    holder.icDoc.setVisibility(View.GONE);
                    break;
                case "poll":
                    // Polls show a fixed icon over a solid color background instead of a loaded
                    // image.
                    holder.poll_image.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.color.poll_icon_background);
                    holder.icDoc.setVisibility(View.GONE);
                    break;
                case "3":
                    Picasso.get().load(models.get(position).getUrl()).into(holder.imageView);
                    holder.icDoc.setVisibility(View.GONE);
                    break;
                case "video":
                    Glide.with(context).asBitmap().load(models.get(position).getUrl()).into(holder.imageView);
                    // The progress bar stays on until the model has an attachment id.
                    if (models.get(position).getAttachment() == null) {
                        holder.pb.setVisibility(View.VISIBLE);
                    } else {
                        holder.pb.setVisibility(View.GONE);
                    }
                    // Once an id exists it is prefixed once with "video", the stored owner id and
                    // an underscore; the contains check stops a rebind from adding it again. For
                    // owner "5" and id "77" the result is "video5_77"; with no stored owner id it
                    // is "video_77".
                    if (models.get(position).getAttachment() != null) {
                        if (!models.get(position).getAttachment().contains("video")) {
                            String attachment = "video" + SharedHelper.getString("ownerId", "") + "_" + models.get(position).getAttachment();
                            models.get(position).setAttachment(attachment);
                        }
                    }
                    break;
                default:
                    // Any other type starts as a gray tile with the document icon. Pending Picasso
                    // and Glide loads into this recycled view are cancelled first so a late result
                    // from an earlier row cannot replace the tile.
                    holder.icDoc.setVisibility(View.VISIBLE);
                    Picasso.get().cancelRequest(holder.imageView);
                    Glide.with(context).clear(holder.imageView);
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.color.grayLight));
                    String ext = models.get(position).getExt();
                    // Only a URL with no extension, or with a jpg, png or jpeg one in any letter
                    // case, is loaded as a picture, and the document icon is hidden for it.
                    if (models.get(position).getUrl() != null && (ext == null || (ext != null && (ext.toLowerCase().equals("jpg") || ext.toLowerCase().equals("png") || ext.toLowerCase().equals("jpeg"))))) {
                        holder.icDoc.setVisibility(View.GONE);
                        // Local files that are not uploaded yet are loaded from disk
                        if (models.get(position).getAttachment() != null && !models.get(position).getUrl().contains("http")) {
                            // Memory and network caching are turned off for the file, so Picasso
                            // reads it from disk on each bind.
                            Picasso.get().load(new File(models.get(position).getUrl())).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).
                                    into(holder.imageView);
                        } else {
                            Picasso.get().load(models.get(position).getUrl()).into(holder.imageView);
                        }
                    }
                    // An item with no attachment id yet, or an empty one, gets the dimming layer
                    // and the progress bar.
                    if (models.get(position).getAttachment() == null || (models.get(position).getAttachment() != null && models.get(position).getAttachment().isEmpty())) {
                        holder.foreground.setVisibility(View.VISIBLE);
                        holder.pb.setVisibility(View.VISIBLE);
                        AttachmentModel model = models.get(position);
                        // For non-document types the URL is decoded into a bitmap; on success the
                        // bitmap is stored on the model and the whole list is reported. getType
                        // cannot be null here because this is the typed branch.
                        if (!model.getType().equals("doc")) {
                            Bitmap bitmap = new DecodeURI().decode(model.getUrl());
                            if (bitmap != null) {
                                models.get(models.indexOf(model)).setImageBitmap(bitmap);
                                mClickListener.onItemClick(models);
                            }
                        } else if (models.get(position).getSize() == 0) {
                            String urlD = models.get(position).getUrl();
                            int lastIndex = urlD.lastIndexOf(".");
                            if (lastIndex > 0) {
                                holder.textName.setVisibility(View.VISIBLE);
                                holder.textName.setText(models.get(position).getUrl().substring(lastIndex + 1));
                            }
                        }
                    }
            }
        }
        // The remove listener gets the item first, while it is still in the list; then the row is
        // removed and the remaining list is reported. position is the value from this bind, and
        // the bounds checks keep an out-of-range one from throwing, though onItemClick is still
        // called.
        holder.imageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemRemoveListener != null && position >= 0 && models.size() > position) {
                    onItemRemoveListener.onRemove(models.get(position));
                }
                removeAt(position);
                mClickListener.onItemClick(models);
            }
        });

    }

    /**
     * Removes the item from the shared list and notifies the view. notifyItemRangeChanged rebinds
     * the rows that shifted up, so their remove buttons capture their new positions; an
     * out-of-range position does nothing.
     */
    public void removeAt(int position) {
        if (position >= 0 && position < models.size()) {
            models.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, models.size());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imageView;
        private ImageView imageRemove;
        private TextView textName;
        private ImageView poll_image;
        private RoundedImageView foreground;
        private ProgressBar pb;
        private ImageView icDoc;
        private TextView countReply;
        private TextView replyText;
        private TextView linkText;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            imageRemove = itemView.findViewById(R.id.image_remove);
            textName = itemView.findViewById(R.id.text_name);
            poll_image = itemView.findViewById(R.id.poll_image);
            foreground = itemView.findViewById(R.id.image_foreground);
            pb = itemView.findViewById(R.id.pb);
            icDoc = itemView.findViewById(R.id.ic_doc);
            countReply = itemView.findViewById(R.id.count_reply_text);
            replyText = itemView.findViewById(R.id.reply_text);
            linkText = itemView.findViewById(R.id.link_text);
        }
    }

    /**
     * Must be set before rows bind a decoded bitmap and before any removal, since both call it
     * without a null check.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ArrayList<AttachmentModel> models);
    }

    public interface OnItemRemove {
        void onRemove(AttachmentModel model);
    }

}
