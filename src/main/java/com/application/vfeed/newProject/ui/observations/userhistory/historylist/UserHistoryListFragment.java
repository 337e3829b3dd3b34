/*
 * Shows either the added or the removed user history of one owner as a list grouped by day. create
 * stores the owner id and the flag as arguments, onCreateView reads them back and binds views, and
 * onViewCreated registers both cell types, observes the view model and then asks it to load. Each
 * published profile list is expanded with date headers before it reaches the adapter.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.Profile;
import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.utils.ClickUser;

import io.erva.celladapter.x.Cell;
import io.erva.celladapter.x.CellAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserHistoryListFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.noOrdersText)
    TextView noOrdersText;

    private UserHistoryListViewModel viewModel;

    /**
     * True selects the added history list in the view model, false the deleted one.
     */
    private boolean isAdded;
    private static final String IS_ADDED = "is_added";

    private int ownerId;
    private static final String OWNER_ID = "owner_id";

    /**
     * Use this instead of the constructor: both fields are read from these arguments in
     * onCreateView, so they must be set before the fragment is shown.
     */
    public static UserHistoryListFragment create(int ownerId, boolean isAdded){

        UserHistoryListFragment userHistoryListFragment = new UserHistoryListFragment();

        Bundle args = new Bundle();

        args.putBoolean(IS_ADDED, isAdded);
        args.putInt(OWNER_ID, ownerId);

        userHistoryListFragment.setArguments(args);

        return userHistoryListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        isAdded = getArguments().getBoolean(IS_ADDED);

        ownerId = getArguments().getInt(OWNER_ID);

        // The view is bound right away so onViewCreated can use recyclerView and noOrdersText.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view, null);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final CellAdapter adapter = new CellAdapter();

        // Tapping a profile opens that user by its id; header rows get no listener.
        adapter.registerCell(Profile.class, CellUser.class, new Cell.Listener<Profile>() {
            @Override
            public void onCellClicked(Profile item) {
                new ClickUser(getActivity(), item.getId());
            }
        });

        adapter.registerCell(CellDate.Model.class, CellDate.class, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


        viewModel = ViewModelProviders.of(this).get(UserHistoryListViewModel.class);

        noOrdersText.setText("\u0421\u043f\u0438\u0441\u043e\u043a \u043f\u0443\u0441\u0442");

        // The view is the lifecycle owner, so updates stop once the view is destroyed.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), state -> {

            adapter.setItems(getItemsWithDate(state.usersList));

            adapter.notifyDataSetChanged();

            noOrdersText.setVisibility(state.usersList.isEmpty() ? View.VISIBLE : View.GONE);
        });

        // Loading starts only once the observer is in place, and again each time the view is
        // created.
        viewModel.getHistoryList(ownerId, isAdded);

    }

    // Inserts a date header before each run of users changed on the same day
    private List getItemsWithDate(List<Profile> inList){

        List list = new ArrayList<>();
        String date;

        for (int i = 0; i < inList.size(); i++){

            // Only neighbours are compared, so each day gets one header only if the input is
            // ordered by time. Profiles changed on 1, 1 and 2 March give header, p1, p2, header,
            // p3; an empty input gives an empty list.
            if(i == 0 || !getDate(inList.get(i).getObservationsChangesTime())
                    .equals(getDate(inList.get(i - 1).getObservationsChangesTime()))){

                date = getDate(inList.get(i).getObservationsChangesTime());

                list.add(new CellDate.Model(date));
            }

            list.add(inList.get(i));
        }

        return list;
    }

    private String getDate(long inDate) {

        // Treats the value as epoch milliseconds and prints day, full month name and year in the
        // default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        Date date = new Date(inDate);

        return dateFormat.format(date);
    }


}
