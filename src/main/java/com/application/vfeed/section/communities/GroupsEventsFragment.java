/*
 * Lists events in a RecyclerView, with each page sorted by start date, newest first. initUI runs
 * on every resume and rebuilds the adapter and scroll listener. It also registers itself with
 * GroupsPagerData as the update listener and installs a type listener in GroupsData, and onDestroy
 * clears both. getData calls execute.groups_get with type "1", the owner id and the admin filter,
 * then replaces the list at offset 0 or appends later pages.
 */
package com.application.vfeed.section.communities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.ParseData;
import com.application.vfeed.utils.SharedHelper;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.Collections;

public class GroupsEventsFragment extends Fragment {
    private GroupsAdapter adapter;
    private RecyclerView recyclerView;
    private View view;
    private String ownerId;
    private String filterAdmin = "";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recycler_view, container, false);

        ownerId = SharedHelper.getString("ownerId", "");
        // Starts with the shared search flag cleared.
        GroupsData.setSearch(false);

        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so each return to this screen gets a new adapter and reloads from
        // offset 0.
        initUI();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupsData.setSearch(false);
        GroupsPagerData.setUpdateEventsListener(null);
        GroupsData.setEventsTypeChangeListener(null);
    }

    // Инициализация view компонентов и установка слушателей
    private void initUI() {
        if (isAdded()) {
            if (!GroupsPagerFragment.ownerId.equals("")) {
                ownerId = GroupsPagerFragment.ownerId;
            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            adapter = new GroupsAdapter(1);

            recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // initUI runs on each resume and on each GroupsPagerData update. Without this, every
            // run would stack another endless listener and request pages several times.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // A next page is requested only once more than 1000 items are loaded, at an
                    // offset equal to the adapter's item count.
                    if (totalItemsCount > 1000) {
                        getData(adapter.getItemCount(), ownerId);
                    }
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

            getData(0, ownerId); // Получение данных
            adapter.setClickListener(user -> new ClickUser(getActivity(), "-" + user.getId())); // Установка слушателя клика по элементу списка

            // Lets GroupsPagerData trigger a full rebuild and reload of this screen.
            GroupsPagerData.setUpdateEventsListener(this::initUI);

            // Type 0 clears the filter and type 1 sets "admin"; both reload from offset 0 and
            // other values are ignored.
            GroupsData.setEventsTypeChangeListener(type -> {
                switch (type) {
                    case 0:
                        filterAdmin = "";
                        getData(0, ownerId);
                        break;

                    case 1:
                        filterAdmin = "admin";
                        getData(0, ownerId);
                        break;
                }
            });
        }
    }

    // Получение данных
    private void getData(final int offset, String ownerId) {
        String[] params = { "offset", String.valueOf(offset), "type", "1", "user_id", ownerId, "filter_admin", filterAdmin};
        new GetDataFromVK().setReqParam("execute.groups_get", params, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                new ParseData(getActivity(), response).getGroupsList(new ArrayList<>(), (groups, profiles) -> {
                    // Sorts only the current page: start dates 100, 300, 200 become 300, 200, 100.
                    // An appended page is not merged into the earlier order.
                    Collections.sort(groups, (o1, o2) -> Long.compare(o2.getStartDate(), o1.getStartDate()));

                    if (offset == 0) {
                        setData(groups);
                    } else {
                        addData(groups);
                    }
                });
            }

            // Errors are ignored and the current list stays as it is.
            @Override
            public void onErrorResponse(String message) {
            }
        });
    }

    // Добавление данных
    private void addData(ArrayList<User> users) {
        adapter.addData(users);
    }

    // Установка данных
    private void setData(ArrayList<User> users) {
        // Only setData updates the empty text; addData leaves it as set by the first page.
        adapter.setData(users);
        if (adapter.getItemCount() == 0) {
            view.findViewById(R.id.noOrdersText).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.noOrdersText).setVisibility(View.GONE);
        }
    }
}
