/*
 * Shows a single list of poll voters. create stores a Users object in the arguments as a
 * Serializable. Once the view is inflated and bound, initUI reads that object back and registers
 * PollVoteCell for Item rows. Its listener opens the tapped user through ClickUser, and
 * users.getItems() is handed to a vertical RecyclerView. Arguments must be set through create
 * before the fragment is shown, because initUI reads them directly.
 */
package com.application.vfeed.section.newsFeed.poll;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.section.newsFeed.poll.model.Item;
import com.application.vfeed.section.newsFeed.poll.model.Users;
import com.application.vfeed.utils.ClickUser;

import io.erva.celladapter.v7.Cell;
import io.erva.celladapter.v7.CellAdapter;

public class PollVotersListFragment extends Fragment {

    private static String USERS = "users";

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    public static Bundle create(Users users) {
        Bundle args = new Bundle();
        args.putSerializable(USERS, users);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_list, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initUI, because initUI uses recyclerView.
        ButterKnife.bind(this, view);
        initUI(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initUI(View view) {

        Users users = (Users) getArguments().getSerializable(USERS);

        CellAdapter cellAdapter = new CellAdapter();
        cellAdapter.registerCell(Item.class, PollVoteCell.class, new Cell.Listener<Item>() {
            @Override
            public void onCellClicked(Item item) {
                // The ClickUser object is created only for what its constructor does with the
                // activity and the user id. The instance is not kept.
                new ClickUser(getActivity(), item.getId());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(cellAdapter);
        // Items are set after the layout manager and adapter are attached, so the list can draw
        // them as soon as they arrive.
        cellAdapter.setItems(users.getItems());
    }
}
