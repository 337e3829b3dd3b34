/*
 * Shows the sources that newsfeed.getBanned returns and lets the user remove any of them with
 * newsfeed.deleteBan. onCreate binds the views and calls setAdapter, which creates the adapter
 * with an ItemClick callback, shows the progress bar and starts getData. The response's groups and
 * profiles arrays are parsed into Group and User lists and passed through setData into
 * NewsFilterAdapter. The adapter shows users first and groups after them in one list. Group ids
 * travel with a "-" prefix, which onRemove uses to choose group_ids or user_ids for the delete
 * request.
 */
package com.application.vfeed.section.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.section.settings.model.Group;
import com.application.vfeed.section.settings.model.User;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NewsFilterActivity extends SlideMenuActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progeressBar;
    @BindView(R.id.noOrdersText)
    TextView noOrderText;

    /**
     * Last parsed lists. setData hands these same ArrayList instances to the adapter, so removals
     * made in the adapter also change these lists.
     */
    private ArrayList<Group> groups;
    private ArrayList<User> users;
    private NewsFilterAdapter adapter;

    /**
     * Raw response arrays, shared between onComplete and the Rx lambdas that parse them; null
     * means the key was absent or null.
     */
    private JSONArray jsonArrayGroups;
    private JSONArray jsonArrayUsers;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_slide_menu);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        setAdapter();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ItemClick itemClick = new ItemClick() {
            @Override
            public void onClick(String id) {
                new ClickUser(DisplayMetrics.getContext(), id);
            }

            @Override
            public void onRemove(String id) {
                // A leading "-" marks a group: "-123" sends group_ids=123, while "456" sends
                // user_ids=456. A null or empty id falls to the user branch.
                if (id != null && id.length() > 0 && id.substring(0, 1).equals("-")) {
                    deleteBan(id.substring(1),false);
                } else {
                    deleteBan(id,true);
                }
            }
        };
        adapter = new NewsFilterAdapter(itemClick);
        recyclerView.setAdapter(adapter);
        // The spinner stays up until getData's onComplete calls hidePB.
        showPB();
        getData();
    }

    /**
     * Positions 0 to users.size()-1 are users and the rest are groups, offset by users.size(). For
     * example, with 2 users and 3 groups, position 3 maps to groups.get(1).
     */
    private class NewsFilterAdapter extends RecyclerView.Adapter<NewsFilterAdapter.ViewHolder> {

        private ArrayList<User> users = new ArrayList<>();
        private ArrayList<Group> groups = new ArrayList<>();
        private ItemClick itemClick;

        public NewsFilterAdapter(ItemClick itemClick) {
            this.itemClick = itemClick;
        }

        public void setData(ArrayList<User> users, ArrayList<Group> groups) {
            // The lists are replaced by reference, not copied, so later removals act on the
            // caller's lists.
            this.users = users;
            this.groups = groups;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Holders are recycled, so the header is hidden first and shown again only for the
            // first user row and the first group row.
            holder.typeLayout.setVisibility(View.GONE);
            if (position < users.size()) {
                if (position == 0) {
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("Люди");
                }

                Picasso.get()
                        .load(users.get(position).getPhoto100())
                        .into(holder.imageView);

                holder.name.setText(users.get(position).getFirstName() + " " + users.get(position).getLastName());

                setItemRemove(holder.remove, users.get(position).getId().toString(), position);
                setItemClick(holder.clickabeLayout, users.get(position).getId().toString());
            } else {
                if (position - users.size() == 0) {
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("Сообщества");
                }

                Picasso.get()
                        .load(groups.get(position - users.size()).getPhoto100())
                        .into(holder.imageView);

                holder.name.setText(groups.get(position - users.size()).getName());

                // The "-" prefix lets onRemove and ClickUser tell a group id from a user id.
                setItemRemove(holder.remove, "-" + groups.get(position - users.size()).getId().toString(), position);
                setItemClick(holder.clickabeLayout, "-" + groups.get(position - users.size()).getId().toString());
            }

            holder.remove.setVisibility(View.VISIBLE);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.share_item_friends, parent, false);

            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public int getItemCount() {
            return users.size() + groups.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView name;
            private ImageView remove;
            private RelativeLayout typeLayout;
            private TextView typeTv;
            private LinearLayout clickabeLayout;

            public ViewHolder(View v) {
                super(v);
                imageView = v.findViewById(R.id.image);
                name = v.findViewById(R.id.text_comment);
                remove = v.findViewById(R.id.user_remove);
                typeLayout = v.findViewById(R.id.type_layout);
                typeTv = v.findViewById(R.id.type_tv);
                clickabeLayout = v.findViewById(R.id.layout);
            }
        }

        /**
         * The bound position is captured in the listener. onRemove sends the request first, and
         * then the row is dropped locally without waiting for the response. For example, with 2
         * users and position 3, groups.remove(1) runs and then removeItem(3, 4).
         */
        private void setItemRemove(View view, String id, int position) {
            view.setOnClickListener(view1 -> {
                itemClick.onRemove(id);
                if (position < users.size()) {
                    users.remove(position);
                    removeItem(position, users.size() + groups.size());
                } else {
                    groups.remove(position - users.size());
                    removeItem(position, users.size() + groups.size());
                }
            });
        }

        private void setItemClick(View view, String id) {
            view.setOnClickListener(v -> {
                itemClick.onClick(id);
            });
        }

        private void removeItem(int position, int size) {
            notifyItemRemoved(position);
            // Rebinding the following rows refreshes their captured positions and their header
            // visibility after the shift.
            notifyItemRangeChanged(position, size);
        }
    }

    /**
     * isUser picks the request parameter name. The onComplete body is empty, so the response is
     * not read.
     */
    private void deleteBan(String id, boolean isUser) {

        String idPr;

        if (isUser)
            idPr = "user_ids";
        else
            idPr = "group_ids";


        VKRequest request = new VKRequest("newsfeed.deleteBan",
                VKParameters.from(idPr, id));

        request.executeWithListener(new VKRequest.VKRequestListener() {

            @Override
            public void onComplete(VKResponse response) {

            }
        });

        registerSubscription(request);
    }

    private void getData() {
        VKRequest request = new VKRequest("newsfeed.getBanned",
                VKParameters.from("extended", 1, "fields", "photo_100"));

        request.executeWithListener(new VKRequest.VKRequestListener() {

            @Override
            public void onComplete(VKResponse response) {
                try {
                    // Resetting to null makes a missing key produce an empty list, through the
                    // null check in parseGroups and parseUsers.
                    jsonArrayGroups = null;
                    jsonArrayUsers = null;
                    if (!response.json.getJSONObject("response").isNull("groups"))
                        jsonArrayGroups = response.json.getJSONObject("response").getJSONArray("groups");

                    if (!response.json.getJSONObject("response").isNull("profiles"))
                        jsonArrayUsers = response.json.getJSONObject("response").getJSONArray("profiles");

                    // Single.just(1) only triggers the chain. observeOn(mainThread) comes before
                    // both map steps, so parsing and setData run on the main thread. Groups are
                    // stored in the first map and users in subscribe, and errors go to Timber.
                    registerSubscription(Single.just(1)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(integer -> parseGroups(jsonArrayGroups))
                            .map(groups -> {
                                NewsFilterActivity.this.groups = groups;
                                return parseUsers(jsonArrayUsers);
                            })
                            .subscribe(users -> {
                                NewsFilterActivity.this.users = users;
                                setData(NewsFilterActivity.this.users, NewsFilterActivity.this.groups);
                            }, Timber::e)
                    );
                } catch (JSONException e) {
                    Timber.e(e);
                }

                // Runs whether or not the JSON read above threw.
                hidePB();
            }
        });

        registerSubscription(request);
    }

    /**
     * Each element is turned back into a string and deserialized with Gson into a Group. An
     * element that is not a JSON object is logged and skipped. A null array gives an empty list.
     */
    private ArrayList<Group> parseGroups(JSONArray array) {
        ArrayList<Group> groups = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = array.getJSONObject(i);
                    Group group = new Gson().fromJson(jsonObject.toString(), Group.class);
                    groups.add(group);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        }

        return groups;
    }

    /**
     * Same scheme as parseGroups but produces User objects from the profiles array.
     */
    private ArrayList<User> parseUsers(JSONArray array) {
        ArrayList<User> users = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = array.getJSONObject(i);
                    User user = new Gson().fromJson(jsonObject.toString(), User.class);
                    users.add(user);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        }

        return users;
    }

    private void setData(ArrayList<User> users, ArrayList<Group> groups) {
        // With zero users and zero groups the empty-state text is shown, and the adapter still
        // receives the empty lists.
        if (users.size() + groups.size() == 0) {
            showNoOrderText();
        }

        adapter.setData(users, groups);
    }

    private void showPB() {
        progeressBar.setVisibility(View.VISIBLE);
    }

    private void hidePB() {
        progeressBar.setVisibility(View.GONE);
    }

    private void showNoOrderText() {
        noOrderText.setVisibility(View.VISIBLE);
    }

    /**
     * Ids are strings, and group ids carry a leading "-" (see onRemove).
     */
    private interface ItemClick {
        void onClick(String id);

        void onRemove(String id);
    }
}
