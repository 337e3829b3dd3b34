/*
 * Loads a list of users for a friends screen through two chained VK API calls and shows it with a
 * search filter. getData first calls friends.getRequests, or friends.getMutual when FriendsData
 * holds an owner id, and collects user ids plus any request messages. It then calls users.get for
 * names, photos and location. The parsed users reach init's Result callback, which hides the
 * progress bar, builds a SetFriendsAdapter over the view and copies the list into usersResult. The
 * search box in the options menu rebuilds the adapter from that copy on each text change, so it
 * only ever filters what the last load delivered.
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

public class FragmentFriendsRequests extends BaseFragment {

    /**
     * Root view inflated in onCreateView; the search listener rebuilds the adapter inside this
     * same view.
     */
    private View v;
    /**
     * Copy of the users from the last finished load; it starts empty, so typing before loading
     * ends filters an empty list.
     */
    private ArrayList<User> usersResult = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // Inflated with no parent, so the layout's root layout params are not resolved against the
        // container.
        v = inflater.inflate(R.layout.fragment_friend_list, null);
        init(v);
        return v;

    }

    /**
     * Callback through which getData hands back parsed users; it receives an empty list when no
     * ids come back or the users.get response fails to parse.
     */
    private interface Result{
        void onSuccess(ArrayList<User> users);
    }

    private void init(View v) {
        // Runs once per completed load: hides the spinner, shows the empty text for zero users,
        // and keeps a copy of the list for searching.
        Result r = users -> {
            setProgressBar(v, users.size());
            new SetFriendsAdapter(getActivity(), v, false, true, false, users);
            usersResult = new ArrayList<>(users);
        };
        // Loading always starts at offset 0 with a count of 1000, so only that one page is
        // requested; retries reuse the same offset.
        getData(0, r);
    }

    private void getData(final int offset, final Result result) {
        String method = "friends.getRequests";

        // A non-null owner id switches to mutual friends with that user, sent as target_uid below;
        // otherwise incoming requests are loaded and target_uid carries null.
        if (FriendsData.getOwnerId() != null)
            method = "friends.getMutual";

        VKParameters p = VKParameters.from(VKApiConst.COUNT, 1000, VKApiConst.OFFSET, offset, VKApiConst.EXTENDED, 1, "target_uid", FriendsData.getOwnerId());

        VKRequest vkr = new VKRequest(method, p);

        vkr.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse er) {
                String ids = "";
                final ArrayList<String> description = new ArrayList<>();
                try {
                    // An object response holds items, each with a user_id and maybe a message. The
                    // ids become a comma-joined list with a trailing comma, for example "5,7,".
                    // description gets one entry per item, null when there is no message.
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
                        // Otherwise the response is a plain JSON array of ids, and its text minus
                        // the brackets becomes the id list: [5,7] gives 5,7. description stays
                        // empty in this case.
                        ids = er.json.get("response").toString().substring(1, er.json.get("response").toString().length() - 1);
                    }
                    // An empty id list skips users.get and reports an empty result, which shows
                    // the empty-list text.
                    if (ids.length() > 0) {

                        // A second call fetches display fields for every collected id in one
                        // request.
                        VKParameters vkp = VKParameters.from("user_ids", ids, "fields", "photo_100,online,city,country");

                        VKRequest vkr1 = new VKRequest("users.get", vkp);

                        vkr1.executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse er) {

                                JSONArray ar;
                                try {
                                    ar = er.json.getJSONArray("response");
                                    ArrayList<User> items = new ArrayList<>();
                                    String cityTitle;
                                    for (int i = 0; i < ar.length(); ++i) {
                                        items.add(new User());
                                        items.get(items.size() - 1).setPhoto100(ar.getJSONObject(i).getString("photo_100"));
                                        items.get(items.size() - 1).setFirstName(ar.getJSONObject(i).getString("first_name"));
                                        items.get(items.size() - 1).setLastName(ar.getJSONObject(i).getString("last_name"));
                                        items.get(items.size() - 1).setId(ar.getJSONObject(i).getString("id"));

                                        // Messages are matched by position, which relies on
                                        // users.get returning users in id order; in the
                                        // plain-array case description is empty, so no description
                                        // is set.
                                        if (description.size() > 0)
                                            items.get(items.size() - 1).setDescription(description.get(items.size() - 1));

                                        // The location is built as country, then city after ", "
                                        // only if a country was added, for example "X, Y" or just
                                        // "Y". When both are absent it stays "".
                                        cityTitle = "";

                                        if (!ar.getJSONObject(i).isNull("country"))
                                            cityTitle += ar.getJSONObject(i).getJSONObject("country").getString("title");
                                        if (!ar.getJSONObject(i).isNull("city"))
                                            cityTitle += (cityTitle.isEmpty() ? "" : ", ") + ar.getJSONObject(i).getJSONObject("city").getString("title");

                                        items.get(items.size() - 1).setCityTitle(cityTitle);
                                    }

                                    result.onSuccess(items);

                                } catch (JSONException e) {
                                    // A malformed users.get response is logged and reported as an
                                    // empty list, so the spinner still goes away.
                                    Timber.e(e);
                                    result.onSuccess(new ArrayList<>());
                                }
                            }

                            @Override
                            public void onError(VKError error) {
                                // The isAdded check stops a detached fragment from scheduling
                                // retries. When the error text contains "code: 6", the whole chain
                                // restarts from the first request after one second. The base
                                // listener's handling runs as well.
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
                    // A parse failure of the first response is only logged; result is never
                    // called, so the progress bar stays visible.
                    Timber.e(e);
                }

            }

            @Override
            public void onError(VKError error) {
                if (isAdded()) {
                    // Same retry rule as for users.get, but with a 500 ms delay.
                    if (error.toString().contains("code: 6"))
                        new Handler().postDelayed(() -> getData(offset, result), 500);
                    super.onError(error);
                }
            }
        });
        registerSubscription(vkr);
    }

    /**
     * Hides the spinner and, only when wallSize is 0, reveals the empty-list text.
     */
    private void setProgressBar(@NonNull View v, int wallSize){
        v.findViewById(R.id.pb).setVisibility(View.GONE);
        if (wallSize == 0) {
            View t = v.findViewById(R.id.noOrdersText);
            t.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Inflates the search menu with the activity's inflater rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.search, menu);

        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // Searchable info is attached only when the search service is available.
        if (null != searchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        searchView.setIconifiedByDefault(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to SearchView's default behavior.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change builds a new SetFriendsAdapter. An empty query restores the
                // full usersResult list, and any other text shows Search's filtered subset of it.
                if (usersResult != null)
                    if (newText.equals(""))
                        new SetFriendsAdapter(getActivity(), v, false, true, false, usersResult);
                    else
                        new SetFriendsAdapter(getActivity(), v, true, true, false, new Search().search(false, usersResult, newText));

                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button closes the hosting activity instead of returning to an earlier
                // fragment.
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
