/*
 * Shows a list of users as rows with a circular avatar, first and last name, and check-mark
 * overlays, and tracks which rows are selected by user id. Selection lives in checkedIds, which
 * onBindViewHolder reads to show or hide the overlays and recolor the names. A click in ViewHolder
 * toggles that row's id, builds a matching list of group types, reports both to the
 * ItemClickListener and rebinds every row. Most avatars come from Picasso through a Target kept on
 * the holder. With type 2, and for row 0 with type 1, rows use local drawables instead.
 */
package com.application.vfeed.share_controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.cropImage.CropBitmapCircle;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(ArrayList<String> checkedIds, ArrayList<String> types);
    }

    private int type;
    private ArrayList<User> users;
    /**
     * Kept by reference when passed in, so the adds and removes done in onClick change the
     * caller's list too.
     */
    private ArrayList<String> checkedIds;
    /**
     * Ids of users in the same order, built once in the constructor; a position indexes both lists
     * only while users keeps the contents it had then.
     */
    private ArrayList<String> userIds;
    /**
     * Must be set through setClickListener before the first click, since onClick calls it without
     * a null check.
     */
    private ItemClickListener mClickListener;

    public RecyclerAdapter(ArrayList<User> users, ArrayList<String> checkedIds, int type) {
        this.users = users;
        this.type = type;
        userIds = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) userIds.add(users.get(i).getId());
        if (checkedIds != null) this.checkedIds = checkedIds;
        else this.checkedIds = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_controller_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With no last name text, the first name may wrap onto two lines to use the space the
        // empty last name leaves.
        if (users.get(position).getLastName().equals(""))
            holder.firstName.setMaxLines(2);
        else
            holder.firstName.setMaxLines(1);
        // A recycled holder may still have a load in flight for its old user; cancelling it keeps
        // that bitmap from landing in this row.
        if (holder.target != null) Picasso.get().cancelRequest(holder.target);
        // Every row gets a fixed local icon here: row 0 uses ic_share_copy and each other row uses
        // ic_share_more. No network load starts, so holder.target stays cancelled.
        if (type == 2) {
            Bitmap bitmap;
            if (position != 0) {
                bitmap = BitmapFactory.decodeResource(holder.imageView.getContext().getResources(),
                        R.drawable.ic_share_more);
            } else {
                bitmap = BitmapFactory.decodeResource(holder.imageView.getContext().getResources(),
                        R.drawable.ic_share_copy);
            }
            holder.imageView.setImageBitmap(new CropBitmapCircle().getCroppedBitmap(bitmap));
            holder.imageCheck.setImageBitmap(new CropBitmapCircle()
                    .getCroppedBitmap(BitmapFactory.decodeResource(holder.imageCheck.getContext().getResources(),
                            R.drawable.blue)));
            holder.imageCheckSmall.setImageBitmap(new CropBitmapCircle()
                    .getCroppedBitmap(BitmapFactory.decodeResource(holder.imageCheckSmall.getContext().getResources(),
                            R.drawable.white)));
            holder.firstName.setText(users.get(position).getFirstName());
            holder.lastName.setText(users.get(position).getLastName());
        } else if (type == 1 && position == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(holder.imageView.getContext().getResources(),
                    R.drawable.ic_share_repost);
            holder.imageView.setImageBitmap(new CropBitmapCircle().getCroppedBitmap(bitmap));
            holder.imageCheck.setImageBitmap(new CropBitmapCircle()
                    .getCroppedBitmap(BitmapFactory.decodeResource(holder.imageCheck.getContext().getResources(),
                            R.drawable.blue)));
            holder.imageCheckSmall.setImageBitmap(new CropBitmapCircle()
                    .getCroppedBitmap(BitmapFactory.decodeResource(holder.imageCheckSmall.getContext().getResources(),
                            R.drawable.white)));
            holder.firstName.setText(users.get(position).getFirstName());
            holder.lastName.setText(users.get(position).getLastName());
        } else {
            // Clearing first stops a recycled row from showing the previous user's avatar and
            // overlays while the new avatar loads.
            holder.imageView.setImageBitmap(null);
            holder.imageCheck.setImageBitmap(null);
            holder.imageCheckSmall.setImageBitmap(null);
            holder.target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Skips drawing when the hosting activity is already finishing.
                    if (holder.imageView.getContext() instanceof Activity
                            && ((Activity) holder.imageView.getContext()).isFinishing())
                        return;
                    holder.imageView.setImageBitmap(new CropBitmapCircle()
                            .getCroppedBitmap(bitmap));
                    // The check overlays are set only after the avatar arrives. onBitmapFailed
                    // does nothing, so after a failed load they stay cleared for this row.
                    holder.imageCheck.setImageBitmap(new CropBitmapCircle()
                            .getCroppedBitmap(BitmapFactory.decodeResource(holder.imageCheck.getContext().getResources(),
                                    R.drawable.blue)));
                    holder.imageCheckSmall.setImageBitmap(new CropBitmapCircle()
                            .getCroppedBitmap(BitmapFactory.decodeResource(holder.imageCheckSmall.getContext().getResources(),
                                    R.drawable.white)));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // The Target is stored on the holder before loading. Picasso keeps only a weak
            // reference to a Target, so this stored reference is what keeps the callback alive.
            Picasso.get().load(users.get(position).getPhoto50())
                    .into(holder.target);
            holder.firstName.setText(users.get(position).getFirstName());
            holder.lastName.setText(users.get(position).getLastName());
        }
        // Selection is looked up by user id, not position: indexOf returns -1 when the id is
        // absent.
        if (checkedIds.indexOf(userIds.get(position)) > -1) {
            holder.imageCheck.setVisibility(View.VISIBLE);
            holder.imageCheckSmall.setVisibility(View.VISIBLE);
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.firstName.setTextColor(ContextCompat.getColor(holder.firstName.getContext(), R.color.colorAccent));
            holder.lastName.setTextColor(ContextCompat.getColor(holder.lastName.getContext(), R.color.colorAccent));
        } else {
            holder.imageCheck.setVisibility(View.GONE);
            holder.imageCheckSmall.setVisibility(View.GONE);
            holder.imageSelected.setVisibility(View.GONE);
            // Unselected names are black in day mode and use the hint color in night mode. Because
            // binding runs after construction, this color replaces the one the ViewHolder
            // constructor sets.
            if (!DisplayMetrics.isNightMode()) {
                holder.firstName.setTextColor(ContextCompat.getColor(holder.firstName.getContext(), R.color.black));
                holder.lastName.setTextColor(ContextCompat.getColor(holder.lastName.getContext(), R.color.black));
            } else {
                holder.firstName.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.comment_sender_text_hint));
                holder.lastName.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.comment_sender_text_hint));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView, imageCheck, imageCheckSmall, imageSelected;
        private TextView firstName, lastName;
        /**
         * Current Picasso callback for this row, replaced on each network bind and cancelled on
         * rebind.
         */
        private Target target;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            imageCheck = view.findViewById(R.id.check);
            imageCheckSmall = view.findViewById(R.id.check_small);
            imageSelected = view.findViewById(R.id.selected);
            firstName = view.findViewById(R.id.first_name);
            lastName = view.findViewById(R.id.last_name);
            view.setOnClickListener(this);
            // Initial night-mode name color. The first bind recolors the names anyway.
            if (DisplayMetrics.isNightMode()) {
                firstName.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));
                lastName.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));
            }
        }

        @Override
        public void onClick(View view) {
            // Toggles the clicked user's id: it is added at the end if absent, otherwise removed.
            // Adding at the end keeps checkedIds in click order.
            if (checkedIds.indexOf(userIds.get(getAdapterPosition())) == -1) {
                checkedIds.add(userIds.get(getAdapterPosition()));
            } else {
                // remove(Object) drops the first entry equal to this id string.
                checkedIds.remove(userIds.get(getAdapterPosition()));
            }
            // types follows checkedIds (click order), so their entries line up by index.
            ArrayList<String> types = new ArrayList<>();
            // Maps each checked id back to its user through userIds. Example: checkedIds ["7","3"]
            // with userIds ["3","5","7"] gives the types of users 2 and 0, in that order.
            for (String id : checkedIds) types.add(users.get(userIds.indexOf(id)).getTypeGroup());
            mClickListener.onItemClick(checkedIds, types);
            // Rebinds all rows so check overlays and name colors match the new selection.
            notifyDataSetChanged();
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

}
