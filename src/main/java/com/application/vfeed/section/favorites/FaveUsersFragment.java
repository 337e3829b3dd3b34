/*
 * Lists the users the account has marked as favourites, loaded in pages of 20 from
 * FavePagesViewModel with the type "users", and lets each be removed. onCreateView injects the
 * token, binds the views, sets up the view model and its observer, then setAdapter builds the
 * list, wires removal and requests offset 0. Every batch from the live data is appended to the
 * inner Adapter; nothing here replaces existing rows. Tapping a row opens that user through
 * ClickUser, and tapping the remove icon sends a fave.removeUser request and drops the row locally
 * without waiting for the reply.
 */
package com.application.vfeed.section.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.fave.FaveItem;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.newProject.ui.fave.FavePagesViewModel;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FaveUsersFragment extends BaseFragment {

    @BindView(R.id.recycler)RecyclerView recyclerView;
    @BindView(R.id.noOrdersText)TextView noOrdersText;
    @Inject AccessToken accessToken;
    /**
     * Recreated on each setAdapter call, so a rebuilt view starts with an empty list.
     */
    private Adapter adapter;
    private FavePagesViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Must come before setAdapter, whose first getData reads accessToken.
        VKinit.getAppComponent().inject(this);
        ButterKnife.bind(this,view);
        // Observed once per fragment: a rebuilt view adds no second observer and gets no replay
        // of the last batch, only page 0 from setAdapter.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(FavePagesViewModel.class);
            viewModel.getFaveLinksLiveData().observe(this, items -> addData(items));
        }
        setAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Offset equals the rows already shown; with 20 users listed, offset 20 is
                // requested.
                getData(adapter.getItemCount());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the FAB; any other scroll shows it.
                if (dy > 0)
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                else
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
            }
        });
        // Without this listener, the remove icon's click does nothing, because the adapter checks
        // for null.
        adapter.setRemoveClickListener(this::removeUser);
        getData(0);
    }

    private void getData(int offset) {
        // "users" selects which kind of favourite items the view model loads.
        viewModel.getFaveItems(offset, DisplayMetrics.getWidth(), 20, "users", accessToken.getCurrentUserToken());
    }

    private void addData(List<FaveItem> faveItems) {
        adapter.addData(faveItems);
        // Checked after appending, so the empty text shows only when the total is still zero.
        if (adapter.getItemCount() == 0) {
            noOrdersText.setVisibility(View.VISIBLE);
        } else {
            noOrdersText.setVisibility(View.GONE);
        }
    }

    private void removeUser(String userId) {
        // The user id arrives as a string taken from the profile id.
        VKRequest vkRequest = new VKRequest("fave.removeUser", VKParameters.from("user_id", userId));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }
        });
        registerSubscription(vkRequest);
    }

    /**
     * Receives the profile id as a string for the row whose remove icon was tapped.
     */
    public interface RemoveClick {
        void onClick(String id);
    }

    /**
     * Inner class holding the loaded favourites in order; rows are only appended by addData or
     * removed by removeItem.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private List<FaveItem> faveItems = new ArrayList<>();
        private RemoveClick removeClick;

        public void addData(List<FaveItem> items) {
            // The whole list is redrawn after each append, not just the new range.
            faveItems.addAll(items);
            notifyDataSetChanged();
        }

        public void setRemoveClickListener(RemoveClick removeClick) {
            this.removeClick = removeClick;
        }

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_friends, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The avatar comes from the profile's 100-pixel photo, and the title is the first
            // name, a space, then the last name.
            Picasso.get().load(faveItems.get(position).getProfile().getPhoto100()).into(holder.image);
            holder.title.setText(faveItems.get(position).getProfile().getFirstName() + " " +
                    faveItems.get(position).getProfile().getLastName());
            holder.userRemove.setVisibility(View.VISIBLE);
            // The callback runs first with the profile id, then the row is removed from the list.
            holder.userRemove.setOnClickListener(v -> {
                if (removeClick != null) {
                    removeClick.onClick(String.valueOf(faveItems.get(position).getProfile().getId()));
                    removeItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return faveItems.size();
        }

        /**
         * The whole row is clickable and opens the user's profile.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView image;
            private TextView title;
            private ImageView userRemove;


            public ViewHolder(View v) {
                super(v);
                v.setOnClickListener(this);
                image = v.findViewById(R.id.image);
                userRemove = v.findViewById(R.id.user_remove);
                title = v.findViewById(R.id.text_comment);
                // In night mode, the name uses the light text colour.
                if(DisplayMetrics.isNightMode()){
                    title.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));
                }
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // The holder may have no adapter position while it is being removed or laid out;
                // such clicks are dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                new ClickUser(image.getContext(), faveItems.get(position).getProfile().getId());
            }
        }

        private void removeItem(int position) {
            faveItems.remove(position);
            notifyItemRemoved(position);
            // Rows from the removed position onward are rebound, so their click listeners take
            // their new positions.
            notifyItemRangeChanged(position, faveItems.size());
        }
    }
}
