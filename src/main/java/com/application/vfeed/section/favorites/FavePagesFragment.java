/*
 * Shows the user's favourite groups as a list that loads 20 entries at a time through
 * FavePagesViewModel, and lets a row be removed or opened. onCreateView creates the view model and
 * its LiveData observer once. setAdapter then builds a fresh adapter and requests offset 0. Each
 * result list is appended by addData, which also toggles the empty-state text. Scrolling to the
 * end requests the next page using the number of rows held as the offset. A remove click sends the
 * group id to the view model and drops the row locally right away.
 */
package com.application.vfeed.section.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavePagesFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.noOrdersText)
    TextView noOrdersText;

    /**
     * Injected in the constructor, so it is set before any view or request exists; every request
     * passes its current user token.
     */
    @Inject
    AccessToken accessToken;

    private FavePagesViewModel viewModel;

    private Adapter adapter;

    public FavePagesFragment() {
        VKinit.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Binds recyclerView and noOrdersText; this has to happen before setAdapter, which uses
        // both.
        ButterKnife.bind(this,view);
        // Observed once per fragment: a rebuilt view adds no second observer and gets no replay
        // of the last page, only page 0 from setAdapter.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(FavePagesViewModel.class);
            viewModel.getFaveLinksLiveData().observe(this,faveItems -> addData(faveItems));
        }
        setAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is created each time the view is built, so the list starts empty and is
        // filled again from offset 0.
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset is the number of rows the adapter holds; for example, after two full
                // pages it requests offset 40.
                getData(adapter.getItemCount());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy > 0 means the list scrolled down, which hides the FAB, and scrolling up shows
                // it again. The cast requires the host activity to be a PlayerBaseActivity.
                if (dy > 0) {
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                } else {
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
                }

            }
        });
        // The listener is set before getData, so it is in place before any row can be bound.
        adapter.setRemoveClickListener(this::removePage);
        getData(0);
    }

    private void getData(int offset){
        // Arguments are the offset, the screen width, a page size of 20, the type "groups" and the
        // user token; results come back through the observed LiveData.
        viewModel.getFaveItems(offset, DisplayMetrics.getWidth(),20,"groups",accessToken.getCurrentUserToken());
    }

    private void addData(List<FaveItem> items){
        // Pages are appended, so an empty page leaves the count unchanged; the empty text shows
        // only when no rows are held at all.
        adapter.addData(items);

        if (adapter.getItemCount() == 0){
            noOrdersText.setVisibility(View.VISIBLE);
        } else {
            noOrdersText.setVisibility(View.GONE);
        }
    }

    private void removePage(int groupId){
        // Only the server-side removal goes through here; the row itself is removed by the adapter
        // after this call.
        viewModel.removePage(groupId,accessToken.getCurrentUserToken());
    }

    public interface RemoveClick{
        void onClick(int groupId);
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{
        /**
         * Holds every loaded page in arrival order; row positions index straight into this list.
         */
        private ArrayList<FaveItem> faveItems = new ArrayList<>();

        private RemoveClick removeClick;

        public void addData(List<FaveItem> items){
            faveItems.addAll(items);
            notifyDataSetChanged();
        }

        void setRemoveClickListener(RemoveClick removeClick){
            this.removeClick = removeClick;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_friends,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The group's 100 px photo URL is loaded into the row image with Picasso.
            Picasso.get().load(faveItems.get(position).getGroup().getPhoto100()).into(holder.image);
            holder.title.setText(faveItems.get(position).getGroup().getName());

            holder.userRemove.setVisibility(View.VISIBLE);
            // The click listener is replaced on every bind; it notifies the listener with the
            // group id and removes the row only when a listener is set.
            holder.userRemove.setOnClickListener(view -> {
                if (removeClick != null) {
                    removeClick.onClick(faveItems.get(position).getGroup().getId());
                    removeItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return faveItems.size();
        }

        private void removeItem(int position){
            faveItems.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows after the removed one, so their views pick up their new positions.
            notifyItemRangeChanged(position,faveItems.size());
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            private ImageView image;
            private ImageView userRemove;
            private TextView title;
            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                image = itemView.findViewById(R.id.image);
                userRemove = itemView.findViewById(R.id.user_remove);
                title = itemView.findViewById(R.id.text_comment);

                if (DisplayMetrics.isNightMode()) {
                    title.setTextColor(ContextCompat.getColor(
                            DisplayMetrics.getContext(), R.color.night_mode_white_text));
                }
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // A click that lands during a layout change has no adapter position and is
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The group id is negated before it is handed to ClickUser as the owner; for
                // example, id 123 becomes "-123".
                String owner = String.valueOf(faveItems.get(position).getGroup().getId() * -1);
                new ClickUser(image.getContext(),owner);
            }
        }
    }
}
