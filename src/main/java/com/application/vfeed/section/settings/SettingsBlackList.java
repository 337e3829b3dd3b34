/*
 * Lists the accounts the user has banned on VK, fetches more of them as the list scrolls, and lets
 * the user open a profile or lift a ban. setAdapter connects a RecyclerView to the inner
 * BlackListAdapter and adds an endless-scroll listener whose next request starts at the adapter's
 * current item count. It then sends the first request at offset zero behind a progress dialog.
 * getData turns each returned object into a User and appends the batch to the adapter's list.
 * Tapping a row opens the profile through ClickUser, while the remove icon sends account.unbanUser
 * and drops the row.
 */
package com.application.vfeed.section.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.bumptech.glide.Glide;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class SettingsBlackList extends SlideMenuActivity {

    private BlackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_slide_menu);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        setAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new BlackListAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset is the number of rows already held. With 20 users loaded, the next
                // request starts at offset 20.
                getData(adapter.getItemCount());
            }
        });
        adapter.setUserClickListener(user -> {
            new ClickUser(this, user.getId());
        });
        adapter.setUserRemoveListener(user -> {
            removeUserFromBan(user.getId());
        });
        showProgressDialog(true);
        getData(0);
    }

    private void getData(int offset){
        // Only the offset is passed, with no count.
        VKRequest request = new VKRequest("execute.account_getBanned", VKParameters.from("offset", offset));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    ArrayList<User> users = new ArrayList<>();
                    // The response must be a plain array of user objects. A missing key makes
                    // getJSONArray or getString throw JSONException, which the catch below only
                    // logs, so nothing from this batch is added.
                    JSONArray resp = response.json.getJSONArray("response");
                    for (int i = 0; i < resp.length(); i++) {
                        // Each object becomes the User at the same index i. The id is read as a
                        // string.
                        users.add(new User());
                        users.get(i).setPhoto100(resp.getJSONObject(i).getString("photo_100"));
                        users.get(i).setFirstName(resp.getJSONObject(i).getString("first_name"));
                        users.get(i).setLastName(resp.getJSONObject(i).getString("last_name"));
                        users.get(i).setId(resp.getJSONObject(i).getString("id"));
                    }
                    hideProgressDialog();
                    // The empty-list text is hidden first and is shown again only when the first
                    // page (offset 0) comes back with no users. An empty later page leaves it
                    // hidden.
                    setNoItemsText(false);
                    if (offset == 0) {
                        if (users.size() == 0) {
                            setNoItemsText(true);
                        }
                    }
                    addData(users);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
        registerSubscription(request);
    }

    private void addData(ArrayList<User> data) {
        adapter.addData(data);
    }

    private void setNoItemsText(boolean on) {
        if (on) {
            findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.noOrdersText).setVisibility(View.GONE);
        }
    }

    private void removeUserFromBan(String id) {
        VKRequest request = new VKRequest("account.unbanUser", VKParameters.from("user_id", id));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // A response value of 1 shows the toast. Any other value shows nothing.
                    if (response.json.getInt("response") == 1) {
                        showToast("Пользователь разбанен");
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
        registerSubscription(request);
    }

    /**
     * Keeps users in the order they arrive and draws each as a photo, a full name and a visible
     * remove icon. Both listeners are optional: while one is null, the matching tap does nothing.
     */
    public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {

        private ArrayList<User> users = new ArrayList<>();

        private UserClickListener userClickListener;
        private UserRemoveListener userRemoveListener;

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView img;
            private TextView name;
            private ImageView userRemove;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                img = (ImageView) itemView.findViewById(R.id.image);
                name = (TextView) itemView.findViewById(R.id.text_comment);
                userRemove = (ImageView) itemView.findViewById(R.id.user_remove);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row is being
                // removed. The upper bound check covers a holder whose position is past the end of
                // a list that has since shrunk.
                if (userClickListener != null && (getAdapterPosition() >= 0 && getAdapterPosition() < users.size())) {
                    userClickListener.onClick(users.get(getAdapterPosition()));
                }
            }

        }

        /**
         * Appends rather than replaces, so pages build up in order, and notifyDataSetChanged
         * redraws every row.
         */
        private void addData(ArrayList<User> users) {
            this.users.addAll(users);
            notifyDataSetChanged();
        }

        private void setUserClickListener(UserClickListener userClickListener) {
            this.userClickListener = userClickListener;
        }

        private void setUserRemoveListener(UserRemoveListener userRemoveListener) {
            this.userRemoveListener = userRemoveListener;
        }


        @Override
        public BlackListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.share_item_friends, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(BlackListAdapter.ViewHolder holder, int position) {
            Glide.with(holder.img.getContext())
                    .load(users.get(position).getPhoto100())
                    .into(holder.img);
            holder.name.setText(users.get(position).getFirstName() + " " + users.get(position).getLastName());
            holder.userRemove.setVisibility(View.VISIBLE);
            // The position is read from the holder at tap time rather than taken from the bound
            // position, because rows below a removed one move up.
            holder.userRemove.setOnClickListener(v -> {
                int currentPosition = holder.getAdapterPosition();
                if (userRemoveListener != null && currentPosition >= 0 && currentPosition < users.size()) {
                    userRemoveListener.onRemove(users.get(currentPosition));
                    // The listener gets the User while it is still in the list. The row is then
                    // dropped locally, without waiting for the answer to the unban request.
                    removeItem(currentPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Example: with 5 users, removing position 1 leaves 4. notifyItemRemoved(1) runs, then
         * notifyItemRangeChanged(1, 3) covers rows 1 to 3.
         */
        private void removeItem(int position) {
            users.remove(position);
            notifyItemRemoved(position);
            // The following rows shift up, so they are rebound.
            notifyItemRangeChanged(position, users.size() - position);
        }

    }

    /**
     * Receives a tap on the body of a row.
     */
    private interface UserClickListener {
        void onClick(User user);
    }

    /**
     * Receives a tap on a row's remove icon, with the User before its row is dropped.
     */
    private interface UserRemoveListener {
        void onRemove(User user);
    }
}
