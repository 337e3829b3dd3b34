/*
 * Binds a list of users to rows of the friend item layout, showing the avatar, the full name and
 * online markers, and hands the tapped user to a listener. setData replaces the list and addData
 * extends it, and each call refreshes every row with notifyDataSetChanged. The view holder handles
 * clicks by mapping its adapter position back to a user.
 */
package com.application.vfeed.section.communities.members;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.data.model.user.User;
import com.application.vfeed.utils.DisplayMetrics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GroupsMembersAdapter extends RecyclerView.Adapter<GroupsMembersAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setData then swaps in the
     * caller's list reference rather than copying its items.
     */
    private ArrayList<User> users = new ArrayList<>();

    public void setData(ArrayList<User> news) {
        this.users = news;
        notifyDataSetChanged();
    }

    /**
     * Appends another page to the current list; the presenter calls this for pages loaded while
     * scrolling.
     */
    public void addData(ArrayList<User> news) {
        this.users.addAll(news);
        notifyDataSetChanged();
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Picasso.get().load(users.get(position).getPhoto100())
                .into(holder.imageView);

        // Rows are recycled, so both online markers are first reset to GONE; otherwise a row
        // reused from an online user would still show them.
        holder.nameCenter.setVisibility(View.VISIBLE);
        holder.nameCenter.setText(users.get(position).getFirstName() + " " + users.get(position).getLastName());
        holder.onlineLayout.setVisibility(View.GONE);
        holder.onlineMobileLayout.setVisibility(View.GONE);

        // The online fields are boxed and may be null, so they are null-checked before being
        // compared with 1; the mobile marker can show only when the user is also online.
        if (users.get(position).getOnline() != null && users.get(position).getOnline() == 1) {
            holder.onlineLayout.setVisibility(View.VISIBLE);
            if (users.get(position).getOnlineMobile() != null && users.get(position).getOnlineMobile() == 1) {
                holder.onlineMobileLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout mainLayout;
        private ImageView imageView;
        private TextView name;
        private TextView nameCenter;
        private RelativeLayout onlineLayout;
        private RelativeLayout onlineMobileLayout;
        private TextView sortTV;
        private TextView messageUp;
        private TextView messageDown;
        private Button acceptReq;
        private Button cancelReq;
        private View line;
        private View globalSearchLayout;

        public ViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);

            mainLayout = view.findViewById(R.id.main_layout);
            imageView = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            nameCenter = view.findViewById(R.id.name_center);
            onlineLayout = view.findViewById(R.id.online_layout);
            onlineMobileLayout = view.findViewById(R.id.online_mobile_layout);
            sortTV = view.findViewById(R.id.sort_tv);
            messageUp = view.findViewById(R.id.message_up);
            messageDown = view.findViewById(R.id.message_down);
            acceptReq = view.findViewById(R.id.accept_button);
            cancelReq = view.findViewById(R.id.cancel_button);
            line = view.findViewById(R.id.line);
            globalSearchLayout = view.findViewById(R.id.global_search_layout);

            // In night mode the divider line gets the night colour; otherwise it keeps the colour
            // from the layout.
            if(DisplayMetrics.isNightMode()){
                line.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_poll_unchecked));
            }
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while the row is being removed or rebound, so the
            // click is dropped in that case, and also when no listener is set.
            int position = getAdapterPosition();
            if(onClick != null && position != RecyclerView.NO_POSITION){
                onClick.onClick(users.get(position));
            }
        }
    }

    /**
     * Callback that receives the User of the tapped row.
     */
    interface OnClick {
        void onClick(User data);
    }
}
