/*
 * Shows the user's communities in a paged RecyclerView and switches to a search mode driven by the
 * options-menu SearchView. getData calls execute.groups_get with the owner id and admin filter,
 * stores the three counters in GroupsPagerData and passes the parsed groups to addData: offset 0
 * replaces the list and keeps it in usersOld, later pages append. getSearch calls groups.search
 * and, on its first page, puts matching entries from usersOld first and drops any server result
 * whose id is already in usersOld. The scroll listener picks between the two by whether q is
 * empty, and GroupsData carries the shared search flag and the admin-filter listener.
 */
package com.application.vfeed.section.communities;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.activity.ProgressBarFragment;
import com.application.vfeed.model.User;
import com.application.vfeed.share_controller.Transliteration;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.ParseData;
import com.application.vfeed.utils.SharedHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class GroupsAllFragment extends ProgressBarFragment {
    private GroupsAdapter adapter;
    private RecyclerView recyclerView;
    private View view;
    /**
     * Read from SharedHelper in onCreateView; getData overwrites it with
     * GroupsPagerFragment.ownerId whenever that is non-empty, and the field then keeps the
     * override.
     */
    private String ownerId;
    /**
     * Current search text. Empty means list mode, which onLoadMore uses to choose between getData
     * and getSearch, and getSearch compares it against its captured query to drop stale responses.
     */
    private String q = "";
    /**
     * Groups loaded by getData, replaced on offset 0 and extended on later pages. getSearch
     * filters it locally and uses its ids to skip duplicates from the server.
     */
    private ArrayList<User> usersOld = new ArrayList<>();
    /**
     * Sent as filter_admin: "" for every group, "admin" after a type 1 change from GroupsData.
     */
    private String filterAdmin = "";
    /**
     * Server position after the last groups.search page, used as the offset of the next page.
     */
    private int searchOffset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The search menu exists only while options are enabled; onPause turns them off and
        // onResume turns them back on.
        setHasOptionsMenu(true);
        // Starts with the shared search flag cleared; onQueryTextChange sets it again.
        GroupsData.setSearch(false);
        view = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, view);

        ownerId = SharedHelper.getString("ownerId", "");
        initUI();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupsData.setSearch(false);
        try {
            // Removes the drawable and text from the custom action bar view and hides it. A
            // missing activity, action bar or custom view throws NullPointerException, which is
            // only logged.
            TextView actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.all_photo_button);
            actionBar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            actionBar.setText("");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    // Инициализация view компонентов и установка слушателей
    private void initUI() {
        // getActivity is used below, so nothing is built unless the fragment is attached.
        if (isAdded()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // The events and invites screens pass 1 and 2 to the same adapter.
            adapter = new GroupsAdapter(0);

            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // The next page is requested only past a size threshold: more than 1000 items
                    // in list mode, more than 20 in search mode. In list mode the offset is the
                    // adapter's current count; in search mode it is the server position after the
                    // last search page.
                    if (q.length() == 0) {
                        if (totalItemsCount > 1000) {
                            getData(adapter.getItemCount());
                        }
                    } else if (totalItemsCount > 20) {
                        getSearch(searchOffset);
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    // A positive dy hides the FAB, anything else shows it. The host activity must
                    // be a PlayerBaseActivity or the cast throws.
                    if (dy > 0) {
                        ((PlayerBaseActivity) getActivity()).animateCloseFab();
                    } else {
                        ((PlayerBaseActivity) getActivity()).animateOpenFab();
                    }
                }

            });

            // The progress bar is hidden by addData, which runs on both a parsed response and an
            // error.
            showPb();
            getData(0); // Получение данных
            adapter.setClickListener(user -> new ClickUser(getActivity(), "-" + user.getId())); // Установка слушателя клика по элементу списка

            // GroupsData holds one communities listener, so this replaces any earlier one. Types 0
            // and 1 set the filter and reload from offset 0, which also replaces usersOld; other
            // values are ignored.
            GroupsData.setCommunitiesTypeChangeListener(type -> {
                switch (type) {
                    case 0:
                        filterAdmin = "";
                        getData(0);
                        break;

                    case 1:
                        filterAdmin = "admin";
                        getData(0);
                        break;
                }
            });
        }
    }

    // Получение данных
    private void getData(final int offset) {
        if (!GroupsPagerFragment.ownerId.equals("")) {
            ownerId = GroupsPagerFragment.ownerId;
        }

        // Flat key/value pairs; for offset 40 with no filter: offset "40", user_id ownerId,
        // filter_admin "".
        String[] params = { "offset", String.valueOf(offset), "user_id", ownerId, "filter_admin", filterAdmin};
        new GetDataFromVK().setReqParam("execute.groups_get", params, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                // A missing counter key throws, skipping the counters after it; the catch sits
                // before parsing, so the group list is still shown.
                try {
                    GroupsPagerData.setCountAll(response.json.getJSONObject("response").getJSONObject("groups").getInt("count"));
                    GroupsPagerData.setCountInvites(response.json.getJSONObject("response").getInt("count_invites"));
                    GroupsPagerData.setCountEvents(response.json.getJSONObject("response").getInt("count_events"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
                new ParseData(getActivity(), response).getGroupsList(new ArrayList<>(), (groups, profiles) -> {
                    // First page: replace the adapter data and reset usersOld. Later pages append
                    // to both.
                    if (offset == 0) {
                        addData(true, groups);
                        usersOld = groups;
                    } else {
                        addData(false, groups);
                        usersOld.addAll(groups);
                    }
                });
            }

            @Override
            public void onErrorResponse(String message) {
                // Appending an empty list still hides the progress bar and shows the empty text
                // when nothing is loaded.
                addData(false, new ArrayList<>());
            }
        });
    }

    // Поиск
    private void getSearch(final int offset) {
        // Captured so onComplete can tell whether the text changed while the request was running.
        final String query = q;
        // Pages of 20, the same size as the search threshold in onLoadMore.
        VKRequest vkRequest = new VKRequest("groups.search", VKParameters.from("q", q, "offset", offset, "count", 20));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Each keystroke starts a new search, so a response for older text is discarded
                // without touching the list.
                if (!query.equals(q)) return;
                try {
                    ArrayList<User> users = new ArrayList<>();
                    // Only the first page adds local matches: a group's name, lowercased, must
                    // contain the query either as typed or transliterated.
                    if (offset == 0) {
                        for (int i = 0; i < usersOld.size(); i++) {
                            if (usersOld.get(i).getFirstName().toLowerCase().contains(q.toLowerCase())
                                    || usersOld.get(i).getFirstName().toLowerCase().contains(new Transliteration().with(q.toLowerCase()))) {
                                users.add(usersOld.get(i));
                            }
                        }
                    }

                    JSONArray jsFriends = response.json.getJSONObject("response").getJSONArray("items");
                    // Counts every returned item, including skipped duplicates, so the next page
                    // starts after them: offset 0 with 20 items gives 20.
                    searchOffset = offset + jsFriends.length();

                    for (int j = 0; j < jsFriends.length(); j++) {
                        boolean add = true;
                        // Any server item whose id is already in usersOld is skipped, so a joined
                        // group shows at most once.
                        for (int i = 0; i < usersOld.size(); i++) {
                            if (jsFriends.getJSONObject(j).getString("id").equals(usersOld.get(i).getId())) {
                                add = false;
                                break;
                            }
                        }

                        if (add) {
                            users.add(new User());
                            users.get(users.size() - 1).setPhoto100(jsFriends.getJSONObject(j).getString("photo_100"));

                            users.get(users.size() - 1).setFirstName(jsFriends.getJSONObject(j).getString("name"));

                            users.get(users.size() - 1).setId(jsFriends.getJSONObject(j).getString("id"));

                            users.get(users.size() - 1).setTypeGroup(jsFriends.getJSONObject(j).getString("type"));

                            // is_closed and start_date are optional; isNull is true when the key
                            // is missing or null, and the field is then left unset.
                            if (!jsFriends.getJSONObject(j).isNull("is_closed"))
                                users.get(users.size() - 1).setIsClosedGroup(jsFriends.getJSONObject(j).getString("is_closed"));

                            if (!jsFriends.getJSONObject(j).isNull("start_date"))
                                users.get(users.size() - 1).setStartDate(jsFriends.getJSONObject(j).getLong("start_date"));
                        }
                    }

                    // The first page replaces the list, so results for earlier text are cleared.
                    if (offset == 0) {
                        addData(true, users);
                    } else {
                        addData(false, users);
                    }
                } catch (JSONException e) {
                    // A parse error leaves the list unchanged and does not hide the progress bar.
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError err) {
                if (!isAdded()) return;
                // When the error text contains "code: 6", the same page is requested again after
                // one second. This repeats while the fragment stays attached, with no retry limit.
                if (err.toString().contains("code: 6")) {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> getSearch(offset), 1000L);
                }
                super.onError(err);
            }
        });
        registerSubscription(vkRequest);
    }

    // Добавление данных
    private void addData(boolean setData, ArrayList<User> users) {
        // Shared end point of both loaders; the empty text follows the adapter's total count, not
        // the size of this page.
        hidePb();
        if (setData) {
            adapter.setData(users);
        } else {
            adapter.addData(users);
        }

        if (adapter.getItemCount() == 0) {
            view.findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.noOrdersText).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // Inflated with the activity's menu inflater rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.search, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }

        searchView.setIconifiedByDefault(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every text change reloads. Empty text returns to the full list from offset 0,
                // otherwise search starts again at offset 0.
                GroupsData.setSearch(true);
                q = query;
                if (query.length() == 0) {
                    getData(0);
                } else {
                    getSearch(0);
                }
                return false;
            }
        });

        // Returning true overrides the SearchView's own close handling. Only the flag is cleared;
        // q keeps its value.
        searchView.setOnCloseListener(() -> {
            GroupsData.setSearch(false);
            return true;
        });

        // Hides the custom action bar view. Returning true consumes the touch, so the SearchView
        // does not handle it.
        searchView.setOnTouchListener((v, event) -> {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }
}
