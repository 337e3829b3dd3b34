/*
 * Shows the friend requests the current user has sent, fetched by friends.getRequests with out set
 * to 1, as a searchable list. getData reads ids and request messages from that call, then resolves
 * them through users.get into User objects with photo, name and location. It passes the list to
 * init's Result callback, which hides the spinner, fills a SetFriendsAdapter and stores a copy in
 * usersResult. The options-menu search view filters that stored copy on every keystroke. A
 * rate-limit-style error restarts the whole chain after a short delay while the fragment is still
 * attached.
 */
package com.application.vfeed.section.friends;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.model.User;
import com.application.vfeed.share_controller.Search;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FragmwntFriendsMyRequests extends BaseFragment {

    /**
     * Inflated root view; the search listener reuses it to rebuild the list.
     */
    private View v;
    /**
     * Snapshot of the last loaded users and the only source for search filtering; it is empty
     * until the first load completes.
     */
    private ArrayList<User> usersResult = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // No parent is passed to inflate, so the root's layout params are not resolved against the
        // container.
        v = inflater.inflate(R.layout.fragment_friend_list, null);
        init(v);
        return v;

    }

    /**
     * Delivery point for getData's parsed users; an empty list signals that no ids came back or
     * that users.get could not be parsed.
     */
    private interface Result {
        void onSuccess(ArrayList<User> users);
    }

    private void init(final View v) {
        // On each finished load, hides the spinner, shows the empty-list text for zero users, and
        // copies the users for searching.
        Result r = users -> {
            setProgressBar(v, users.size());
            new SetFriendsAdapter(getActivity(), v, false, true, true, users);
            usersResult = new ArrayList<>(users);
        };
        // Only offset 0 is ever requested, so at most 1000 outgoing requests are listed; retries
        // keep that offset.
        getData(0, r);
    }

    private void getData(final int offset, final Result result) {
        final VKParameters p = VKParameters.from(VKApiConst.COUNT, 1000, VKApiConst.OFFSET,
                offset, VKApiConst.EXTENDED, 1, "out", 1);

        VKRequest vkr = new VKRequest("friends.getRequests", p);

        vkr.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse er) {

                String ids = "";
                final ArrayList<String> description = new ArrayList<>();
                try {
                    // With extended set, the response is an object whose items carry user_id and
                    // an optional message. The ids are joined with a trailing comma, as in "3,9,",
                    // and description stores one entry per item, null when there is no message.
                    if (er.json.get("response") instanceof JSONObject) {
                        JSONArray ar = er.json.getJSONObject("response").getJSONArray("items");
                        for (int i = 0; i < ar.length(); ++i) {
                            if (!ar.getJSONObject(i).isNull("user_id"))
                                ids += ar.getJSONObject(i).getString("user_id") + ",";
                            if (!ar.getJSONObject(i).isNull("message"))
                                description.add(ar.getJSONObject(i).getString("message"));
                            else
                                description.add(null);
                        }
                    } else {
                        // A bare JSON array of ids is turned into an id list by cutting off its
                        // first and last character, so [3,9] becomes 3,9. No descriptions are
                        // collected here.
                        ids = er.json.get("response").toString().substring(1, er.json.get("response").toString().length() - 1);
                    }

                    // With no ids, users.get is skipped and an empty list is delivered, which
                    // shows the empty-list text.
                    if (ids.length() > 0) {

                        // All ids go to users.get in one request, together with the photo, online
                        // and location fields.
                        VKParameters vkp1 = VKParameters.from("user_ids", ids, "fields", "photo_100,online,city,country");

                        VKRequest vkr1 = new VKRequest("users.get", vkp1);

                        vkr1.executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse er1) {
                                JSONArray ar;
                                try {
                                    ar = er1.json.getJSONArray("response");
                                    ArrayList<User> items = new ArrayList<>();
                                    String cityTitle;
                                    for (int i = 0; i < ar.length(); ++i) {
                                        items.add(new User());
                                        items.get(items.size() - 1).setPhoto100(ar.getJSONObject(i).getString("photo_100"));
                                        items.get(items.size() - 1).setFirstName(ar.getJSONObject(i).getString("first_name"));
                                        items.get(items.size() - 1).setLastName(ar.getJSONObject(i).getString("last_name"));
                                        items.get(items.size() - 1).setId(ar.getJSONObject(i).getString("id"));

                                        // Descriptions are read by the index of the User just
                                        // added, which relies on users.get keeping the order of
                                        // the ids.
                                        if (description.size() > 0)
                                            items.get(items.size() - 1).setDescription(description.get(items.size() - 1));

                                        // The location joins country and city with ", " only when
                                        // both are present; with only one, that title stands
                                        // alone, and with neither it stays "".
                                        cityTitle = "";

                                        if (!ar.getJSONObject(i).isNull("country"))
                                            cityTitle += ar.getJSONObject(i).getJSONObject("country").getString("title");
                                        if (!ar.getJSONObject(i).isNull("city"))
                                            cityTitle += (cityTitle.isEmpty() ? "" : ", ") + ar.getJSONObject(i).getJSONObject("city").getString("title");

                                        items.get(items.size() - 1).setCityTitle(cityTitle);
                                    }
                                    result.onSuccess(items);
                                } catch (JSONException e) {
                                    Timber.e(e);
                                    // On a parse error the failure is logged and an empty list is
                                    // delivered, so the spinner is still hidden.
                                    result.onSuccess(new ArrayList<>());
                                }
                            }

                            @Override
                            public void onError(VKError error) {
                                // Only an attached fragment retries. An error whose text contains
                                // "code: 6" reruns the full chain from friends.getRequests after
                                // 1000 ms, and the base listener still handles the error.
                                if (isAdded()) {
                                    if (error.toString().contains("code: 6"))
                                        new Handler().postDelayed(() -> getData(offset, result), 1000);
                                    super.onError(error);
                                }
                            }
                        });
                        registerSubscription(vkr1);
                    } else {
                        result.onSuccess(new ArrayList<>());
                    }
                } catch (JSONException e) {
                    // If the first response cannot be parsed, the error is only logged and result
                    // is never called, leaving the spinner on screen.
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                if (isAdded()) {
                    // Same retry check as the users.get listener, with a shorter 500 ms delay.
                    if (error.toString().contains("code: 6"))
                        new Handler().postDelayed(() -> getData(offset, result), 500);
                    super.onError(error);
                }
            }
        });

        registerSubscription(vkr);
    }

    /**
     * Hides the spinner and reveals the empty-list text only when wallSize is 0.
     */
    private void setProgressBar(@NonNull View v, int wallSize) {
        v.findViewById(R.id.pb).setVisibility(View.GONE);
        if (wallSize == 0) {
            View t = v.findViewById(R.id.noOrdersText);
            t.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The search menu is inflated through the activity's inflater, not the inflater parameter.
        getActivity().getMenuInflater().inflate(R.menu.search, menu);

        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // Searchable info is set only when the search service is available.
        if (null != searchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        searchView.setIconifiedByDefault(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submission is not handled here; returning false lets SearchView act as it normally
            // does.
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            public boolean onQueryTextChange(String newText) {
                // Each query change replaces the adapter: empty text shows all of usersResult, and
                // any other text shows Search's filtered subset.
                if (usersResult != null)
                    if (newText.equals(""))
                        new SetFriendsAdapter(getActivity(), v, false, true, true, usersResult);
                    else
                        new SetFriendsAdapter(getActivity(), v, true, true, true, new Search().search(false, usersResult, newText));

                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button finishes the hosting activity.
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
