/*
 * Shows attachments in a RecyclerView with a per-row checked overlay and reports the current
 * selection to an ItemClickListener. A checked list runs parallel to the attachment list, one flag
 * per index. Every toggle or setChecked call rebuilds the selection from that list in index order
 * and passes it to onItemClick. Untyped items are toggled by tapping the image. Typed items are
 * toggled through a separate check view, while an image tap on them goes to the
 * ImageClickListener. setClickListener must be called before setChecked or any toggle, since those
 * call mClickListener without a null check.
 */
package com.application.vfeed.post.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.SizeChange;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

public class AdapterDialog extends RecyclerView.Adapter<AdapterDialog.ViewHolder> {

    private ArrayList<AttachmentModel> models;
    private ItemClickListener mClickListener;
    /**
     * One flag per entry of models, at the same index. The constructor and addData add one false
     * per item so the two lists stay the same length, and a row's overlay is drawn from this list
     * rather than from the model.
     */
    private ArrayList<Boolean> checked = new ArrayList<>();
    private ImageClickListener imageClickListener;

    /**
     * Keeps the caller's list object itself, not a copy, so addData later appends into that same
     * list.
     */
    public AdapterDialog(ArrayList<AttachmentModel> models){
        this.models = models;
        for (int i = 0;i < models.size();i++){
            checked.add(false);
        }
    }

    /**
     * Appends the new items after the existing ones, each starting unchecked, and redraws every
     * row.
     */
    public void addData(ArrayList<AttachmentModel> data){
        models.addAll(data);
        for (int i = 0; i < data.size(); i++){
            checked.add(false);
        }
        notifyDataSetChanged();
    }


    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Copies each model's own checked flag into the parallel list, redraws, then reports the
     * resulting selection; models flagged false, true, true leave items 1 and 2 selected.
     */
    public void setChecked(){
        for (int i = 0;i < models.size();i++){
            checked.set(i, models.get(i).isChecked());
        }
        notifyDataSetChanged();
        update();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // On an OutOfMemoryError while inflating a row, this logs it, starts the app's launch
        // activity with FLAG_ACTIVITY_CLEAR_TOP and returns null for this holder.
        try {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.add_attachment_item, parent, false);
            return new ViewHolder(view);
        }catch (OutOfMemoryError e){
            Timber.e(e);
            Intent mStartActivity = parent.getContext().getPackageManager().getLaunchIntentForPackage(parent.getContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            parent.getContext().startActivity(mStartActivity);
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.imageView.getContext();
        // Rows are recycled, so the duration label is hidden first and shown again only for items
        // that have a duration or an extension.
        holder.duration.setVisibility(View.GONE);
        // Items with a URL show a picture: untyped ones load through Picasso, typed ones through
        // Glide as a bitmap. The label then shows the duration if present, otherwise the
        // extension.
        if (models.get(position).getUrl() != null) {
            if (models.get(position).getType() == null) {
                Picasso.get().load(models.get(position).getUrl()).into(holder.imageView);
            } else {
                Glide.with(context).asBitmap().load(models.get(position).getUrl()).into(holder.imageView);
            }
            holder.docLayout.setVisibility(View.GONE);
            if (models.get(position).getDuration() != null) {
                holder.duration.setVisibility(View.VISIBLE);
                holder.duration.setText(models.get(position).getDuration());
            } else if (models.get(position).getExt() != null) {
                holder.duration.setVisibility(View.VISIBLE);
                holder.duration.setText(models.get(position).getExt());
            }
        } else {
            // Without a URL the row shows a document block with the name and a caption of the
            // extension and formatted size joined by a comma.
            holder.docLayout.setVisibility(View.VISIBLE);
            Picasso.get().load("no").into(holder.imageView);
            holder.docName.setText(models.get(position).getNameText());
            holder.docExtSize.setText(models.get(position).getExt() + ", " + new SizeChange().get(models.get(position).getSize()));
        }
        // The overlay follows the parallel flag, not the model, so a rebind keeps whatever a tap
        // last set.
        if (checked.get(position)){
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }
        holder.imageView.setOnClickListener(v -> {
            // Untyped items toggle on image tap. Unlike the check view path below, the model's own
            // checked flag is left unchanged, so a later setChecked resets the overlay from the
            // model.
            if (models.get(position).getType() == null) {
                if (checked.get(position)){
                    checked.set(position, false);
                    holder.checkLayout.setVisibility(View.GONE);
                } else {
                    checked.set(position, true);
                    holder.checkLayout.setVisibility(View.VISIBLE);
                }
                // Collects every checked item in index order; with flags true, false, true the
                // listener receives items 0 and 2. The local list shadows the field, hence the
                // AdapterDialog.this prefix.
                ArrayList<AttachmentModel> models = new ArrayList<>();
                for (int i = 0; i < AdapterDialog.this.models.size();i++){
                    if (checked.get(i)){
                        models.add(AdapterDialog.this.models.get(i));
                    }
                }
                mClickListener.onItemClick(models);
            } else {
                // Typed items hand the tap, with the whole list and this position, to the image
                // listener when one is set; the selection does not change.
                if (imageClickListener != null) {
                    imageClickListener.onClick(models, position);
                }
            }
        });
        // Clears any listener left from an earlier bind of this recycled holder. The view may be
        // absent from the layout, hence the null check.
        if (holder.checkClick != null) {
            holder.checkClick.setOnClickListener(null);
            holder.checkClick.setClickable(false);
        }
        if (models.get(position).getType() != null) {
            if (holder.checkClick != null) {
                // Typed items toggle here instead, writing the new state to both the parallel list
                // and the model so setChecked keeps it, then report the selection the same way.
                // setOnClickListener also makes the view clickable again.
                holder.checkClick.setOnClickListener(v -> {
                    if (checked.get(position)) {
                        checked.set(position, false);
                        models.get(position).setChecked(false);
                        holder.checkLayout.setVisibility(View.GONE);
                    } else {
                        checked.set(position, true);
                        models.get(position).setChecked(true);
                        holder.checkLayout.setVisibility(View.VISIBLE);
                    }
                    ArrayList<AttachmentModel> models = new ArrayList<>();
                    for (int i = 0; i < AdapterDialog.this.models.size(); i++) {
                        if (checked.get(i)) {
                            models.add(AdapterDialog.this.models.get(i));
                        }
                    }
                    mClickListener.onItemClick(models);
                });
            }
        }
    }

    /**
     * Reports the checked items in index order to the click listener. This relies on the checked
     * list being at least as long as models.
     */
    private void update(){
        ArrayList<AttachmentModel> models = new ArrayList<>();
        for (int i = 0; i < this.models.size();i++){
            if (checked.get(i)){
                models.add(this.models.get(i));
            }
        }
        mClickListener.onItemClick(models);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private View checkLayout;
        private View checkClick;
        private TextView duration;
        private LinearLayout docLayout;
        private TextView docName;
        private TextView docExtSize;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            checkLayout = itemView.findViewById(R.id.check);
            checkClick = itemView.findViewById(R.id.check_click);
            docLayout = itemView.findViewById(R.id.doc_layout);
            docName = itemView.findViewById(R.id.doc_name);
            docExtSize = itemView.findViewById(R.id.doc_ext_size);
            duration = itemView.findViewById(R.id.duration);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ArrayList<AttachmentModel> models);
    }

}
