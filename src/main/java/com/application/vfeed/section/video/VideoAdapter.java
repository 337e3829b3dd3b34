/*
 * Lists either videos or video albums in a RecyclerView, with a flag fixed at construction
 * choosing which. Each row binds a thumbnail, a title and two text lines from an AttachmentModel.
 * Video rows show author, view count and duration, while album rows show an update time and a
 * video count. Tapping a row opens the video through ClickVideo, or opens VideoAlbumActivity for
 * the album.
 */
package com.application.vfeed.section.video;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.TimeFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * True switches both binding and click handling to album mode for the adapter's whole life.
     */
    private boolean isAlbum;
    private ArrayList<AttachmentModel> models = new ArrayList<>();

    public VideoAdapter(boolean isAlbum) {
        this.isAlbum = isAlbum;
    }

    public void addData(ArrayList<AttachmentModel> models) {
        // Appends a further page; after setData this extends the very list the caller passed in.
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void setData(ArrayList<AttachmentModel> models) {
        // Keeps the caller's list as the backing list without copying it.
        this.models = models;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_attachment_video_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.getContext();
        // Visibility is reset on every bind because holders are reused; this list always hides the
        // check layout and divider line.
        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.GONE);
        holder.checkLayout.setVisibility(View.GONE);
        Picasso.get()
                .load(models.get(position).getUrl())
                .into(holder.imageView);
        holder.nameTv.setText(models.get(position).getNameText());
        if (!isAlbum) {
            holder.authorTv.setText(models.get(position).getAuthor());
            // EndOfWords gets four word forms and the view count as a string, and its result is
            // the text shown.
            holder.viewCountTv.setText(new EndOfWords("просмотр", "просмотра", "просмотров", "просмотров").setEndOfWords(String.valueOf(models.get(position).getViews())));
            holder.duration.setText(models.get(position).getDuration());
        } else {
            // The date string is parsed with Long.valueOf, so a non-numeric date throws
            // NumberFormatException during binding.
            holder.authorTv.setText("Обновлено " + new TimeFormatter(Long.valueOf(models.get(position).getDate())).getTimeStringFeed());
            holder.viewCountTv.setText(models.get(position).getCount() + " видео");
            // Album rows have no duration, so that field is hidden.
            holder.duration.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout mainLayout;
        private RelativeLayout checkLayout;
        private ImageView imageView;
        private TextView authorTv;
        private TextView nameTv;
        private TextView viewCountTv;
        private View line;
        private TextView duration;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.image);
            checkLayout = itemView.findViewById(R.id.check);
            authorTv = itemView.findViewById(R.id.author_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            viewCountTv = itemView.findViewById(R.id.view_count_tv);
            duration = itemView.findViewById(R.id.ext);
            mainLayout = itemView.findViewById(R.id.main_layout);
            line = itemView.findViewById(R.id.line);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the adapter is updating, so the
            // range check drops such clicks instead of indexing out of bounds.
            if (getAdapterPosition() >= 0 && getAdapterPosition() < models.size()) {
                if (!isAlbum) {
                    new ClickVideo().goToActivity(models.get(getAdapterPosition()).getOwnerId(), models.get(getAdapterPosition()).getId(), models.get(getAdapterPosition()).getVideoAccessKey());
                } else {
                    // The album screen receives owner id, album id and album name as extras under
                    // these keys.
                    Intent intent = new Intent(v.getContext(), VideoAlbumActivity.class);
                    intent.putExtra("ownerId", models.get(getAdapterPosition()).getOwnerId());
                    intent.putExtra("album_id", models.get(getAdapterPosition()).getAlbumId());
                    intent.putExtra("album_name", models.get(getAdapterPosition()).getNameText());
                    v.getContext().startActivity(intent);
                }
            }
        }
    }
}
