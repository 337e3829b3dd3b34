/*
 * Shows a paged list of one user's subscriptions, fetched from the VK API method
 * users.getSubscriptions twenty at a time. initUI connects the RecyclerView, a GroupsAdapter and
 * an endless scroll listener, then loads offset 0. Later pages use the adapter's current item
 * count as the offset. Each response is parsed into User objects; the first page replaces the
 * adapter's contents and later pages are appended. Every request is handed to registerSubscription
 * from the progress bar base fragment.
 */
package com.application.vfeed.section.communities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.ProgressBarFragment;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class SubscriptionsFragment extends ProgressBarFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private View view;
    private GroupsAdapter adapter;
    private String ownerId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("Подписки");
        Bundle arguments = getArguments();
        // The "id" argument becomes the user_id of every request made by this fragment.
        ownerId = arguments.getString("id");
        view = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        LinearLayoutManager LayoutManager = new LinearLayoutManager(getActivity());
        GroupsAdapter adapter = new GroupsAdapter(0);

        recyclerView.setLayoutManager(LayoutManager);
        recyclerView.setAdapter(adapter);
        // Kept in a field so the scroll listener can read the current item count when it asks for
        // more.
        this.adapter = adapter;
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(LayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // More is loaded once 20 or more items are shown, and the offset is the current
                // item count. For example, 40 items request offset 40.
                if(totalItemsCount >= 20) {
                    getData(SubscriptionsFragment.this.adapter.getItemCount());
                }
            }
        });

        // The progress bar stays visible until a parsed page arrives, parsing fails, or a
        // non-retried error occurs.
        showPb();
        getData(0);
        // The click hands ClickUser the item id with a "-" prefix, so id 123 becomes "-123".
        adapter.setClickListener(user -> new ClickUser(getActivity(), "-" + user.getId()));
    }

    private void getData(int numberPage){
        // numberPage is an item offset, not a page index, and each request asks for at most 20
        // items from that offset.
        final String REQUEST ="users.getSubscriptions";

        VKRequest request = new VKRequest(REQUEST, VKParameters.from(
                "user_id", ownerId,
                "extended", "1",
                VKApiConst.COUNT, 20,
                VKApiConst.OFFSET, numberPage,
                "fields", "start_date"));

        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                ArrayList<User> users = new ArrayList<>();
                try {
                    // When "items" is null, nothing is added and hidePb is not reached on this
                    // path.
                    if(!response.json.getJSONObject("response").isNull("items")) {
                        final JSONArray array = response.json.getJSONObject("response").getJSONArray("items");
                        for (int i = 0; i < array.length(); i++) {
                            users.add(new User());
                            users.get(users.size() - 1).setPhoto100(array.getJSONObject(i).getString("photo_100"));
                            // Entries with a "name" key use it directly. Other entries join
                            // first_name and last_name with a space, for example "Ann Lee", and
                            // optString yields an empty part when a key is missing.
                            users.get(users.size() - 1).setFirstName(array.getJSONObject(i).has("name")
                                    ? array.getJSONObject(i).getString("name")
                                    : array.getJSONObject(i).optString("first_name") + " " + array.getJSONObject(i).optString("last_name"));
                            users.get(users.size() - 1).setId(array.getJSONObject(i).getString("id"));
                            users.get(users.size() - 1).setTypeGroup(array.getJSONObject(i).getString("type"));
                            // is_closed and start_date are optional and stay unset when absent or
                            // null.
                            if(!array.getJSONObject(i).isNull("is_closed")) {
                                users.get(users.size() - 1).setIsClosedGroup(array.getJSONObject(i).getString("is_closed"));
                            }
                            if(!array.getJSONObject(i).isNull("start_date")) {
                                users.get(users.size() - 1).setStartDate(array.getJSONObject(i).getLong("start_date"));
                            }
                        }

                        // Offset 0 replaces the whole list, and any other offset appends to it.
                        if(numberPage == 0) {
                            setData(users);
                        }else {
                            addData(users);
                        }
                        hidePb();
                    }
                } catch (JSONException e) {
                    // A missing required key such as photo_100, id or type throws here. The whole
                    // batch is then dropped and only the progress bar is hidden.
                    Timber.e(e);
                    hidePb();
                }
            }

            @Override
            public void onError(VKError error) {
                // Retry after a "too many requests" error
                if(error.toString().contains("code: 6")){
                    // The same offset is requested again after 1000 ms, and this repeats for as
                    // long as the error text keeps matching.
                    new Handler().postDelayed(() -> getData(numberPage), 1000);
                } else {
                    hidePb();
                }
                // The listener's base onError runs in both branches.
                super.onError(error);
            }
        });
        registerSubscription(request);
    }

    private void setData(ArrayList<User> users) {
        adapter.setData(users);
    }

    private void addData(ArrayList<User> users){
        adapter.addData(users);
    }
}
