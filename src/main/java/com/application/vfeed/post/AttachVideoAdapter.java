/*
 * Shows attachment models as a list of selectable video rows and reports the current selection
 * after every tap. The checked list runs alongside models by index and holds each row's selection
 * flag. Models with a non-null type are drawn only as a separator line. Tapping a normal row flips
 * its flag and check mark, then rebuilds the list of every checked model and passes it to the
 * listener given through setClickListener.
 */
package com.application.vfeed.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.utils.EndOfWords;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AttachVideoAdapter extends RecyclerView.Adapter<AttachVideoAdapter.ViewHolder> {

    private ArrayList<AttachmentModel> models;
    /**
     * One flag per model at the same index. It is sized once in the constructor, so it lines up
     * with models only while that list keeps its size.
     */
    private ArrayList<Boolean> checked;
    private ItemClickListener mClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private RelativeLayout checkLayout, mainLayout;
        private TextView authorTv, nameTv, viewCountTv, duration;
        private LinearLayout laoyutMain;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            checkLayout = itemView.findViewById(R.id.check);
            authorTv = itemView.findViewById(R.id.author_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            viewCountTv = itemView.findViewById(R.id.view_count_tv);
            laoyutMain = itemView.findViewById(R.id.layout_main);
            duration = itemView.findViewById(R.id.ext);
            mainLayout = itemView.findViewById(R.id.main_layout);
            line = itemView.findViewById(R.id.line);
        }
    }

    // data is passed into the constructor
    public AttachVideoAdapter(ArrayList<AttachmentModel> models) {
        this.models = models;
        // Every row starts unchecked. A list of three models gives [false, false, false].
        checked = new ArrayList<>();
        for (int i = 0; i < models.size(); i++){
            checked.add(false);
        }
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.add_attachment_video_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.getContext();
        // Both visibilities are reset first because holders are recycled. A holder last used for a
        // separator would otherwise keep its main layout hidden.
        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.GONE);
        // Any model with a non-null type becomes a separator row, and none of its text, image or
        // click handling is set.
        if (models.get(position).getType() != null){
            holder.mainLayout.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.authorTv.setText(models.get(position).getAuthor());
            holder.nameTv.setText(models.get(position).getNameText());
            // EndOfWords gets the view count as a string and picks one of the given word forms to
            // match it.
            holder.viewCountTv.setText(new EndOfWords("просмотр", "просмотра", "просмотров", "просмотров").setEndOfWords(String.valueOf(models.get(position).getViews())));
            Picasso.get().load(models.get(position).getUrl()).into(holder.imageView);
            holder.duration.setText(models.get(position).getDuration());
            // The check mark is restored from checked, since a recycled holder may still show
            // another row's state.
            if (checked.get(position)){
                holder.checkLayout.setVisibility(View.VISIBLE);
            } else {
                holder.checkLayout.setVisibility(View.GONE);
            }
            holder.laoyutMain.setOnClickListener(v -> {
                if (checked.get(position)){
                    checked.set(position, false);
                    holder.checkLayout.setVisibility(View.GONE);
                } else {
                    checked.set(position, true);
                    holder.checkLayout.setVisibility(View.VISIBLE);
                }
                // The selection is rebuilt from scratch on each tap, so the listener always
                // receives the whole current selection. For example, with rows 0 and 3 checked it
                // gets those two models in index order, and after unchecking everything it gets an
                // empty list.
                ArrayList<AttachmentModel> selectedModels = new ArrayList<>();
                for (int i = 0; i < models.size(); i++){
                    if (checked.get(i)){
                        selectedModels.add(models.get(i));
                    }
                }
                // A listener must be set before the first tap, because it is called here without a
                // check.
                mClickListener.onItemClick(selectedModels);
            });
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Separator rows count as rows too.
        return models.size();
    }

    // receives all currently selected models after each click
    public interface ItemClickListener {
        void onItemClick(ArrayList<AttachmentModel> selectedModels);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
