/*
 * Binds a list of User objects to rows with a photo, a name, an online or mobile indicator and an
 * optional sort label. Row clicks go to an ItemClickListener that the owner must set, as
 * SetLikesAdapter does. With isRequest set, each row also shows description or city text and two
 * buttons that send a friends.add request and remove the row once the request completes.
 */
package com.application.vfeed.section.likelist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.ViewHolder> {

    private ItemClickListener mClickListener;
    private ArrayList<User> users;
    private boolean isSearch;
    private boolean isRequest;

    public LikesAdapter(ArrayList<User> users, boolean isSearch, boolean isRequest) {
        // The list is stored as given, so addData and removeAt change the caller's list too.
        this.users = users;
        this.isSearch = isSearch;
        this.isRequest = isRequest;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public LikesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_item, parent, false);
        return new LikesAdapter.ViewHolder(view);
    }

    /**
     * Appends in place to the shared list; the adapter is not notified here.
     */
    public void addData(ArrayList<User> users) {
        this.users.addAll(users);
    }

    @Override
    public void onBindViewHolder(@NonNull LikesAdapter.ViewHolder holder, int position) {
        // The context is captured for the toasts and color lookups in the click listeners below.
        Context context = holder.imageView.getContext();
        Picasso.get().load(users.get(position).getPhoto100()).into(holder.imageView);

        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(users.get(position).getFirstName() + " " + users.get(position).getLastName());

        // Rows are recycled, so every optional view is reset to GONE before it is shown again;
        // otherwise a row would keep the previous user's indicator.
        holder.onlineLayout.setVisibility(View.GONE);
        if (users.get(position).getOnline() != null)
            if (users.get(position).getOnline().equals("1")) {
                holder.onlineLayout.setVisibility(View.VISIBLE);
            }
        holder.onlineMobileLayout.setVisibility(View.GONE);

        // Mobile wins over plain online: a user with online "1" and online_mobile "1" shows only
        // the mobile indicator.
        if (users.get(position).getOnlineMobile() != null)
            if (users.get(position).getOnlineMobile().equals("1")) {
                holder.onlineLayout.setVisibility(View.GONE);
                holder.onlineMobileLayout.setVisibility(View.VISIBLE);
            }

        holder.sortTV.setVisibility(View.GONE);
        // The sort label appears only outside search mode and only when the user has one.
        if (users.get(position).getSort() != null && !isSearch) {
            holder.sortTV.setVisibility(View.VISIBLE);
            holder.sortTV.setText(users.get(position).getSort());
        }

        // mClickListener must be set before the first tap, or this lambda fails on a null
        // listener.
        holder.mainLayout.setOnClickListener(view -> mClickListener.onItemClick(users.get(position)));

        if (isRequest) {
            holder.acceptReq.setVisibility(View.VISIBLE);
            holder.cancelReq.setVisibility(View.VISIBLE);
            holder.messageUp.setVisibility(View.VISIBLE);
            holder.messageDown.setVisibility(View.GONE);
            // messageUp's text color is restored from the colors saved in the ViewHolder, because
            // the city-only case below tints it grayLight and the row may be reused.
            holder.messageUp.setTextColor(holder.messageUpColors);

            // Description goes in the upper line and the city in the lower one when both exist.
            // With only a city, the city goes in the upper line in gray. With neither, the upper
            // line is hidden.
            if (users.get(position).getDescription() != null) {
                if (!users.get(position).getCityTitle().equals("")) {
                    holder.messageUp.setText(users.get(position).getDescription());
                    holder.messageDown.setVisibility(View.VISIBLE);
                    holder.messageDown.setText(users.get(position).getCityTitle());
                } else {
                    holder.messageUp.setText(users.get(position).getDescription());
                }
            } else {
                if (!users.get(position).getCityTitle().equals("")) {
                    holder.messageUp.setText(users.get(position).getCityTitle());
                    holder.messageUp.setTextColor(ContextCompat.getColor(context, R.color.grayLight));
                } else {
                    holder.messageUp.setVisibility(View.GONE);
                }
            }

            User user = users.get(position);
            // Accept sends friends.add for this user; on completion it shows a short toast and
            // drops the row.
            holder.acceptReq.setOnClickListener((view) -> new VKRequest("friends.add",
                    VKParameters.from("user_id", user.getId())).executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    Toast.makeText(context, "Добавлен", Toast.LENGTH_SHORT).show();
                    // The row is found again by indexOf, not by position, because earlier removals
                    // may have shifted it; -1 means it is already gone.
                    int index = users.indexOf(user);
                    if (index != -1) removeAt(index);
                }
            }));
            // The other button also calls friends.add but with follow set to 1.
            holder.cancelReq.setOnClickListener((view) -> new VKRequest("friends.add",
                    VKParameters.from("user_id", user.getId(), "follow", 1)).executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    Toast.makeText(context, "Скрыт", Toast.LENGTH_SHORT).show();
                    int index = users.indexOf(user);
                    if (index != -1) removeAt(index);
                }
            }));
        }
    }

    public void removeAt(int position) {
        users.remove(position);
        notifyItemRemoved(position);
        // After removing, the rows that follow are rebound so their click listeners pick up their
        // new positions. For example, removing index 1 from five users leaves four, then range (1,
        // 4) is marked changed.
        notifyItemRangeChanged(position, users.size());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    // implemented by the owner to respond to click events
    public interface ItemClickListener {
        void onItemClick(User user);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder so binding does not repeat findViewById.
         */
        private RelativeLayout mainLayout;
        private ImageView imageView;
        private TextView name;
        private RelativeLayout onlineLayout;
        private RelativeLayout onlineMobileLayout;
        private TextView sortTV;
        private TextView messageUp;
        private TextView messageDown;
        private Button acceptReq;
        private Button cancelReq;
        private ColorStateList messageUpColors;

        public ViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_layout);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name_center);
            onlineLayout = itemView.findViewById(R.id.online_layout);
            onlineMobileLayout = itemView.findViewById(R.id.online_mobile_layout);
            sortTV = itemView.findViewById(R.id.sort_tv);
            messageUp = itemView.findViewById(R.id.message_up);
            // The default text colors of messageUp are saved before any binding changes them, so
            // onBindViewHolder can restore them.
            messageUpColors = messageUp.getTextColors();
            messageDown = itemView.findViewById(R.id.message_down);
            acceptReq = itemView.findViewById(R.id.accept_button);
            cancelReq = itemView.findViewById(R.id.cancel_button);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
