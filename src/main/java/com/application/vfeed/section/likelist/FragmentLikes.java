/*
 * Shows the users who liked an item, loaded in one server call and shown in a list through
 * SetLikesAdapter. onCreateView inflates the list layout and calls init. init sends the item
 * coordinates from LikesData to getData, with friends_only "0" and filter "likes". getData runs a
 * VK execute request asynchronously, turns each response entry into a User and returns the list
 * through the private Result callback, which hides the progress bar and binds the rows.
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

public class FragmentLikes extends BaseFragment {

    private View v;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        v = inflater.inflate(R.layout.fragment_friend_list, null);
        init(v);

        return v;
    }

    private void init(View view) {
        // The lambda runs only after a successful parse; on a JSONException nothing is bound and
        // the progress bar stays visible.
        getData(LikesData.getType(), LikesData.getOwnerId(), LikesData.getItemId(), "0", "likes", users -> {
            setProgressBar(view, users.size());
            new SetLikesAdapter(getActivity(), view, false, false, users);
        });
    }

    private interface Result {
        void onSuccess(ArrayList<User> users);
    }

    private void getData(String type, String ownerId, String itemId, String friendsOnly, String filter, Result result) {
        // The same execute method serves all three tabs; only friends_only and filter differ
        // between the fragments.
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
                    JSONArray jsonArray = response.json.getJSONArray("response");
                    // Each User is added at index i before its fields are set, so users.get(i)
                    // always refers to the object created for the current entry.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        users.add(new User());
                        users.get(i).setId((jsonArray.getJSONObject(i).getString("id")));
                        users.get(i).setFirstName(jsonArray.getJSONObject(i).getString("first_name"));
                        users.get(i).setLastName(jsonArray.getJSONObject(i).getString("last_name"));
                        users.get(i).setPhoto100(jsonArray.getJSONObject(i).getString("photo_100"));
                        users.get(i).setOnline(jsonArray.getJSONObject(i).getString("online"));
                        // isNull is true for both a missing key and a JSON null, so onlineMobile
                        // stays unset and the adapter treats the user as not on mobile.
                        if (!jsonArray.getJSONObject(i).isNull("online_mobile"))
                            users.get(i).setOnlineMobile(jsonArray.getJSONObject(i).getString("online_mobile"));
                    }
                    result.onSuccess(users);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
        registerSubscription(requestVK);
    }

    private void setProgressBar(View view, int size){
        view.findViewById(R.id.pb).setVisibility(View.GONE);
        // For an empty result the progress bar goes away, noOrdersText appears and an empty
        // adapter is still attached.
        if(size == 0)
            view.findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow finishes the whole hosting activity, not just this page.
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
