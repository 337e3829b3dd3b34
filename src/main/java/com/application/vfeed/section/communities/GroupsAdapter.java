package com.application.vfeed.section.communities;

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
import com.application.vfeed.model.User;
import com.application.vfeed.post.util.DateChange;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists communities. type 2 shows invitations with accept and decline buttons, and 3 adds a remove
 * button. Every other value shows plain rows; type 1 also adds event headers.
 */
public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.ViewHolder> {

    private ArrayList<User> users = new ArrayList<>();
    private int type;
    private GroupClick groupClick;
    private ButtonsClick buttonsClick;
    private RemoveItemListener removeItemListener;

    public GroupsAdapter(int type) {
        this.type = type;
    }

    public void addData(ArrayList<User> groups) {
        users.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the passed list, and getData returns that same list. Later edits to it
     * appear after the next notify.
     */
    public void setData(ArrayList<User> groups) {
        users = groups;
        notifyDataSetChanged();
    }

    public ArrayList<User> getData() {
        return users;
    }

    public void setClickListener(GroupClick click) {
        groupClick = click;
    }

    public void setButtonsClickListener(ButtonsClick click) {
        buttonsClick = click;
    }

    public void setRemoveItemListener(RemoveItemListener removeItemListener) {
        this.removeItemListener = removeItemListener;
    }

    @Override
    public GroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.groups_item, parent, false);


        return new GroupsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupsAdapter.ViewHolder holder, int position) {
        // Holders are recycled, so every optional view is hidden first. Otherwise a header or
        // divider from an earlier row would stay visible.
        holder.sortLayout.setVisibility(View.GONE);
        holder.viewTop.setVisibility(View.GONE);
        holder.viewBottom.setVisibility(View.GONE);

        if (position == 0) {
            holder.viewTop.setVisibility(View.VISIBLE);
        }
        if (position == users.size() - 1) {
            holder.viewBottom.setVisibility(View.VISIBLE);
        }

        // Loads photo100 into the avatar.
        Picasso.get().load(users.get(position).getPhoto100()).into(holder.image);
        holder.title.setText(users.get(position).getFirstName());
        long now;
        String subTitleStr;

        switch (type) {
            case 1:
            case 0:
            default:
                switch (users.get(position).getTypeGroup()) {
                    case "page":
                        subTitleStr = "Публичная страница";
                        break;
                    case "event":
                        subTitleStr = new DateChange().get(users.get(position).getStartDate());
                        // Assumes upcoming events come before past ones. Only the first row and
                        // the first past event that follows an upcoming one get a header.
                        if (type == 1) {
                            // Seconds, to match getStartDate, which DateChange treats as Unix
                            // seconds.
                            now = Calendar.getInstance().getTimeInMillis() / 1000;
                            // Header above the first item and at the border between upcoming and past events
                            if (position == 0) {
                                holder.sortLayout.setVisibility(View.VISIBLE);
                                holder.sortTv.setVisibility(View.VISIBLE);
                                if (users.get(position).getStartDate() < now) {
                                    holder.sortTv.setText("Прошедшие встречи");
                                } else {
                                    holder.sortTv.setText("Предстоящие встречи");
                                }
                            } else if ((users.get(position - 1).getStartDate() > now &&
                                    users.get(position).getStartDate() <= now)) {
                                holder.sortLayout.setVisibility(View.VISIBLE);
                                holder.sortTv.setVisibility(View.VISIBLE);
                                holder.sortTv.setText("Прошедшие встречи");
                            }
                        }

                        break;
                    default:
                        // "1" means closed; any other value is shown as open.
                        subTitleStr = users.get(position).getIsClosedGroup().equals("1") ?
                                "Закрытая группа" : "Открытая группа";

                }

                holder.inviteTv.setVisibility(View.GONE);
                holder.addButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                break;
            case 2:
                // The subtitle is the follower count with a word form chosen by EndOfWords.
                subTitleStr = new EndOfWords("подписчик", "подписчика", "подписчиков", "подписчиков")
                        .setEndOfWords(users.get(position).getFollowersCount());
                holder.inviteTv.setVisibility(View.VISIBLE);
                holder.addButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.VISIBLE);

                holder.inviteTv.setText("Пригласил " + users.get(position).getInvitedBy());

                holder.inviteTv.setOnClickListener(v ->
                        new ClickUser(holder.inviteTv.getContext(), users.get(position).getInvitedById()));

                // position is captured at bind time. removeItem rebinds the shifted rows, so their
                // listeners receive fresh positions.
                holder.addButton.setOnClickListener(v -> {
                    if (buttonsClick != null) {
                        buttonsClick.onCLick(users.get(position), true);
                        removeItem(position);
                    }
                });

                // Declining also removes the row, but only while position is still inside the
                // list.
                holder.cancelButton.setOnClickListener(v -> {
                    if (buttonsClick != null && users.size() > position) {
                        buttonsClick.onCLick(users.get(position), false);
                        removeItem(position);
                    }
                });
                break;
            case 3:
                switch (users.get(position).getTypeGroup()) {
                    case "page":
                        subTitleStr = "Публичная страница";
                        break;
                    case "event":
                        subTitleStr = new DateChange().get(users.get(position).getStartDate());
                        break;
                    default:
                        subTitleStr = users.get(position).getIsClosedGroup().equals("1") ?
                                "Закрытая группа" : "Открытая группа";

                }

                holder.inviteTv.setVisibility(View.GONE);
                holder.addButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.removeButton.setVisibility(View.VISIBLE);
                // Tells the listener first, then removes the row locally.
                holder.removeButton.setOnClickListener(v -> {
                    if (removeItemListener != null) {
                        removeItemListener.onRemove(users.get(position));
                        removeItem(position);
                    }
                });
                break;
        }

        holder.subTitle.setText(subTitleStr);
    }

    /**
     * notifyItemRangeChanged makes the following rows rebind, so click listeners that captured a
     * position get their new index.
     */
    private void removeItem(int position) {
        users.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, users.size());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Receives the user of the tapped row.
     */
    public interface GroupClick {
        void onCLick(User user);
    }

    /**
     * isInvite is true for the add button and false for the cancel button.
     */
    public interface ButtonsClick {
        void onCLick(User user, boolean isInvite);
    }

    public interface RemoveItemListener {
        void onRemove(User user);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image;
        private TextView title;
        private TextView subTitle;
        private View viewTop;
        private View viewBottom;
        private TextView inviteTv;
        private Button addButton;
        private Button cancelButton;
        private RelativeLayout sortLayout;
        private TextView sortTv;
        private ImageView removeButton;

        public ViewHolder(View itemView) {
            super(itemView);


            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subtitle);
            viewTop = itemView.findViewById(R.id.view_top);
            viewBottom = itemView.findViewById(R.id.view_bottom);
            inviteTv = itemView.findViewById(R.id.invite_tv);
            addButton = itemView.findViewById(R.id.add_button);
            cancelButton = itemView.findViewById(R.id.cancel_button);
            sortLayout = itemView.findViewById(R.id.sort_layout);
            sortTv = itemView.findViewById(R.id.sort_tv);
            removeButton = itemView.findViewById(R.id.user_remove);

            // The title colour is chosen once per holder, when it is created.
            if (DisplayMetrics.isNightMode()) {
                title.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));
            }
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 (NO_POSITION) while an item is being removed. That
            // value and any index out of range are ignored.
            if (groupClick != null
                    && getAdapterPosition() >= 0
                    && getAdapterPosition() < users.size()) groupClick.onCLick(users.get(getAdapterPosition()));
        }
    }


}
