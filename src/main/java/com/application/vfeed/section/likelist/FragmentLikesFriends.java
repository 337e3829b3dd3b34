/*
 * Shows only the user's friends among those who liked an item. It follows the same path as the
 * other list tabs: onCreateView calls init, and init passes the LikesData item coordinates to
 * getData with friends_only "1" and filter "likes". The parsed users come back through the private
 * Result callback, which clears the progress bar, shows the empty text for zero users and binds
 * SetLikesAdapter.
 */
package com.application.vfeed.section.likelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.model.User;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class FragmentLikesFriends extends BaseFragment {

    private View v;

    private interface Result {
        void onSuccess(ArrayList<User> users);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The layout is inflated with a null parent, so no container layout params apply; the same
        // list layout is used by all three tabs.
        v = inflater.inflate(R.layout.fragment_friend_list, null);
        init(v);

        return v;
    }

    private void init(View view) {
        // The "1" in friends_only is what separates this tab from the plain likes tab, which sends
        // "0".
        getData(LikesData.getType(), LikesData.getOwnerId(), LikesData.getItemId(), "1", "likes", users -> {
            setProgressBar(view, users.size());
            new SetLikesAdapter(getActivity(), view, false, false, users);
        });
    }

    private void getData(String type, String ownerId, String itemId, String friendsOnly, String filter, Result result) {
        VKRequest requestVK = new VKRequest("execute.likes_getWIthPhotos", VKParameters.from(
                "type", type,
                "owner_id", ownerId,
                "item_id", itemId,
                "friends_only", friendsOnly,
                "filter", filter));

        requestVK.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    ArrayList<User> users = new ArrayList<>();
                    // A response without a "response" array throws JSONException, which is only
                    // logged, so the callback never fires.
                    JSONArray jsonArray = response.json.getJSONArray("response");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        users.add(new User());
                        users.get(i).setId((jsonArray.getJSONObject(i).getString("id")));
                        users.get(i).setFirstName(jsonArray.getJSONObject(i).getString("first_name"));
                        users.get(i).setLastName(jsonArray.getJSONObject(i).getString("last_name"));
                        users.get(i).setPhoto100(jsonArray.getJSONObject(i).getString("photo_100"));
                        users.get(i).setOnline(jsonArray.getJSONObject(i).getString("online"));
                        // online_mobile is read only when present and non-null; online is read
                        // unconditionally and so must be in every entry.
                        if (!jsonArray.getJSONObject(i).isNull("online_mobile"))
                            users.get(i).setOnlineMobile(jsonArray.getJSONObject(i).getString("online_mobile"));
                    }
                    result.onSuccess(users);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
        // The request is already running when it is handed to BaseFragment's registerSubscription.
        registerSubscription(requestVK);
    }

    private void setProgressBar(View view, int size){
        view.findViewById(R.id.pb).setVisibility(View.GONE);
        // Zero users shows the noOrdersText view in place of the list.
        if(size == 0)
            view.findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
