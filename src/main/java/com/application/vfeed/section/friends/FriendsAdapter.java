/*
 * Shows a list of User rows in a RecyclerView and picks each row's layout from flags given at
 * construction. In request mode, when FriendsData has no owner id, rows show accept/cancel buttons
 * that send friends.add or friends.delete; otherwise a row shows only a centred name. The list is
 * replaced by setData and extended by addData or addAllUserSearchResult, and the last of these
 * records where the first appended search block starts so that row shows a header. Row taps go to
 * the listener set through setClickListener, which must be set before any row is tapped, and
 * completed VK requests drop the user through removeUser.
 */
package com.application.vfeed.section.friends;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.DisplayMetrics;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import timber.log.Timber;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> {

    private ArrayList<User> users = new ArrayList<>();
    private boolean isRequest;
    private boolean isSearch;
    private boolean isOut;
    private ItemClickListener mClickListener;
    /**
     * Index of the first row appended by addAllUserSearchResult, or -1 when no search block is
     * listed; only the row at this index shows globalSearchLayout, and setData resets it.
     */
    private int globalSearchPosition = -1;

    /**
     * The given list is kept as the adapter's list, so addData and removals act on the caller's
     * list too.
     */
    public FriendsAdapter(ArrayList<User> data, boolean isSearch, boolean isRequest, boolean isOut) {
        this.users = data;
        this.isSearch = isSearch;
        this.isRequest = isRequest;
        this.isOut = isOut;
    }

    /**
     * Leaves users as a new empty list and isOut false, so rows can be appended at once.
     */
    public FriendsAdapter(boolean isSearch, boolean isRequest) {
        this.isSearch = isSearch;
        this.isRequest = isRequest;
    }

    public void setData(ArrayList<User> newData) {
        users = newData;
        globalSearchPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * globalSearchPosition is left as it is, so a header recorded earlier stays on its row.
     */
    public void addData(ArrayList<User> newData) {
        users.addAll(newData);
        notifyDataSetChanged();
    }

    public void addAllUserSearchResult(ArrayList<User> friendsList) {
        // Only the first call after setData records the start: with 20 friends listed the header
        // goes on row 20, and a second batch appended later does not move it.
        if (globalSearchPosition == -1) {
            globalSearchPosition = users.size();
        }
        users.addAll(friendsList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An OutOfMemoryError while inflating is logged and the app's launch activity is started
        // with FLAG_ACTIVITY_CLEAR_TOP; a holder wrapping the parent is still returned so the
        // method has a result.
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friends_item, parent, false);
            return new ViewHolder(view);
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            Intent mStartActivity = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DisplayMetrics.getContext().startActivity(mStartActivity);

            return new ViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // Captured by the request callbacks below to check whether the activity is finishing and
        // to show toasts.
        Context context = holder.imageView.getContext();

        // Every visibility here is set in both directions because holders are recycled and would
        // otherwise keep a previous row's state.
        if (i == globalSearchPosition) {
            holder.globalSearchLayout.setVisibility(View.VISIBLE);
        } else {
            holder.globalSearchLayout.setVisibility(View.GONE);
        }


        Picasso.get().load(users.get(i).getPhoto100()).into(holder.imageView);
        // Online flags are strings and only "1" counts; when both flags are "1", the mobile
        // indicator wins and onlineLayout is hidden again.
        holder.onlineLayout.setVisibility(View.GONE);
        if (users.get(i).getOnline() != null) {
            if (users.get(i).getOnline().equals("1"))
                holder.onlineLayout.setVisibility(View.VISIBLE);
        }
        holder.onlineMobileLayout.setVisibility(View.GONE);
        if (users.get(i).getOnlineMobile() != null) {
            if (users.get(i).getOnlineMobile().equals("1")) {
                holder.onlineLayout.setVisibility(View.GONE);
                holder.onlineMobileLayout.setVisibility(View.VISIBLE);
            }
        }

        // The sort value is shown only outside search mode.
        holder.sortTV.setVisibility(View.GONE);
        if (users.get(i).getSort() != null && !isSearch) {
            holder.sortTV.setVisibility(View.VISIBLE);

            holder.sortTV.setText(users.get(i).getSort());
        }


        // i is the position at bind time; the bound check returns early if rows were removed
        // since, so a stale tap does not index past the end.
        holder.mainLayout.setOnClickListener(view -> {
            if (i >= users.size()) return;
            mClickListener.onItemClick(users.get(i));
        });

        holder.line.setVisibility(View.GONE);
        if (isRequest && FriendsData.getOwnerId() == null) {
            holder.line.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(users.get(i).getFirstName() + " " + users.get(i).getLastName());

            holder.acceptReq.setVisibility(View.VISIBLE);
            holder.cancelReq.setVisibility(View.VISIBLE);
            holder.messageUp.setVisibility(View.VISIBLE);
            holder.messageDown.setVisibility(View.GONE);
            // Restores the colour saved at holder creation, because the city-only case below
            // switches a recycled row to grayLight.
            holder.messageUp.setTextColor(holder.messageUpColors);

            // Description and city both present puts the city in messageDown; only a city puts it
            // in messageUp in gray; neither hides messageUp. getCityTitle is called unguarded, so
            // it must be non-null in request mode.
            if (users.get(i).getDescription() != null) {
                if (!users.get(i).getCityTitle().equals("")) {
                    holder.messageUp.setText(users.get(i).getDescription());
                    holder.messageDown.setVisibility(View.VISIBLE);
                    holder.messageDown.setText(users.get(i).getCityTitle());
                } else {
                    holder.messageUp.setText(users.get(i).getDescription());
                }
            } else if (!users.get(i).getCityTitle().equals("")) {
                holder.messageUp.setText(users.get(i).getCityTitle());
                holder.messageUp.setTextColor(ContextCompat.getColor(context, R.color.grayLight));
            } else {
                holder.messageUp.setVisibility(View.GONE);
            }

            // Incoming requests get accept (friends.add) and hide (friends.delete); outgoing
            // requests reuse the accept button as the cancel action and hide the other button.
            if (!isOut) {
                holder.acceptReq.setOnClickListener(view -> {
                    if (i >= users.size()) return;
                    // The user is taken at tap time so the callback can look it up again by
                    // indexOf, since rows may shift before the response arrives.
                    User user = users.get(i);

                    VKRequest userGet = new VKRequest("friends.add", VKParameters.from("user_id", users.get(i).getId()));
                    userGet.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {
                            // When the hosting activity is finishing, neither the toast nor the
                            // removal happens.
                            if (context == null || (context instanceof AppCompatActivity && ((AppCompatActivity) context).isFinishing())) {
                                return;
                            }

                            Toast.makeText(DisplayMetrics.getContext(), "Добавлен", Toast.LENGTH_SHORT).show();
                            // Removes the clicked user wherever its row is now, if it is still
                            // listed.
                            removeUser(user);
                        }
                    });
                });

                holder.cancelReq.setOnClickListener(view -> {
                    if (i >= users.size()) return;
                    User user = users.get(i);

                    VKRequest userGet = new VKRequest("friends.delete", VKParameters.from("user_id", users.get(i).getId()));
                    userGet.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {

                            Toast.makeText(context, "Скрыт", Toast.LENGTH_SHORT).show();
                            removeUser(user);
                        }
                    });
                });
            } else {
                holder.cancelReq.setVisibility(View.GONE);
                holder.acceptReq.setText("Отменить");
                holder.acceptReq.setOnClickListener(view -> {
                    if (i >= users.size()) return;
                    User user = users.get(i);

                    VKRequest userGet = new VKRequest("friends.delete", VKParameters.from("user_id", users.get(i).getId()));
                    userGet.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {
                            // No toast is shown here; the row is just removed once the request
                            // completes.
                            removeUser(user);
                        }
                    });
                });
            }
        } else {
            holder.nameCenter.setVisibility(View.VISIBLE);

            holder.nameCenter.setText(users.get(i).getFirstName() + " " + users.get(i).getLastName());
        }
    }

    /**
     * Removes only when the index is in range; notifyItemRangeChanged rebinds the rows after it so
     * their click handlers capture their new positions.
     */
    final void removeAt(int position) {
        if (users.size() > position) {
            users.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, users.size());
        }
    }

    private void removeUser(User user) {
        // indexOf matches by User.equals; -1, as when setData has already replaced the list,
        // leaves the list untouched.
        int position = users.indexOf(user);
        if (position != -1) removeAt(position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView name;
        private TextView nameCenter;
        private TextView sortTV;
        private RelativeLayout mainLayout;

        private RelativeLayout onlineLayout;
        private RelativeLayout onlineMobileLayout;

        private TextView messageUp;
        private TextView messageDown;
        private ColorStateList messageUpColors;
        private Button acceptReq;
        private Button cancelReq;
        private View line;
        private View globalSearchLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_layout);

            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);

            nameCenter = itemView.findViewById(R.id.name_center);

            onlineLayout = itemView.findViewById(R.id.online_layout);
            onlineMobileLayout = itemView.findViewById(R.id.online_mobile_layout);
            sortTV = itemView.findViewById(R.id.sort_tv);

            messageUp = itemView.findViewById(R.id.message_up);
            // The layout's default colours for messageUp, kept so onBindViewHolder can restore
            // them on reuse.
            messageUpColors = messageUp.getTextColors();
            messageDown = itemView.findViewById(R.id.message_down);
            acceptReq = itemView.findViewById(R.id.accept_button);
            cancelReq = itemView.findViewById(R.id.cancel_button);
            line = itemView.findViewById(R.id.line);
            globalSearchLayout = itemView.findViewById(R.id.global_search_layout);

            // The divider gets its night colour once here, at holder creation, not on each bind.
            if (DisplayMetrics.isNightMode())
                line.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_poll_unchecked));
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives the user of a clicked item
    public interface ItemClickListener {
        void onItemClick(User user);
    }
}
