/*
 * Lists pending community invitations and lets the user join or leave each community. setAdapter
 * runs on every resume: it builds a fresh adapter and scroll listener, loads offset 0, and
 * connects the row buttons to groups.join or groups.leave. getData requests execute.groups_get
 * with type "2", updates the invites counter and builds one User per invite. Member counts come
 * from matching ids in groups_info, and inviter names from matching ids in profiles. After a
 * successful join or leave, updateCounters requests execute.groups_get again only to refresh the
 * three counters in GroupsPagerData.
 */
package com.application.vfeed.section.communities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.GetDataFromVK;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class GroupsInvitesFragment extends BaseFragment {
    private GroupsAdapter adapter;
    private RecyclerView recyclerView;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recycler_view, container, false);
        // Starts with the shared search flag cleared.
        GroupsData.setSearch(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so earlier rows are discarded and the list reloads from offset 0.
        setAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupsData.setSearch(false);
    }

    private void setAdapter() {
        if (isAdded()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            adapter = new GroupsAdapter(2);

            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // setAdapter runs on each resume; clearing first keeps one endless listener per
            // RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // Unlike the other screens, there is no item threshold: every load-more event
                    // requests the page at the adapter's count.
                    getData(adapter.getItemCount());
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    if (dy > 0) {
                        ((PlayerBaseActivity) getActivity()).animateCloseFab();
                    } else {
                        ((PlayerBaseActivity) getActivity()).animateOpenFab();
                    }
                }

            });
            getData(0); // Получение данных
            adapter.setClickListener(user -> new ClickUser(getActivity(), "-" + user.getId()));
            // isMember true sends groups.join, false sends groups.leave. The rows are not changed;
            // on success only the counters are refreshed.
            adapter.setButtonsClickListener((user, isMember) -> {
                String method;

                if (!isMember) {
                    method = "groups.leave";
                } else {
                    method = "groups.join";
                }

                VKRequest vkRequest = new VKRequest(method, VKParameters.from("group_id", user.getId()));
                vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        updateCounters();
                    }
                });
                registerSubscription(vkRequest);
            });
        }
    }

    private void getData(final int offset) {
        // Passes type and offset only; no owner id or page size is sent.
        VKRequest vkRequest = new VKRequest("execute.groups_get", VKParameters.from("type", "2", "offset", offset));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // Set before the items are parsed. If this key or any later required key is
                    // missing, the whole page is dropped and addData is not called.
                    GroupsPagerData.setCountInvites(response.json.getJSONObject("response").getInt("count_invites"));

                    ArrayList<User> users = new ArrayList<>();
                    JSONArray jsFriends = response.json.getJSONObject("response").getJSONObject("invites").getJSONArray("items");

                    JSONArray groupsInfo = new JSONArray();
                    JSONArray profiles = new JSONArray();

                    // Both lookup arrays are read only when there are invites, so an empty page
                    // needs neither key.
                    if (jsFriends.length() > 0) {
                        groupsInfo = response.json.getJSONObject("response").getJSONArray("groups_info");
                        profiles = response.json.getJSONObject("response").getJSONObject("invites").getJSONArray("profiles");
                    }

                    for (int i = 0; i < jsFriends.length(); i++) {
                        users.add(new User());
                        // Every field here is required; a missing one throws and drops the whole
                        // page.
                        users.get(i).setId(jsFriends.getJSONObject(i).getString("id"));
                        users.get(i).setFirstName(jsFriends.getJSONObject(i).getString("name"));
                        users.get(i).setIsClosedGroup(jsFriends.getJSONObject(i).getString("is_closed"));
                        users.get(i).setTypeGroup(jsFriends.getJSONObject(i).getString("type"));
                        users.get(i).setPhoto100(jsFriends.getJSONObject(i).getString("photo_100"));

                        // Linear search by id with the first match used. With no match, the
                        // followers count stays unset.
                        for (int j = 0; j < groupsInfo.length(); j++) {
                            if (jsFriends.getJSONObject(i).getString("id").equals(groupsInfo.getJSONObject(j).getString("id"))) {
                                users.get(i).setFollowersCount(groupsInfo.getJSONObject(j).getString("members_count"));
                                break;
                            }
                        }

                        for (int j = 0; j < profiles.length(); j++) {
                            // Matches invited_by against profile ids and stores first_name, a
                            // space and last_name, plus the inviter's id.
                            if (profiles.getJSONObject(j).getString("id").equals(jsFriends.getJSONObject(i).getString("invited_by"))) {
                                users.get(i).setInvitedBy(profiles.getJSONObject(j).getString("first_name") + " " + profiles.getJSONObject(j).getString("last_name"));
                                users.get(i).setInvitedById(profiles.getJSONObject(j).getString("id"));
                                break;
                            }
                        }
                    }
                    // Always appends, even at offset 0; the adapter is new after each setAdapter,
                    // so the first page lands in an empty list.
                    addData(users);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
        registerSubscription(vkRequest);
    }

    private void addData(ArrayList<User> users) {
        adapter.addData(users);

        // The empty text follows the adapter's total count after the append.
        if (adapter.getItemCount() == 0) {
            view.findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.noOrdersText).setVisibility(View.GONE);
        }
    }

    final void updateCounters() {
        // No parameters are sent; the response is read only for the three counters.
        String[] params = {};
        new GetDataFromVK().setReqParam("execute.groups_get", params, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                try {
                    GroupsPagerData.setCountAll(response.json.getJSONObject("response").getJSONObject("groups").getInt("count"));
                    GroupsPagerData.setCountInvites(response.json.getJSONObject("response").getInt("count_invites"));
                    GroupsPagerData.setCountEvents(response.json.getJSONObject("response").getInt("count_events"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            // Errors are ignored, so the counters keep their earlier values.
            @Override
            public void onErrorResponse(String message) {
            }
        });
    }
}
